/*
 * The state a level shares with its dialogs (pause, revive, victory, lose): which map and mode it
 * is, the kills and gold so far, the pause flag, the gun sprite, and the Artemis World with the
 * player (tagged U.PLAYER) and its weapons (GroupManager groups named after EntityGroup). The
 * save-me flag is set by a revive and read by the level when it comes back to the top.
 */
package com.talvovex.heavyweapon.specific;

import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.talvovex.heavyweapon.component.ArmorComponent;
import com.talvovex.heavyweapon.component.ComponentType;
import com.talvovex.heavyweapon.screen.GameLevelScene;

public class LevelShare {
	private final World world;
	private final int mapCurrent;
	private final GameLevelScene.GameMode styleMap;
	private final int totalEnimy;
	private final AnimatedSprite gunAnimation;
	private int killedEnimy;
	private int goldCollectPlayLevel;
	private boolean pause;
	private boolean updateSaveMe;

	public LevelShare(World world, int mapCurrent, GameLevelScene.GameMode styleMap, int totalEnimy,
			AnimatedSprite gunAnimation) {
		this.world = world;
		this.mapCurrent = mapCurrent;
		this.styleMap = styleMap;
		this.totalEnimy = totalEnimy;
		this.gunAnimation = gunAnimation;
	}

	public int getMapCurrent() {
		return mapCurrent;
	}

	public GameLevelScene.GameMode getStyleMap() {
		return styleMap;
	}

	/** The enemies of the level; 0 in endless mode, which has no end. */
	public int getTotalEnimy() {
		return totalEnimy;
	}

	public int getKilledEnimy() {
		return killedEnimy;
	}

	public int getGoldCollectPlayLevel() {
		return goldCollectPlayLevel;
	}

	/** One enemy killed, paying the given gold. */
	public void addKill(int gold) {
		killedEnimy++;
		goldCollectPlayLevel += gold;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public AnimatedSprite getGunAnimation() {
		return gunAnimation;
	}

	public Entity getEntityPlayer(String tag) {
		return world.getManager(TagManager.class).getEntity(tag);
	}

	/** The entities of a group owned by the tagged entity; the level's only owner is the player. */
	public Iterable<Entity> getReceiveEntity(String tag, ComponentType.EntityGroup group) {
		return world.getManager(GroupManager.class).getEntities(group.name());
	}

	/** Takes the shield off the player. */
	public void removeShilePlayer() {
		Entity player = getEntityPlayer(U.PLAYER);
		player.removeComponent(ArmorComponent.class);
		player.changedInWorld();
	}

	public boolean isUpdateSaveMe() {
		return updateSaveMe;
	}

	/** true: the player was revived and the level goes on. */
	public void enableUpdateSaveMe(boolean updateSaveMe) {
		this.updateSaveMe = updateSaveMe;
	}
}
