/*
 * Maps gamepad input to the shop's focus slots and purchases. shop.focusIndex holds the selected
 * slot. Slots 0 to 4 form one column (player HP, gun, nuclear, missile, main menu) and 5 to 8 the
 * other (laser, rocket, flak, electric). Slot 9 opens a ShopScreen and slot 10 runs onExit. The
 * D-pad handlers move focusIndex, skip slots whose level is locked, and report each move through
 * onFocusChanged. While shop.focusCursor exists, A releases advance its step, and A presses and
 * D-pad moves are held back until that step is high enough. Purchases change G.config and the
 * labels, save the config, then call refresh.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.AudioManager;
import com.talvovex.common.Config;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.NativeFlatform;
import com.talvovex.heavyweapon.specific.U;

class ShopGamepadListener implements NativeFlatform.MogaListener {
	/**
	 * The shop whose focus, labels and assets this listener reads and changes. The retry Runnables
	 * reach the shop through this field.
	 */
	final ShopScene shop;

	ShopGamepadListener(ShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void onDPadRightDown() {
		// D-pad moves are ignored while a focus cursor exists with step 5 or lower. They unlock
		// only once A releases have pushed the step past 5.
		if (shop.focusCursor == null || shop.focusCursor.step > 5) {
			int previousFocusIndex = shop.focusIndex;

			// From the first column, adding 5 moves sideways, so 1 becomes 6 and 4 becomes 9. A
			// locked right slot sends focus back where it started: with level 2 locked, 0 becomes
			// 5 and then 0 again.
			if (shop.focusIndex < 5) {
				shop.focusIndex += 5;
				if (G.config.isLockLevel(2) && shop.focusIndex == 5) {
					shop.focusIndex = 0;
				} else if (G.config.isLockLevel(3) && shop.focusIndex == 6) {
					shop.focusIndex = 1;
				} else if (G.config.isLockLevel(4) && shop.focusIndex == 7) {
					shop.focusIndex = 2;
				} else if (G.config.isLockLevel(5) && shop.focusIndex == 8) {
					shop.focusIndex = 3;
				}
			} else {
				// Without onExit, subtracting 5 returns to the first column, so 9 goes to 4. With
				// onExit set, 9 moves to 10 and 10 moves to 4, while slots 5 to 8 keep their
				// value.
				if (shop.onExit == null) {
					shop.focusIndex -= 5;
				} else {
					if (shop.focusIndex == 9) {
						shop.focusIndex = 10;
					} else if (shop.focusIndex == 10) {
						shop.focusIndex = 4;
					} else if (shop.focusIndex == 4) {
						shop.focusIndex = 9;
					}
				}
			}

			// Handle for next/prev button
			shop.onFocusChanged(previousFocusIndex, shop.focusIndex);
		}

	}

	@Override
	public void onDPadLeftDown() {
		if (shop.focusCursor == null || shop.focusCursor.step > 5) {
			int previousFocusIndex = shop.focusIndex;

			// From the first column without onExit, adding 5 wraps to the other column. With
			// onExit set, only 4 moves (to 10) and the others stay. The lock checks then pull a
			// locked right slot back by 5.
			if (shop.focusIndex < 5) {

				if (shop.onExit == null) {
					shop.focusIndex += 5;
				} else {
					if (shop.focusIndex == 4) {
						shop.focusIndex = 10;
					}
				}

				if (G.config.isLockLevel(2) && shop.focusIndex == 5) {
					shop.focusIndex = 0;
				} else if (G.config.isLockLevel(3) && shop.focusIndex == 6) {
					shop.focusIndex = 1;
				} else if (G.config.isLockLevel(4) && shop.focusIndex == 7) {
					shop.focusIndex = 2;
				} else if (G.config.isLockLevel(5) && shop.focusIndex == 8) {
					shop.focusIndex = 3;
				}
			} else {
				// Without onExit, leaving the second column subtracts 5. With onExit set, slots 5
				// to 8 go left by 5, 10 goes to 9 and 9 goes to 4. Together with 4 going to 10,
				// this makes 4, 9 and 10 a loop.
				if (shop.onExit == null) {
					shop.focusIndex -= 5;
				} else {
					if (shop.focusIndex < 9) {
						shop.focusIndex -= 5;
					} else if (shop.focusIndex == 10) {
						shop.focusIndex = 9;
					} else if (shop.focusIndex == 9) {
						shop.focusIndex = 4;
					}
				}
			}

			// Handle for next/prev button
			shop.onFocusChanged(previousFocusIndex, shop.focusIndex);
		}
	}

	@Override
	public void onDPadDownDown() {
		if (shop.focusCursor == null || shop.focusCursor.step > 5) {
			int previousFocusIndex = shop.focusIndex;
			// Down steps one slot, so 4 continues into 5 and 8 into 9. Slot 9 wraps to 0, and 10
			// stays put.
			if (shop.focusIndex < 9) {
				shop.focusIndex += 1;
				// If lock, skip missile
				if (G.config.isLockLevel(1) && shop.focusIndex == 3) {
					shop.focusIndex = 4;
				} else if (G.config.isLockLevel(2) && shop.focusIndex == 5) {
					shop.focusIndex = 9;
				} else if (G.config.isLockLevel(3) && shop.focusIndex == 6) {
					shop.focusIndex = 9;
				} else if (G.config.isLockLevel(4) && shop.focusIndex == 7) {
					shop.focusIndex = 9;
				} else if (G.config.isLockLevel(5) && shop.focusIndex == 8) {
					shop.focusIndex = 9;
				}
			} else {
				if (shop.focusIndex == 9) {
					shop.focusIndex = 0;
				}
			}

			// Handle for next/prev button
			shop.onFocusChanged(previousFocusIndex, shop.focusIndex);
		}
	}

	@Override
	public void onDPadUpDown() {
		if (shop.focusCursor == null || shop.focusCursor.step > 5) {
			int previousFocusIndex = shop.focusIndex;
			// Up steps back one slot for 1 to 8, so 5 moves up into 4. With level 1 locked, slot 3
			// is skipped to 2.
			if (shop.focusIndex > 0 && shop.focusIndex < 9) {
				shop.focusIndex -= 1;
				// If lock, skip missile
				if (G.config.isLockLevel(1) && shop.focusIndex == 3) {
					shop.focusIndex = 2;
				}
			} else if (shop.focusIndex == 9) {
				// From 9, focus lands just before the slot of the lowest locked level. With level
				// 2 locked it goes to 4, with level 4 locked to 6, and with nothing locked to 8.
				if (G.config.isLockLevel(2)) {
					shop.focusIndex = 4;
				} else if (G.config.isLockLevel(3)) {
					shop.focusIndex = 5;
				} else if (G.config.isLockLevel(4)) {
					shop.focusIndex = 6;
				} else if (G.config.isLockLevel(5)) {
					shop.focusIndex = 7;
				} else {
					shop.focusIndex = 8;
				}
			} else if (shop.focusIndex == 0) {
				// Slot 0 wraps up to 9. Slot 10 matches no branch and keeps its value.
				shop.focusIndex = 9;
			}

			// Handle for next/prev button
			shop.onFocusChanged(previousFocusIndex, shop.focusIndex);
		}
	}

	@Override
	public void onButtonADown() {
		// Ignore the press while the focus cursor is still on its first steps
		boolean allowDoAction = true;

		// Presses are accepted once step reaches 5, one step earlier than the D-pad guard. This
		// lets the gun slot focused at step 5 be bought before any D-pad move.
		if (shop.focusCursor != null && shop.focusCursor.step < 5) {
			allowDoAction = false;
		}

		if (allowDoAction) {
			// The click plays for every accepted press, even when nothing is bought.
			AudioManager.playSound(shop.assets.get(G.r.soundClick, Sound.class));

			switch (shop.focusIndex) {
			case 0:
				// Buying needs gold of at least the current level's price and a level below 69.
				// The price array is read again at the new level right after the increment, so
				// indexes up to 69 are used.
				if (G.config.getGold() >= shop.priceTable
						.priceOf(U.KI_PLAYER_HP_PRICE[G.config
								.getLevelPlayer()])
						&& G.config.getLevelPlayer() < Config.MAX_WEAPON_LEVEL) {
					// Gold drops by the price of the level being left, because setLevelPlayer runs
					// afterwards. For example, 500 gold and a price of 300 leave 200.
					G.config.setGold(G.config.getGold()
							- shop.priceTable
									.priceOf(U.KI_PLAYER_HP_PRICE[G.config
											.getLevelPlayer()]));
					shop.goldLabel.setText("" + G.config.getGold());
					G.config.setLevelPlayer();
					shop.playerHpPriceLabel
							.setText(""
									+ shop.priceTable
											.priceOf(U.KI_PLAYER_HP_PRICE[G.config
													.getLevelPlayer()]));

					// The label shows the stored level plus one, so stored level 4 reads LV: 5.
					// The capped level 69 reads MAX.
					if (G.config.getLevelPlayer() == Config.MAX_WEAPON_LEVEL) {
						shop.playerHpLevelLabel.setText("MAX");
					} else {
						shop.playerHpLevelLabel.setText("LV: "
								+ (G.config.getLevelPlayer() + 1));
					}

					// The upgrade counter is bumped before save, so the saved config includes it.
					G.config.increaseTimeUpgrade();
					// Save configuration
					G.configSaver.save();

					shop.refresh();

				} else if (G.config.getGold() < shop.priceTable
						.priceOf(U.KI_PLAYER_HP_PRICE[G.config
								.getLevelPlayer()])) {

					// Too little gold hands ShopScreen a Runnable that builds a fresh ShopScene.
					// At level 69 with enough gold, neither branch runs.
					G.sceneManager.setScene(new ShopScreen(new PlayerHpUpgradeRetry(
							this)));

				}
				break;
			case 1:
				// Same flow as slot 0, using the gun level and KI_GUN_PRICE.
				if (G.config.getGold() >= shop.priceTable
						.priceOf(U.KI_GUN_PRICE[G.config.getLevelGun()])
						&& G.config.getLevelGun() < Config.MAX_WEAPON_LEVEL) {
					G.config.setGold(G.config.getGold()
							- shop.priceTable.priceOf(U.KI_GUN_PRICE[G.config
									.getLevelGun()]));
					shop.goldLabel.setText("" + G.config.getGold());
					G.config.setLevelGun();
					shop.gunPriceLabel
							.setText(""
									+ shop.priceTable
											.priceOf(U.KI_GUN_PRICE[G.config
													.getLevelGun()]));
					if (G.config.getLevelGun() == Config.MAX_WEAPON_LEVEL) {
						shop.gunLevelLabel.setText("MAX");
					} else {
						shop.gunLevelLabel.setText("LV: "
								+ (G.config.getLevelGun() + 1));
					}

					G.config.increaseTimeUpgrade();
					// Save configuration
					G.configSaver.save();

					shop.refresh();

				} else if (G.config.getGold() < shop.priceTable
						.priceOf(U.KI_GUN_PRICE[G.config.getLevelGun()])) {

					G.sceneManager
							.setScene(new ShopScreen(new GunUpgradeRetryFromListener(
									this)));

				}
				break;
			case 2:
				// Nuclear uses a flat price from G.config and a cap of 3 owned. At 3, nothing is
				// bought and no ShopScreen is shown.
				if (G.config.getNumberNuclear() < 3
						&& G.config.getGold() >= G.config.getPriceNuclear()) {
					G.config.setGold(G.config.getGold()
							- G.config.getPriceNuclear());
					shop.goldLabel.setText("" + G.config.getGold());

					G.config.increaseNumberNuclear();
					shop.nuclearLabel.setText("X"
							+ G.config.getNumberNuclear());
					G.config.increaseTimeUpgrade();

					// Save configuration
					G.configSaver.save();

					shop.refresh();

				} else if (G.config.getNumberNuclear() < 3
						&& G.config.getGold() < G.config.getPriceNuclear()) {
					G.sceneManager.setScene(new ShopScreen(new NuclearBuyRetry(this)));
				}
				break;
			case 3:
				// Slots 3 and 5 to 8 are skipped entirely while their lock level (1 to 5) is set.
				// The press then only plays the click.
				if (!G.config.isLockLevel(1)) {
					if (G.config.getGold() >= shop.priceTable
							.priceOf(U.KI_MISSLE_PRICE[G.config
									.getLevelMissle()])
							&& G.config.getLevelMissle() < Config.MAX_WEAPON_LEVEL) {
						G.config.setGold(G.config.getGold()
								- shop.priceTable
										.priceOf(U.KI_MISSLE_PRICE[G.config
												.getLevelMissle()]));
						shop.goldLabel.setText("" + G.config.getGold());
						G.config.setLevelMissle();
						shop.missilePriceLabel
								.setText(""
										+ shop.priceTable
												.priceOf(U.KI_MISSLE_PRICE[G.config
														.getLevelMissle()]));

						if (G.config.getLevelMissle() == Config.MAX_WEAPON_LEVEL) {
							shop.missileLevelLabel.setText("MAX");
						} else {
							shop.missileLevelLabel.setText("LV: "
									+ (G.config.getLevelMissle() + 1));
						}

						G.config.increaseTimeUpgrade();
						// Save configuration
						G.configSaver.save();

						shop.refresh();
					} else if (G.config.getGold() < shop.priceTable
							.priceOf(U.KI_MISSLE_PRICE[G.config
									.getLevelMissle()])) {
						G.sceneManager
								.setScene(new ShopScreen(new MissileUpgradeRetry(this)));
					}
				}
				break;
			case 4:
				// Slot 4 goes to the main menu, with no purchase check.
				G.sceneManager.setScene(new MainMenuScene());
				break;
			case 5:
				if (!G.config.isLockLevel(2)) {
					if (G.config.getGold() >= shop.priceTable
							.priceOf(U.KI_LASER_PRICE[G.config
									.getLevelLaser()])
							&& G.config.getLevelLaser() < Config.MAX_WEAPON_LEVEL) {
						G.config.setGold(G.config.getGold()
								- shop.priceTable
										.priceOf(U.KI_LASER_PRICE[G.config
												.getLevelLaser()]));
						shop.goldLabel.setText("" + G.config.getGold());
						G.config.setLevelLaser();
						shop.laserPriceLabel
								.setText(""
										+ shop.priceTable
												.priceOf(U.KI_LASER_PRICE[G.config
														.getLevelLaser()]));

						if (G.config.getLevelLaser() == Config.MAX_WEAPON_LEVEL) {
							shop.laserLevelLabel.setText("MAX");
						} else {
							shop.laserLevelLabel.setText("LV: "
									+ (G.config.getLevelLaser() + 1));
						}

						G.config.increaseTimeUpgrade();
						// Save configuration
						G.configSaver.save();

						// The laser image is picked again through Helper.frameLaser after the
						// level has changed and been saved.
						shop.laserImage
								.setDrawable(new TextureRegionDrawable(
										shop.gunAtlas.gun[Helper
												.frameLaser()]));

						shop.refresh();
					} else if (G.config.getGold() < shop.priceTable
							.priceOf(U.KI_LASER_PRICE[G.config.getLevelLaser()])) {
						G.sceneManager
								.setScene(new ShopScreen(new LaserUpgradeRetry(this)));
					}
				}
				break;
			case 6:
				if (!G.config.isLockLevel(3)) {
					if (G.config.getGold() >= shop.priceTable
							.priceOf(U.KI_ROCKET_PRICE[G.config
									.getLevelRocket()])
							&& G.config.getLevelRocket() < Config.MAX_WEAPON_LEVEL) {
						G.config.setGold(G.config.getGold()
								- shop.priceTable
										.priceOf(U.KI_ROCKET_PRICE[G.config
												.getLevelRocket()]));
						shop.goldLabel.setText("" + G.config.getGold());
						G.config.setLevelRocket();
						shop.rocketPriceLabel
								.setText(""
										+ shop.priceTable
												.priceOf(U.KI_ROCKET_PRICE[G.config
														.getLevelRocket()]));

						if (G.config.getLevelRocket() == Config.MAX_WEAPON_LEVEL) {
							shop.rocketLevelLabel.setText("MAX");
						} else {
							shop.rocketLevelLabel.setText("LV: "
									+ (G.config.getLevelRocket() + 1));
						}

						G.config.increaseTimeUpgrade();
						// Increase quantity
						G.config.setQuantityRocket(shop.priceTable
								.priceOf(U.KF_ROCKET_QUANTITY[G.config
										.getLevelRocket()]) - 1);

						// Save configuration
						G.configSaver.save();

						// The rocket quantity stored just above is the new level's
						// KF_ROCKET_QUANTITY entry, passed through priceOf, minus one. That value
						// now picks the frame in gunAtlas.gunRocket.
						shop.rocketImage
								.setDrawable(new TextureRegionDrawable(
										shop.gunAtlas.gunRocket[G.config
												.getQuantityRocket()]));

						shop.refresh();
					} else if (G.config.getGold() < shop.priceTable
							.priceOf(U.KI_ROCKET_PRICE[G.config.getLevelRocket()])) {
						G.sceneManager
								.setScene(new ShopScreen(new RocketUpgradeRetry(this)));
					}
				}
				break;
			case 7:
				if (!G.config.isLockLevel(4)) {
					if (G.config.getGold() >= shop.priceTable
							.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()])
							&& G.config.getLevelFlak() < Config.MAX_WEAPON_LEVEL) {
						G.config.setGold(G.config.getGold()
								- shop.priceTable
										.priceOf(U.KI_FLAK_PRICE[G.config
												.getLevelFlak()]));
						shop.goldLabel.setText("" + G.config.getGold());
						G.config.setLevelFlak();
						shop.flakPriceLabel.setText(""
								+ shop.priceTable
										.priceOf(U.KI_FLAK_PRICE[G.config
												.getLevelFlak()]));

						if (G.config.getLevelFlak() == Config.MAX_WEAPON_LEVEL) {
							shop.flakLevelLabel.setText("MAX");
						} else {
							shop.flakLevelLabel.setText("LV: "
									+ (G.config.getLevelFlak() + 1));
						}

						G.config.increaseTimeUpgrade();

						// Save configuration
						G.configSaver.save();

						// Flak, like electric below, picks its image again through Helper after
						// the save.
						shop.flakImage
								.setDrawable(new TextureRegionDrawable(
										shop.gunAtlas.gunFlak[Helper
												.frameFlak()]));

						shop.refresh();
					} else if (G.config.getGold() < shop.priceTable
							.priceOf(U.KI_FLAK_PRICE[G.config.getLevelFlak()])) {
						G.sceneManager.setScene(new ShopScreen(new FlakUpgradeRetry(this)));
					}
				}
				break;
			case 8:
				if (!G.config.isLockLevel(5)) {
					if (G.config.getGold() >= shop.priceTable
							.priceOf(U.KI_ELECTRIC_PRICE[G.config
									.getLevelElectric()])
							&& G.config.getLevelElectric() < Config.MAX_WEAPON_LEVEL) {
						G.config.setGold(G.config.getGold()
								- shop.priceTable
										.priceOf(U.KI_ELECTRIC_PRICE[G.config
												.getLevelElectric()]));
						shop.goldLabel.setText("" + G.config.getGold());
						G.config.setLevelElectric();
						shop.electricPriceLabel.setText(""
								+ shop.priceTable
										.priceOf(U.KI_ELECTRIC_PRICE[G.config
												.getLevelElectric()]));

						if (G.config.getLevelElectric() == Config.MAX_WEAPON_LEVEL) {
							shop.electricLevelLabel.setText("MAX");
						} else {
							shop.electricLevelLabel.setText("LV: "
									+ (G.config.getLevelElectric() + 1));
						}

						// Increase number upgrade
						G.config.increaseTimeUpgrade();

						// Save configuration
						G.configSaver.save();

						shop.electricImage
								.setDrawable(new TextureRegionDrawable(
										shop.gunAtlas.gunElectric[Helper
												.frameMissleElectric()]));

						shop.refresh();
					} else if (G.config.getGold() < shop.priceTable
							.priceOf(U.KI_ELECTRIC_PRICE[G.config
									.getLevelElectric()])) {
						G.sceneManager
								.setScene(new ShopScreen(new ElectricUpgradeRetry(this)));
					}
				}
				break;
			case 9:
				// Slot 9's retry keeps the shop's mode as well as onExit.
				G.sceneManager.setScene(new ShopScreen(new ShopWithArgsRetry(this)));
				break;
			case 10:
				// Slot 10 runs onExit only when one was given. Otherwise the press does nothing
				// beyond the click.
				if (shop.onExit != null) {
					shop.onExit.run();
				}
				break;
			}

		}
	}

	@Override
	public void onButtonYDown() {

	}

	@Override
	public void onButtonXDown() {

	}

	@Override
	public void onButtonBDown() {
		// B down swaps the back button's up and down drawables so it looks pressed. B up swaps
		// them back.
		shop.backButton.getStyle().up = shop.backPressedSkin;
		shop.backButton.getStyle().down = shop.backNormalSkin;
	}

	@Override
	public void onButtonStartDown() {

	}

	@Override
	public void onDPadRightUp() {

	}

	@Override
	public void onDPadLeftUp() {

	}

	@Override
	public void onDPadDownUp() {

	}

	@Override
	public void onDPadUpUp() {

	}

	@Override
	public void onButtonAUp() {
		// Each A release advances the cursor one step and shows it. Below step 5, the highlight
		// moves from step-2 to step-1, so step 3 moves it from 1 to 2. At step 5 it moves from 4
		// to gun slot 1, and focusIndex is set to match. Later steps change no focus.
		if (shop.focusCursor != null) {
			shop.focusCursor.step++;
			shop.focusCursor.showStep(shop.focusCursor.step);

			if (shop.focusCursor.step < 5) {
				shop.onFocusChanged(shop.focusCursor.step - 2,
						shop.focusCursor.step - 1);
			} else if (shop.focusCursor.step == 5) {
				shop.onFocusChanged(4, 1);
				shop.focusIndex = 1;
			}
		}
	}

	@Override
	public void onButtonYUp() {

	}

	@Override
	public void onButtonXUp() {

	}

	@Override
	public void onButtonBUp() {
		shop.backButton.getStyle().up = shop.backNormalSkin;
		shop.backButton.getStyle().down = shop.backPressedSkin;
		// Releasing B plays the click and opens the main menu, with no focus cursor check.
		AudioManager.playSound(shop.assets.get(G.r.soundClick, Sound.class));
		G.sceneManager.setScene(new MainMenuScene());
	}

	@Override
	public void onButtonStartUp() {

	}
}
