/*
 * The player's saved state: gold, weapon levels, unlocked levels and their stars, settings,
 * counters and missions. ConfigSaver writes it to local storage as JSON and reads it back.
 */
package com.talvovex.common;

import com.talvovex.heavyweapon.specific.LevelValues;
import com.talvovex.heavyweapon.specific.U;

import java.util.ArrayList;

/**
 * Holds the player's progress and settings as plain fields that ConfigSaver writes to JSON and
 * reads back; the transient LevelValues is left out of the file and built on first use. The weapon
 * levels only rise one step at a time, and getMinPrice reads them to price the cheapest next
 * upgrade. getDataMission creates the three mission slots lazily through nextMission, and each
 * Mission measures its progress from the counter it recorded when taken, such as timeUpgrade or
 * killEndless. Changing the music setting also tells AudioManager at once.
 */
public class Config {
	/**
	 * Sizes the stars array; star reads and writes outside 0 to 19 are ignored, and reads there
	 * give 0.
	 */
	public static final int LEVEL_COUNT = 20;
	/**
	 * A weapon at this level is left out of getMinPrice, and Helper maps levels 0 to 69 onto four
	 * gun frames, so level 35 gives 35*4/70 = 2.
	 */
	public static final int MAX_WEAPON_LEVEL = 69;

	public boolean loggedInFacebook;
	public Counter shareFacebook = new Counter();
	public ArrayList<MyFb.FriendInfo> friendsPlayed = new ArrayList<MyFb.FriendInfo>();
	/** How many times the mission reminder has been shown. */
	public int time_show_note_mision;

	/**
	 * The starting gold of a new game, used when no saved file exists.
	 */
	private int gold = 1000;
	private int levelPlayer, levelGun, levelMissle, levelLaser, levelRocket, levelFlak, levelElectric;
	private int quantityRocket;
	private int numberNuclear;
	private int unlockedLevel;
	private int[] stars = new int[LEVEL_COUNT];
	private boolean firstPlayGame = true;
	private int timeUpgrade, timeCompleteMap, killEndless, indexSaveMe, numberOpenGame;
	private boolean musicEnable = true, soundEnable = true, vibrateEnable = true, touchPadEnable;
	private boolean enableVote = true;
	private Mission[] missions;
	private int nextMission;
	private boolean lockTimeMission;
	private long timeMission;
	private transient LevelValues values;

	/** A count that only goes up, such as the shares on Facebook. */
	public static class Counter {
		private int value;

		public void increase(int amount) {
			value += amount;
		}

		public int get() {
			return value;
		}
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void IncreaseGold(int amount) {
		gold += amount;
	}

	public int getLevelPlayer() {
		return levelPlayer;
	}

	/**
	 * Each of these setters takes no value and raises its level by exactly one.
	 */
	public void setLevelPlayer() {
		levelPlayer++;
	}

	public int getLevelGun() {
		return levelGun;
	}

	public void setLevelGun() {
		levelGun++;
	}

	public int getLevelMissle() {
		return levelMissle;
	}

	public void setLevelMissle() {
		levelMissle++;
	}

	public int getLevelLaser() {
		return levelLaser;
	}

	public void setLevelLaser() {
		levelLaser++;
	}

	public int getLevelRocket() {
		return levelRocket;
	}

	public void setLevelRocket() {
		levelRocket++;
	}

	public int getLevelFlak() {
		return levelFlak;
	}

	public void setLevelFlak() {
		levelFlak++;
	}

	public int getLevelElectric() {
		return levelElectric;
	}

	public void setLevelElectric() {
		levelElectric++;
	}

	public int getQuantityRocket() {
		return quantityRocket;
	}

	public void setQuantityRocket(int quantityRocket) {
		this.quantityRocket = quantityRocket;
	}

	public int getNumberNuclear() {
		return numberNuclear;
	}

	public void increaseNumberNuclear() {
		numberNuclear++;
	}

	public int getPriceNuclear() {
		return 2000;
	}

	/** The cheapest next upgrade among the weapons still below the top level. */
	public int getMinPrice() {
		// Null on the first call, and again after every load, because the field is transient.
		if (values == null) {
			values = new LevelValues();
		}
		int[] levels = { levelPlayer, levelGun, levelMissle, levelLaser, levelRocket, levelFlak, levelElectric };
		// Same order as levels, so keys[i][levels[i]] is the price key of weapon i's next level; a
		// gun at level 3 is priced by U.KI_GUN_PRICE[3].
		String[][] keys = { U.KI_PLAYER_HP_PRICE, U.KI_GUN_PRICE, U.KI_MISSLE_PRICE, U.KI_LASER_PRICE,
				U.KI_ROCKET_PRICE, U.KI_FLAK_PRICE, U.KI_ELECTRIC_PRICE };
		// Stays Integer.MAX_VALUE when every weapon is already at MAX_WEAPON_LEVEL.
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < levels.length; i++) {
			if (levels[i] < MAX_WEAPON_LEVEL) {
				min = Math.min(min, values.priceOf(keys[i][levels[i]]));
			}
		}
		return min;
	}

