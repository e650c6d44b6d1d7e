/*
 * The world map: one button per level in a grid of five columns. A locked level is dim and takes
 * no touch; an open one shows its number and its stars and opens GameLevelScene for that level
 * through LevelButtonTask. Where a friend finished a level, a small Facebook button pushes the
 * FriendListScreen of that level. The back button and the back key go to the main menu.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.MyFb;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;

public class GameScene extends Scene {
	/** Given by every caller; nothing reads it. */
	final boolean flag;
	private Stage stage;
	private R.ButtonAtlas atlas;
	private UIFactory uiFactory;

	public GameScene(boolean flag) {
		this.flag = flag;
	}

	@Override
	public ResourceSet getResources() {
		ResourceList list = new ResourceList();
		list.add(G.r.buttonAtlas);
		list.add(G.r.bgUI);
		list.add(G.r.font20NoStroke);
		list.add(G.r.soundClick);
		return G.resourceManager.load(list);
	}

	@Override
	public void create() {
		atlas = assets.getAtlas(G.r.buttonAtlas);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		uiFactory = new UIFactory(assets.get(G.r.font20NoStroke, BitmapFont.class),
				assets.get(G.r.soundClick, Sound.class));

		Image background = new Image(assets.get(G.r.bgUI, Texture.class));
		background.setSize(960, 640);
		stage.addActor(background);
		Label title = new Label("World Map", uiFactory.labelstyle20nostroke);
		title.setPosition(480 - title.getPrefWidth() / 2, 590);
		stage.addActor(title);

		Drawable up = uiFactory.createNinePatchDrawable(atlas.buttoncheckbox[0]);
		Drawable down = uiFactory.createNinePatchDrawable(atlas.buttoncheckbox[1]);
		for (int i = 0; i < Config.LEVEL_COUNT; i++) {
			addLevel(i, 110 + (i % 5) * 160, 430 - (i / 5) * 130, up, down);
		}

		Button back = uiFactory.createButton(new TextureRegionDrawable(atlas.buttonBackUp),
				new TextureRegionDrawable(atlas.buttonBackDown), new WorldMapBackTask(this));
		// Top left, clear of the level grid (at the bottom it covered level 16).
		back.setPosition(20, 530);
		stage.addActor(back);
	}

	private void addLevel(int i, float x, float y, Drawable up, Drawable down) {
		Button button = uiFactory.createButton(up, down, new LevelButtonTask(this, i));
		button.setBounds(x, y, 100, 80);
		button.add(new Label(String.valueOf(i + 1), uiFactory.labelstyle20nostroke));
		stage.addActor(button);
		if (friendFinished(i)) {
			Button friends = uiFactory.createButton(new TextureRegionDrawable(atlas.buttonFacebookUp),
					new TextureRegionDrawable(atlas.buttonFacebookDown), new FriendsButtonTask(this, i));
			friends.setBounds(x + 80, y + 60, 36, 36);
			stage.addActor(friends);
		}
		if (G.config.isLockLevel(i)) {
			button.setColor(1, 1, 1, 0.35f);
			button.setDisabled(true);
			button.setTouchable(Touchable.disabled);
			return;
		}
		for (int s = 0; s < 3; s++) {
			Image star = new Image(atlas.stars[s < G.config.getStarLevel(i) ? 0 : 1]);
			star.setBounds(x + 5 + s * 32, y - 32, 28, 28);
			stage.addActor(star);
		}
	}

	private boolean friendFinished(int level) {
		for (MyFb.FriendInfo fi : G.config.friendsPlayed) {
			if (fi.completedLevelIndex == level) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public boolean onBack() {
		G.sceneManager.setScene(new MainMenuScene());
		return true;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
