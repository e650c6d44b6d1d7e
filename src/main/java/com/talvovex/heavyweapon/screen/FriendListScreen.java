/*
 * Shows a scrollable list, over a dimmed panel, of the friends in G.config.friendsPlayed whose
 * completedLevelIndex equals the level passed to the constructor. Each row has a picture read from
 * "fb/<uid>.jpg" and the friend's name. getResources loads the button atlas and the font, and
 * create relies on both being ready. Every picture texture is kept in a list so that dispose can
 * free it along with the stage. The back key closes the screen.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.MyFb;
import com.talvovex.common.R;
import com.talvovex.jarvis.file.FileHelper;
import com.talvovex.jarvis.log.Logger;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;

import java.util.ArrayList;

public class FriendListScreen extends Scene {

	private Stage stage;
	private final int levelIndex;
	private R.ButtonAtlas atlas;

	/**
	 * Holds every texture that loadTexture built; dispose frees each one and then empties the
	 * list.
	 */
	private ArrayList<Texture> textures = new ArrayList<Texture>();

	public FriendListScreen(int levelIndex) {
		this.levelIndex = levelIndex;
	}

	/**
	 * Returns null instead of throwing when the file is missing or unreadable, and records only
	 * textures that were actually built, so dispose never sees a null.
	 */
	private Texture loadTexture(FileHandle f) {
		Texture t = null;
		try {
			t = new Texture(f);
			textures.add(t);
		} catch (Exception e) {
			Logger.error("texture file does not exist or corrupt", e);
		}
		return t;
	}

	@Override
	public ResourceSet getResources() {
		ResourceList assetPreloader = new ResourceList();
		assetPreloader.add(G.r.buttonAtlas);
		assetPreloader.add(G.r.font20NoStroke);
		return G.resourceManager.load(assetPreloader);
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}

	@Override
	public void create() {
		atlas = assets.getAtlas(G.r.buttonAtlas);

		Label.LabelStyle style = new Label.LabelStyle(assets.get(G.r.font20NoStroke,
				BitmapFont.class), Color.WHITE);

		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		Image dimImage = new Image(atlas.black);
		dimImage.setColor(1, 1, 1, 0.60f);
		stage.addActor(dimImage);

		Table table = new Table();
		// Only friends who finished this screen's level get a row; if none match, the table stays
		// empty and the scroll pane is just 100 px wide.
		for (MyFb.FriendInfo fi : G.config.friendsPlayed) {
			if (fi.completedLevelIndex == levelIndex) {
				Texture t = loadTexture(FileHelper.getFile("fb/" + fi.uid + ".jpg"));
				if (t != null) {
					table.add(new Image(t)).align(Align.right);
				} else {
					table.add(new Image()).align(Align.right);
				}
				table.add(new Label(fi.name, style)).align(Align.left);
				// row() starts the next row and padTop(30) puts 30 px above it.
				table.row().padTop(30);
			}
		}
		// pack sizes the table to its rows, so getWidth below returns the real content width.
		table.pack();

		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(false, false);
		// Adds a 100 px margin to the table width; for example, a 300 px table gives a 400 px pane
		// at x = (960 - 400) / 2 = 280.
		scrollPane.setSize(table.getWidth() + 100, 640);
		scrollPane.setPosition((960 - scrollPane.getWidth()) / 2, 0);

		stage.addActor(scrollPane);

		// Runs only after the pane is sized and placed, so the dim image covers exactly the pane's
		// area.
		dimImage.setPosition(scrollPane.getX(), scrollPane.getY());
		dimImage.setSize(scrollPane.getWidth(), scrollPane.getHeight());

		stage.addListener(new FriendListBackListener(this));
	}

	@Override
	public boolean onBack() {
		close();
		return true;
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();

		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}

}
