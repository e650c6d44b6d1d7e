/*
 * Stand-in for the battle of a level: a plain level.
 * The player's tank drives in on the left; enemies come one after another from the right, and one
 * that reaches the tank hurts it (its shield first, then its hit points) and is gone, not counted
 * as killed; a tap or gamepad A shoots the nearest, which counts a kill and its gold. Its
 * LevelShare holds an Artemis World with the player (state, speed, invulnerable, armor) and its two
 * weapons. No enemy left with the tank still standing (not endless) opens VictoryScreen2, whose
 * stars follow the kills; the player down opens ReviveDialog and, when that closes without a revive,
 * LoseScreen; back or gamepad Start opens PauseDialog. Nothing moves while the share is paused.
 * The gold collected goes to the config when the level ends.
 */
package com.talvovex.heavyweapon.screen;

import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.heavyweapon.component.ArmorComponent;
import com.talvovex.heavyweapon.component.ComponentType;
import com.talvovex.heavyweapon.component.InvulnerableComponent;
import com.talvovex.heavyweapon.component.SpeedComponent;
import com.talvovex.heavyweapon.component.StateComponent;
import com.talvovex.heavyweapon.specific.AnimatedSprite;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.heavyweapon.specific.LevelValues;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.heavyweapon.state.PlayerState;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;

public class GameLevelScene extends Scene {
	public enum GameMode {
		NORMAL, ENLESS, TUTORIAL
	}

	private static final float PLAYER_X = 60;
	private static final float GROUND = 180;

	private final int level;
	private final GameMode mode;
	private World world;
	private LevelShare share;
	private LevelValues values;
	private Entity player;
	private StateComponent state;
	private SpeedComponent speed;
	private InvulnerableComponent invulnerable;
	private Stage stage;
	private Group playerGroup;
	private Group enemies;
	private Label label;
	private R.ButtonAtlas atlas;
	private int hp;
	private int maxHp;
	private int spawned;
	private float spawnTimer;
	private boolean over;

	public GameLevelScene(int level) {
		this(level, GameMode.NORMAL);
	}

	public GameLevelScene(int level, GameMode mode) {
		this.level = level;
		this.mode = mode;
	}

	/** 0 in the tutorial, the level number in a normal level, 10 in endless. */
	private int difficulty() {
		return mode == GameMode.NORMAL ? level : mode == GameMode.ENLESS ? 10 : 0;
	}

	@Override
	public ResourceSet getResources() {
		ResourceList list = new ResourceList();
		list.add(G.r.bgUI);
		list.add(G.r.buttonAtlas);
		list.add(G.r.font20NoStroke);
		list.add(G.r.soundClick);
		return G.resourceManager.load(list);
	}

	@Override
	public void create() {
		atlas = assets.getAtlas(G.r.buttonAtlas);
		values = new LevelValues();
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		Image background = new Image(assets.get(G.r.bgUI, Texture.class));
		background.setSize(960, 640);
		stage.addActor(background);

		// The tank starts off screen on the left and drives in at the player's speed.
		Image tank = new Image(atlas.player);
		AnimatedSprite gun = new AnimatedSprite(atlas.gun[Math.min(3, G.config.getLevelGun() * 4 / 70)]);
		gun.setPosition(tank.getWidth() / 2, tank.getHeight() / 2);
		playerGroup = new Group();
		playerGroup.setSize(tank.getWidth(), tank.getHeight());
		playerGroup.setPosition(-tank.getWidth(), GROUND);
		playerGroup.addActor(tank);
		playerGroup.addActor(gun);
		stage.addActor(playerGroup);
		enemies = new Group();
		stage.addActor(enemies);
		label = new Label("", new Label.LabelStyle(assets.get(G.r.font20NoStroke, BitmapFont.class), Color.WHITE));
		label.setPosition(20, 600);
		stage.addActor(label);
		stage.addListener(new GameLevelTapListener(this));

		world = new World();
		world.setManager(new TagManager());
		GroupManager groups = world.setManager(new GroupManager());
		world.initialize();
		state = new StateComponent();
		speed = new SpeedComponent();
		speed.setSpeed(200);
		invulnerable = new InvulnerableComponent();
		player = world.createEntity();
		player.addComponent(state);
		player.addComponent(speed);
		player.addComponent(invulnerable);
		player.addComponent(new ArmorComponent(new ArmorComponent.Armor(ComponentType.ArmorConfig.SHIELD_ARMOR)));
		player.addToWorld();
		world.getManager(TagManager.class).register(U.PLAYER, player);
		for (int i = 0; i < 2; i++) {
			Entity weapon = world.createEntity();
			weapon.addToWorld();
			groups.add(weapon, ComponentType.EntityGroup.WEAPON_PLAYER.name());
		}
		int total = mode == GameMode.ENLESS ? 0 : mode == GameMode.TUTORIAL ? 5 : 10 + level * 2;
		share = new LevelShare(world, level, mode, total, gun);
		maxHp = 100 + 10 * G.config.getLevelPlayer();
		hp = maxHp;
	}

