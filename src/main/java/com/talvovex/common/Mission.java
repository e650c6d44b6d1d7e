/*
 * One mission: win a level (mode 0), kill enemies in the endless level (1), buy upgrades (2) or
 * complete maps (4). Progress counts from the config's counter when the mission was taken. The
 * pool of missions is read from data/missions.txt, one "mode;target;gold;text" a line.
 */
package com.talvovex.common;

import com.badlogic.gdx.Gdx;

public class Mission {
	private static Mission[] pool;

	private int mode;
	private int target;
	private int gold;
	private String text;
	private int base;
	private boolean complete;

	static Mission[] pool() {
		if (pool == null) {
			String[] lines = Gdx.files.internal("data/missions.txt").readString("UTF-8").trim().split("\\r?\\n");
			pool = new Mission[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] parts = lines[i].split(";", 4);
				Mission m = new Mission();
				m.mode = Integer.parseInt(parts[0].trim());
				m.target = Integer.parseInt(parts[1].trim());
				m.gold = Integer.parseInt(parts[2].trim());
				m.text = parts[3].trim();
				pool[i] = m;
			}
		}
		return pool;
	}

	Mission copy() {
		Mission m = new Mission();
		m.mode = mode;
		m.target = target;
		m.gold = gold;
		m.text = text;
		return m;
	}

	void start(Config config) {
		base = counter(config);
	}

	private int counter(Config config) {
		switch (mode) {
		case 0:
			return config.getStarLevel(target - 1) > 0 ? target : 0;
		case 2:
			return config.getTimeUpgrade();
		case 4:
			return config.getTimeCompleteMap();
		default:
			return config.getKillEndless();
		}
	}

	public String getText() {
		return text;
	}

	public int getMode() {
		return mode;
	}

	/** The level to win (1 is the first) for mode 0, else the count to reach. */
	public int getTarget() {
		return target;
	}

	public int getGoldMission() {
		return gold;
	}

	/** The count reached since the mission was taken; for mode 0 the target once that level is won. */
	public int getProgress() {
		return mode == 0 ? counter(G.config) : counter(G.config) - base;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
