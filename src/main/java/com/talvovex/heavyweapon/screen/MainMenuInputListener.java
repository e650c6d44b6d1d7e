/*
 * Turns Moga gamepad events into main menu actions: the D-pad handlers move menu.selectedIndex
 * over indices 0 to 9, and button A acts on the selected one. The scene holds the only copy of the
 * selection, and each move hands the old and new index to menu.swapButtonSkins. Facebook work goes
 * to MyFb with a callback that keeps this listener so it can reach the menu. Release events and
 * the other buttons do nothing.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.MyFb;
import com.talvovex.common.NativeFlatform;

// Moga gamepad navigation and activation of the main menu items.
class MainMenuInputListener implements NativeFlatform.MogaListener {
    /**
     * Scene shared by every handler and reached by the Facebook callbacks.
     */
    final MainMenuScene menu;

    MainMenuInputListener(MainMenuScene startMenu) {
        this.menu = startMenu;
    }

    @Override
    public void onButtonADown() {
        // Plays on every press, even on indices the switch ignores.
        AudioManager.playSound(menu.assets.get(G.r.soundClick, Sound.class));
        switch (menu.selectedIndex) {
        case 0:
            G.sceneManager.setScene(new SettingsDialog());
            break;
        case 1:
            G.flatformNative.moreGame("market://details?id=com.example.moregame");
            break;
        case 2:
            G.sceneManager.setScene(new AboutScreen());
            break;
        case 3:
            // Index 3 logs in first; once logged in, it shares only while the share count is zero
            // or less, and later presses just click. The button is disabled before each request,
            // and the callback removes it.
            if (!G.config.loggedInFacebook) {
                if (menu.facebookButton != null) {
                    menu.facebookButton.setDisabled(true);
                }
                MyFb.requestMe(G.codeExecutor, new FacebookLoginCallback(this));
            } else if (G.config.shareFacebook.get() <= 0) {
                if (menu.facebookButton != null) {
                    menu.facebookButton.setDisabled(true);
                }
                MyFb.publish(G.codeExecutor, new FacebookShareCallback(this));
            }
            break;
        case 4:
            G.flatformNative.moreGame("https://play.google.com/store/apps/developer?id=Example+Games");
            break;
        case 5:
            G.sceneManager.setScene(new ShopScreen(null));
            break;
        case 6:
            // A first play opens level 101 in TUTORIAL mode; later starts open GameScene, as
            // StartGameTask does.
            if (G.config.isFirstPlayGame()) {
                G.sceneManager.setScene(new GameLevelScene(
                        101,
                        GameLevelScene.GameMode.TUTORIAL));
            } else {
                G.sceneManager.setScene(new GameScene(false));
            }
            break;
        case 7:
            G.sceneManager.setScene(new GameLevelScene(
                    100,
                    GameLevelScene.GameMode.ENLESS));
            break;
        case 8:
            G.sceneManager.setScene(new MissionScene());
            break;
        case 9:
            G.sceneManager.setScene(new ShopScene(null));
            break;
        default:
            break;
        }
    }

    @Override
    public void onButtonAUp() {
    }

    @Override
    public void onButtonBDown() {
    }

    @Override
    public void onButtonBUp() {
    }

    @Override
    public void onButtonXDown() {
    }

    @Override
    public void onButtonXUp() {
    }

    @Override
    public void onButtonYDown() {
    }

    @Override
    public void onButtonYUp() {
    }

    @Override
    public void onButtonStartDown() {
    }

    @Override
    public void onButtonStartUp() {
    }

    @Override
    public void onDPadDownDown() {
        // D-pad moves are ignored while menu.tutorial is set.
        if (menu.tutorial != null) {
            return;
        }

        // Kept before the branches overwrite selectedIndex, since swapButtonSkins needs both
        // values.
        int oldIdx = menu.selectedIndex;

        // Indices 6 to 9 cycle 9, 8, 7, 6 and back to 9; 4 and 5 go to 1, and 0 to 3 go to 4.
        if (menu.selectedIndex > 6) {
            menu.selectedIndex -= 1;

        } else if (menu.selectedIndex == 6) {
            menu.selectedIndex = 9;

        } else if (menu.selectedIndex == 4 || menu.selectedIndex == 5) {
            menu.selectedIndex = 1;

        } else if (menu.selectedIndex < 4) {
            menu.selectedIndex = 4;
        }

        menu.swapButtonSkins(oldIdx, menu.selectedIndex);
    }

    @Override
    public void onDPadDownUp() {
    }

    @Override
    public void onDPadLeftDown() {
        if (menu.tutorial != null) {
            return;
        }

        int oldIdx = menu.selectedIndex;

        // Indices 6 to 9 go to 5; 1 to 5 step back one, with 3 and 0 turned into 2, e.g. 4 gives 3
        // and then 2; 0 wraps to 6.
        if (menu.selectedIndex > 5) {
            menu.selectedIndex = 5;

        } else if (menu.selectedIndex < 6 && menu.selectedIndex > 0) {
            menu.selectedIndex -= 1;

            if (menu.selectedIndex == 3) {
                menu.selectedIndex = 2;
            }
            if (menu.selectedIndex == 0) {
                menu.selectedIndex = 2;
            }
        } else if (menu.selectedIndex == 0) {
            menu.selectedIndex = 6;
        }

        menu.swapButtonSkins(oldIdx, menu.selectedIndex);
    }

    @Override
    public void onDPadLeftUp() {
    }

    @Override
    public void onDPadRightDown() {
        if (menu.tutorial != null) {
            return;
        }

        int oldIdx = menu.selectedIndex;

        // Indices 6 to 9 wrap to 0; lower indices step forward and skip 3, e.g. 2 gives 3 and then
        // 4.
        if (menu.selectedIndex > 5) {
            menu.selectedIndex = 0;

        } else if (menu.selectedIndex < 6) {
            menu.selectedIndex += 1;

            if (menu.selectedIndex == 3) {
                menu.selectedIndex = 4;
            }
        }

        menu.swapButtonSkins(oldIdx, menu.selectedIndex);
    }

    @Override
    public void onDPadRightUp() {
    }

    @Override
    public void onDPadUpDown() {
        if (menu.tutorial != null) {
            return;
        }

        int oldIdx = menu.selectedIndex;

        // Runs the 6 to 9 cycle the other way; 0 to 5 move as they do for down, so no D-pad
        // handler ever selects 3.
        if (menu.selectedIndex > 5 && menu.selectedIndex < 9) {
            menu.selectedIndex += 1;

        } else if (menu.selectedIndex == 9) {
            menu.selectedIndex = 6;

        } else if (menu.selectedIndex == 4 || menu.selectedIndex == 5) {
            menu.selectedIndex = 1;

        } else if (menu.selectedIndex < 4) {
            menu.selectedIndex = 4;
        }

        menu.swapButtonSkins(oldIdx, menu.selectedIndex);
    }

    @Override
    public void onDPadUpUp() {
    }
}
