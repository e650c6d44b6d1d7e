/*
 * Stand-in for the Facebook service: signs in and posts as the local player, keeps the progress
 * it is sent, and reads the friends' progress from the local file fb/friends.txt
 * (one "uid;name;completedLevelIndex" a line). Callbacks run through the given executor.
 */
package com.talvovex.common;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.Executor;

public class MyFb {
	/** The highest unlocked level sent so far. */
	static int highestLevelSent = -1;

	public static class FriendInfo {
		public String uid;
		public String name;
		public int completedLevelIndex;
	}

	public static void requestMe(Executor executor, Runnable callback) {
		Gdx.app.log("MyFb", "signed in as the local player");
		executor.execute(callback);
	}

	public static void publish(Executor executor, Runnable callback) {
		Gdx.app.log("MyFb", "posted as the local player");
		executor.execute(callback);
	}

	public static void sendProgress(Executor executor) {
		int level = 0;
		while (level + 1 < Config.LEVEL_COUNT && !G.config.isLockLevel(level + 1)) {
			level++;
		}
		highestLevelSent = Math.max(highestLevelSent, level);
		Gdx.app.log("MyFb", "progress sent: highest unlocked level " + highestLevelSent);
	}

	/** Fills G.config.friendsPlayed on the executor, saving the config after when asked. */
	public static void updateFriendsProgress(Executor executor, boolean save) {
		executor.execute(new FriendsProgressTask(save));
	}

	static class FriendsProgressTask implements Runnable {
		final boolean save;

		FriendsProgressTask(boolean save) {
			this.save = save;
		}

		@Override
		public void run() {
			G.config.friendsPlayed.clear();
			for (String line : Gdx.files.internal("fb/friends.txt").readString("UTF-8").split("\\r?\\n")) {
				String[] parts = line.trim().split(";");
				if (parts.length < 3) {
					continue;
				}
				FriendInfo friend = new FriendInfo();
				friend.uid = parts[0];
				friend.name = parts[1];
				friend.completedLevelIndex = Integer.parseInt(parts[2].trim());
				G.config.friendsPlayed.add(friend);
			}
			if (save) {
				G.configSaver.save();
			}
		}
	}
}
