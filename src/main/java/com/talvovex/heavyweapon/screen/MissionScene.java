/*
 * The missions screen: the three current missions of G.config, each row with its text, progress,
 * gold reward and a button that claims the reward (rewardReady) or goes to where the mission is
 * played; below them a reload button (entry 3) and the back button (entry 4). A tap on a button
 * runs its MissionEntryTask, which selects the entry and acts as gamepad A does through
 * MissionMogaListener (click included), so touch and gamepad share one path. selectedIndex is the
 * highlighted entry; missionIndex, mode and levelIndex describe the selected mission.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.Mission;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.TextUtil;

public class MissionScene extends Scene {
	private Stage stage;
	private R.ButtonAtlas atlas;
	private UIFactory uiFactory;
	/** The three mission rows, rebuilt when a mission is replaced. */
	private Group rows;
	private final Button[] buttons = new Button[5];
	private final TextureRegionDrawable[] upDrawables = new TextureRegionDrawable[5];
	private final TextureRegionDrawable[] downDrawables = new TextureRegionDrawable[5];

	/** 0 to 2 the missions, 3 reload, 4 back. */
	int selectedIndex = 0;
	int missionIndex = 0;
	int mode = 0;
	int levelIndex = 0;
	final boolean[] rewardReady = new boolean[3];
	/** Read by MissionMogaListener; nothing sets it. */
	PauseDialog pauseDialog;
	Button menuButton;
	TextureRegionDrawable menuUpDrawable;
	TextureRegionDrawable menuDownDrawable;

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
		Label title = new Label("Missions", uiFactory.labelstyle20nostroke);
		title.setPosition(480 - title.getPrefWidth() / 2, 580);
		stage.addActor(title);

		rows = new Group();
		stage.addActor(rows);
		buildRows();
		addButton(3, atlas.button_restart[0], atlas.button_restart[1], 480, 40, stage.getRoot());
		buttons[3].setX(480 - buttons[3].getWidth() / 2);
		addButton(4, atlas.buttonBackUp, atlas.buttonBackDown, 40, 40, stage.getRoot());
		menuButton = buttons[4];
		menuUpDrawable = upDrawables[4];
		menuDownDrawable = downDrawables[4];
	}

	/** One row a mission: text, progress, reward, and a claim or go button. */
	private void buildRows() {
		rows.clearChildren();
		Mission[] missions = G.config.getDataMission();
		for (int i = 0; i < 3; i++) {
			Mission m = missions[i];
			Helper.completeMission(m);
			rewardReady[i] = m.isComplete();
			float y = 440 - i * 120;
			Label text = new Label(m.getText(), uiFactory.labelstyle20nostroke);
			text.setWrap(true);
			text.setWidth(420);
			text.setPosition(60, y);
			rows.addActor(text);
			// A win-level mission counts 0 or 1, its target being the level.
			int target = m.getMode() == 0 ? 1 : m.getTarget();
			Label progress = new Label(Math.min(m.getProgress(), target) + "/" + target, uiFactory.labelstyle20nostroke);
			progress.setPosition(500, y);
			rows.addActor(progress);
			Image coin = new Image(atlas.iconMoney);
			coin.setPosition(600, y);
			rows.addActor(coin);
			Label gold = new Label(TextUtil.formatNumber(m.getGoldMission()), uiFactory.labelstyle20nostroke);
			gold.setPosition(608 + coin.getWidth(), y);
			rows.addActor(gold);
			TextureRegion[] skin = rewardReady[i] ? atlas.button_ok : atlas.buttoncontinues;
			addButton(i, skin[0], skin[1], 760, y - 10, rows);
		}
	}

	private void addButton(int index, TextureRegion up, TextureRegion down, float x, float y, Group parent) {
		upDrawables[index] = new TextureRegionDrawable(up);
		downDrawables[index] = new TextureRegionDrawable(down);
		buttons[index] = new Button(new Button.ButtonStyle(upDrawables[index], downDrawables[index], null));
		buttons[index].addListener(new MissionEntryTask(this, index));
		buttons[index].setPosition(x, y);
		parent.addActor(buttons[index]);
	}

	/**
	 * Puts the old entry's skins back and swaps the new one's to highlight it; a mission entry
	 * also becomes the selected mission. Indexes outside 0 to 4 (such as -1) are skipped.
	 */
	public void updateButtonStyles(int oldIndex, int newIndex) {
		if (oldIndex >= 0 && oldIndex < 5) {
			buttons[oldIndex].getStyle().up = upDrawables[oldIndex];
			buttons[oldIndex].getStyle().down = downDrawables[oldIndex];
		}
		if (newIndex >= 0 && newIndex < 5) {
			buttons[newIndex].getStyle().up = downDrawables[newIndex];
			buttons[newIndex].getStyle().down = upDrawables[newIndex];
		}
		if (newIndex >= 0 && newIndex < 3) {
			Mission m = G.config.getDataMission()[newIndex];
			missionIndex = newIndex;
			mode = m.getMode();
			levelIndex = m.getTarget();
		}
	}

	/** Replaces mission i by the next one and shows it. */
	public void completeMission(int i) {
		G.config.nextMission(i);
		buildRows();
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
	public void show() {
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new MissionMogaListener(this));
			updateButtonStyles(-1, selectedIndex);
		}
	}

	@Override
	public void onPause() {
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public float transitionOut() {
		G.flatformNative.setMogaListener(null);
		return 0;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