	public boolean isLockLevel(int level) {
		// Levels count from 0, so with unlockedLevel 3 the levels 0 to 3 are open and 4 is locked.
		return level > unlockedLevel;
	}

	/** Unlocks the level and those before it; the game only ever passes false. */
	public void setLockLevel(int level, boolean lock) {
		// The lock flag is not read; taking the max means unlocking level 2 after level 5 leaves
		// 5.
		unlockedLevel = Math.max(unlockedLevel, level);
	}

	public int getStarLevel(int level) {
		return level >= 0 && level < LEVEL_COUNT ? stars[level] : 0;
	}

	public void setStarLevel(int level, int star) {
		if (level >= 0 && level < LEVEL_COUNT) {
			stars[level] = star;
		}
	}

	public boolean isFirstPlayGame() {
		return firstPlayGame;
	}

	public void setFirstGame(boolean firstPlayGame) {
		this.firstPlayGame = firstPlayGame;
	}

	public int getTimeUpgrade() {
		return timeUpgrade;
	}

	public void increaseTimeUpgrade() {
		timeUpgrade++;
	}

	public int getTimeCompleteMap() {
		return timeCompleteMap;
	}

	public void increaseTimeCompleteMap() {
		timeCompleteMap++;
	}

	public int getKillEndless() {
		return killEndless;
	}

	public void increaseKillEndless(int kills) {
		killEndless += kills;
	}

	public int getIndexSaveMe() {
		return indexSaveMe;
	}

	public void increaseIndexSaveMe() {
		// Stops at the last index of U.KI_GOLD_SAVE_ME, so the lookup there never goes past the
		// table.
		indexSaveMe = Math.min(indexSaveMe + 1, U.KI_GOLD_SAVE_ME.length - 1);
	}

	public int getNumberOpenGame() {
		return numberOpenGame;
	}

	public void increaseNumberOpenGame() {
		numberOpenGame++;
	}

	public boolean isMusicEnable() {
		return musicEnable;
	}

	/** Also starts or stops the music at once. */
	public void setMusicEnable(boolean musicEnable) {
		this.musicEnable = musicEnable;
		// The field is set first because toogleMusic plays only while isMusicEnable is true.
		AudioManager.toogleMusic(musicEnable);
	}

	public boolean isSoundEnable() {
		return soundEnable;
	}

	public void setSoundEnable(boolean soundEnable) {
		this.soundEnable = soundEnable;
	}

	public boolean isVibrateEnable() {
		return vibrateEnable;
	}

	public void setVibrateEnable(boolean vibrateEnable) {
		this.vibrateEnable = vibrateEnable;
	}

	public boolean isTouchPadEnable() {
		return touchPadEnable;
	}

	public void setTouchPadEnable(boolean touchPadEnable) {
		this.touchPadEnable = touchPadEnable;
	}

	public boolean isEnableVote() {
		return enableVote;
	}

	public void setEnableVote(boolean enableVote) {
		this.enableVote = enableVote;
	}

	/** The three current missions; a new game takes the first three of the pool. */
	public Mission[] getDataMission() {
		if (missions == null) {
			// Assigned before the loop, so the getDataMission call inside nextMission returns this
			// array instead of recursing.
			missions = new Mission[3];
			for (int i = 0; i < missions.length; i++) {
				nextMission(i);
			}
		}
		return missions;
	}

	public boolean isCompleteMission(int i) {
		return getDataMission()[i].isComplete();
	}

	/**
	 * Replaces mission i by the next one of the pool, counting from now. Once no mission is left
	 * to claim, the reminder's time lock is cleared.
	 */
	public void nextMission(int i) {
		Mission[] pool = Mission.pool();
		// The modulo wraps around the pool, so with 10 missions the eleventh pick is the first
		// again; copying keeps start and setComplete off the pool's entries.
		Mission m = pool[nextMission % pool.length].copy();
		nextMission++;
		// Records the current counter as the mission's base, so earlier kills or upgrades do not
		// count.
		m.start(this);
		getDataMission()[i] = m;
		boolean anyComplete = false;
		for (Mission mission : missions) {
			// The null check covers slots not yet filled while the first three missions are
			// created.
			anyComplete |= mission != null && mission.isComplete();
		}
		if (!anyComplete) {
			lockTimeMission = false;
		}
	}

	public boolean isLockTimeMission() {
		return lockTimeMission;
	}

	public void setLockTimeMission(boolean lockTimeMission) {
		this.lockTimeMission = lockTimeMission;
	}

	public long getTimeMission() {
		return timeMission;
	}

	public void setTimeMissionOpen(long timeMission) {
		this.timeMission = timeMission;
	}
}