	@Override
	public void update(float delta) {
		world.setDelta(delta);
		world.process();
		if (share.isPause() || over || state.getState() == PlayerState.DEAD) {
			return;
		}
		stage.act(delta);
		invulnerable.update(delta);
		if (state.getState() == PlayerState.REVIVE && !invulnerable.isActive()) {
			state.setState(PlayerState.NORMAL);
		}
		playerGroup.getColor().a = invulnerable.isActive() ? 0.5f : 1;
		playerGroup.moveBy(speed.getSpeed() * delta, 0);
		if (playerGroup.getX() >= PLAYER_X) {
			playerGroup.setX(PLAYER_X);
			speed.setSpeed(0);
		}

		spawnTimer -= delta;
		if (spawnTimer <= 0 && (mode == GameMode.ENLESS || spawned < share.getTotalEnimy())) {
			spawn();
		}
		// An enemy that reaches the tank hurts it and is gone; only shots count as kills.
		float reach = PLAYER_X + playerGroup.getWidth();
		SnapshotArray<Actor> list = enemies.getChildren();
		Actor[] walking = list.begin();
		for (int i = 0, n = list.size; i < n; i++) {
			walking[i].moveBy(-(60 + 6 * difficulty()) * delta, 0);
			if (walking[i].getX() <= reach) {
				walking[i].remove();
				hurt();
			}
		}
		list.end();

		ArmorComponent armor = player.getComponent(ArmorComponent.class);
		label.setText("HP " + hp + "  Shield " + (armor == null ? 0 : armor.getArmor().getPoints())
				+ "  Killed " + share.getKilledEnimy() + (mode == GameMode.ENLESS ? "" : "/" + share.getTotalEnimy())
				+ "  Gold " + share.getGoldCollectPlayLevel());
		if (mode != GameMode.ENLESS && spawned == share.getTotalEnimy() && !enemies.hasChildren()
				&& state.getState() != PlayerState.DEAD) {
			end();
			G.sceneManager.pushScene(new VictoryScreen2(level, share));
		}
	}

	private void spawn() {
		spawned++;
		spawnTimer = Math.max(0.8f, 2.5f - 0.08f * difficulty());
		Image enemy = new Image(atlas.player);
		enemy.setColor(1, 0.3f, 0.3f, 1);
		enemy.setSize(64, 48);
		enemy.setPosition(960, GROUND + G.rand.nextInt(80));
		enemies.addActor(enemy);
	}

	/** One enemy hit: the shield takes what it can, the rest comes off the hit points. */
	private void hurt() {
		if (invulnerable.isActive() || state.getState() == PlayerState.DEAD) {
			return;
		}
		int damage = 20 + 2 * difficulty();
		ArmorComponent armor = player.getComponent(ArmorComponent.class);
		hp -= armor == null ? damage : armor.getArmor().absorb(damage);
		if (hp > 0) {
			return;
		}
		hp = 0;
		state.setState(PlayerState.DEAD);
		player.disable();
		for (Entity weapon : share.getReceiveEntity(U.PLAYER, ComponentType.EntityGroup.WEAPON_PLAYER)) {
			weapon.disable();
		}
		share.getGunAnimation().setVisible(false);
		G.sceneManager.pushScene(new ReviveDialog(level, share, values));
	}

	/** A tap or gamepad A: while a weapon is up, the nearest enemy dies and pays its gold. */
	void shoot() {
		if (share.isPause() || over || state.getState() == PlayerState.DEAD || !enemies.hasChildren()) {
			return;
		}
		for (Entity weapon : share.getReceiveEntity(U.PLAYER, ComponentType.EntityGroup.WEAPON_PLAYER)) {
			if (weapon.isEnabled()) {
				Actor nearest = enemies.getChildren().first();
				for (Actor enemy : enemies.getChildren()) {
					if (enemy.getX() < nearest.getX()) {
						nearest = enemy;
					}
				}
				nearest.remove();
				share.addKill(5 + difficulty());
				AudioManager.playSound(assets.get(G.r.soundClick, Sound.class));
				return;
			}
		}
	}

	/** The level is over: its gold (and endless kills) go to the config. */
	private void end() {
		over = true;
		if (mode == GameMode.ENLESS) {
			G.config.increaseKillEndless(share.getKilledEnimy());
		}
		G.config.IncreaseGold(share.getGoldCollectPlayLevel());
		G.configSaver.save();
	}

	@Override
	public void show() {
		if (G.isMoga) {
			G.flatformNative.setMogaListener(new GameLevelMogaListener(this));
		}
		// Back from the revive dialog: revived, the fight goes on; not revived, the level is lost.
		if (share.isUpdateSaveMe()) {
			share.enableUpdateSaveMe(false);
			hp = maxHp;
		} else if (state.getState() == PlayerState.DEAD && !over) {
			end();
			G.sceneManager.pushScene(new LoseScreen(share));
		}
	}

	@Override
	public boolean onBack() {
		if (!over && !share.isPause() && state.getState() != PlayerState.DEAD) {
			G.sceneManager.pushScene(new PauseDialog(level, share));
		}
		return true;
	}

	@Override
	public void render() {
		stage.draw();
	}

	@Override
	public void onPause() {
		G.flatformNative.setMogaListener(null);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
