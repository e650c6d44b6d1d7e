/*
 * A tutorial drawn over a scene with its own stage: a dimmed screen, the NPC, a board with the
 * text of the current step and an indicator bobbing over the step's spot. The steps come from
 * the type: "menu", "time_mission" or "upgrade". While shown it takes every touch: a tap runs
 * onTap when set, else moves to the next step; past the last step the overlay hides and lets
 * input through.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.Helper;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class TutorialOverlay extends InputAdapter {
	private static final String[] MENU_TEXTS = {
			"Welcome, commander! Your tank is all that stands between the enemy and our base.",
			"Tap World Map to choose a level and start fighting.",
			"Gold you win buys stronger weapons here, in Upgrade." };
	private static final int[][] MENU_SPOTS = { null, { 713, 33 }, { 760, 484 } };
	private static final String[] MISSION_TEXTS = {
			"Your mission rewards are waiting. Tap Mission to collect your gold." };
	private static final int[][] MISSION_SPOTS = { { 760, 352 } };
	/** Spots of the upgrade steps are the bottom-left corners of ShopScene's items and buttons. */
	private static final String[] UPGRADE_TEXTS = {
			"Welcome to the upgrade shop. Spend your gold to make your tank stronger.",
			"Player HP: thicker armour, so your tank takes more hits.",
			"Gun: your main cannon hits harder with every level.",
			"Nuclear: a bomb that clears the screen. You can carry three.",
			"Missile: homing missiles that join the fight once unlocked.",
			"Now upgrade your gun!",
			"Short of gold? Get more in the gold shop." };
	private static final int[][] UPGRADE_SPOTS = { null, { 30, 470 }, { 30, 360 }, { 30, 250 }, { 30, 140 },
			{ 330, 375 }, { 560, 25 } };

	public final String type;
	public int step;
	/** Runs on a tap instead of moving to the next step. */
	public Runnable onTap;

	private final String[] texts;
	private final int[][] spots;
	private final Stage stage;
	private final Group board;
	private final Label label;
	private final Image indicator;
	private boolean visible = true;

	public TutorialOverlay(UIFactory ui, TextureRegion dim, TextureRegion highlight, Texture indicator,
			Texture board, Texture npc, String type, int step, float dimAlpha) {
		this.type = type;
		if (type.equals("menu")) {
			texts = MENU_TEXTS;
			spots = MENU_SPOTS;
		} else if (type.equals("time_mission")) {
			texts = MISSION_TEXTS;
			spots = MISSION_SPOTS;
		} else {
			texts = UPGRADE_TEXTS;
			spots = UPGRADE_SPOTS;
		}
		stage = new Stage(Helper.createViewport());
		Image dimImage = new Image(dim);
		dimImage.setSize(960, 640);
		dimImage.setColor(1, 1, 1, dimAlpha);
		stage.addActor(dimImage);

		// The NPC stands at the group's left, the board beside it with the text on a light backing.
		this.board = new Group();
		Image npcImage = new Image(npc);
		this.board.addActor(npcImage);
		Image boardImage = new Image(board);
		boardImage.setSize(420, 180);
		boardImage.setPosition(npcImage.getWidth() - 20, 40);
		this.board.addActor(boardImage);
		Image backing = new Image(highlight);
		backing.setSize(380, 140);
		backing.setPosition(boardImage.getX() + 20, 60);
		backing.setColor(1, 1, 1, 0.3f);
		this.board.addActor(backing);
		label = new Label("", ui.labelstyle20nostroke);
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setSize(380, 140);
		label.setPosition(backing.getX(), backing.getY());
		this.board.addActor(label);
		this.board.setSize(boardImage.getRight(), Math.max(npcImage.getHeight(), boardImage.getTop()));
		stage.addActor(this.board);

		this.indicator = new Image(indicator);
		stage.addActor(this.indicator);
		showStep(step);
	}

	/** Shows step s: its text, the board on the far side of its spot and the indicator over it. */
	public void showStep(int s) {
		step = s;
		visible = s >= 0 && s < texts.length;
		if (!visible) {
			return;
		}
		label.setText(texts[s]);
		int[] spot = spots[s];
		indicator.clearActions();
		indicator.setVisible(spot != null);
		if (spot == null) {
			board.setPosition((960 - board.getWidth()) / 2, 20);
			return;
		}
		board.setPosition(spot[0] < 480 ? 960 - board.getWidth() - 20 : 20, 20);
		float x = spot[0] + 50 - indicator.getWidth() / 2, y = spot[1] + 70;
		indicator.setPosition(x, y);
		indicator.addAction(Actions.forever(ActionHelper.sequence(ActionHelper.moveTo(x, y + 15, 0.4f),
				ActionHelper.moveTo(x, y, 0.4f))));
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!visible) {
			return false;
		}
		if (onTap != null) {
			onTap.run();
		} else {
			showStep(step + 1);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return visible;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return visible;
	}

	/** False once the last step has passed. */
	public boolean isVisible() {
		return visible;
	}

	public void act(float delta) {
		if (visible) {
			stage.act(delta);
		}
	}

	public void draw() {
		if (visible) {
			stage.draw();
		}
	}

	public void dispose() {
		stage.dispose();
	}
}
