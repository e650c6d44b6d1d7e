/*
 * Routes MogaListener callbacks to ReviveDialog. Only three callbacks have bodies: A-down confirms
 * the current selection, and left or right d-pad down toggles it. A on Cancel closes the dialog. A
 * on OK repeats ReviveOkListener's gold check and revive steps, so the two must be kept in step.
 * All state lives in the dialog's package fields.
 */
package com.talvovex.heavyweapon.screen;

import com.artemis.Entity;
import com.badlogic.gdx.audio.Sound;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.NativeFlatform;
import com.talvovex.heavyweapon.component.ArmorComponent;
import com.talvovex.heavyweapon.component.ComponentType;
import com.talvovex.heavyweapon.component.InvulnerableComponent;
import com.talvovex.heavyweapon.component.SpeedComponent;
import com.talvovex.heavyweapon.component.StateComponent;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.heavyweapon.state.PlayerState;

class ReviveMogaListener implements NativeFlatform.MogaListener {

    final ReviveDialog dialog;

    ReviveMogaListener(ReviveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonStartUp() {
    }

    @Override
    public void onButtonStartDown() {
    }

    @Override
    public void onButtonAUp() {
    }

    @Override
    public void onButtonADown() {
        // The click sound plays for both choices, before the branch.
        AudioManager.playSound(dialog.assets.get(G.r.soundClick, Sound.class));
        if (dialog.selected == 0)
            dialog.onBack();
        else {
            // Equal gold is enough to revive. When the gold is short, the shop is pushed over this
            // dialog with ShopScreen(true) and the dialog stays open.
            if (G.config.getGold() >= dialog.levelValues.priceOf(U.KI_GOLD_SAVE_ME[G.config.getIndexSaveMe()])) {
                // Show gun
                if (dialog.levelShare.getGunAnimation() != null) {
                    dialog.levelShare.getGunAnimation().enable();
                }
                Entity player = dialog.levelShare.getEntityPlayer(U.PLAYER);
                // Re-enables the player. The component changes below take effect through
                // changedInWorld.
                player.enable();

                // Make player and weapons invulnerable again
                InvulnerableComponent inComponent = player
                        .getComponent(InvulnerableComponent.class);
                // activate(5) is applied to the player and to each weapon that has the component.
                // Weapons without one are still re-enabled.
                inComponent.activate(5);
                // Re-enable weapons
                for (Entity weaponX : dialog.levelShare.getReceiveEntity(
                        U.PLAYER, ComponentType.EntityGroup.WEAPON_PLAYER)) {
                    InvulnerableComponent inWeapon = weaponX
                            .getComponent(InvulnerableComponent.class);
                    if (inWeapon != null) {
                        inWeapon.activate(5);
                    }
                    weaponX.enable();
                }

                // Set speed
                SpeedComponent speed = player.getComponent(SpeedComponent.class);
                // The revive starts at zero speed in the REVIVE state.
                speed.setSpeed(0);
                // State
                StateComponent st = player.getComponent(StateComponent.class);
                st.setState(PlayerState.REVIVE);
                // Remove Shield component
                dialog.levelShare.removeShilePlayer();
                // Add new Armor
                player.addComponent(new ArmorComponent(new ArmorComponent.Armor(ComponentType.ArmorConfig.SHIELD_ARMOR)));

                // Tells the Artemis world about the added component so systems pick it up.
                player.changedInWorld();

                dialog.levelShare.enableUpdateSaveMe(true);

                // Remove gold
                G.config.IncreaseGold(-dialog.levelValues.priceOf(U.KI_GOLD_SAVE_ME[G.config.getIndexSaveMe()]));
                // The deduction above was priced with the current index, so the index advances
                // only afterwards. For example, 1000 gold and a price of 200 leave 800.
                // configSaver.save runs after both changes.
                G.config.increaseIndexSaveMe();
                G.configSaver.save();

                dialog.onBack();

                dialog.levelShare.enableUpdateSaveMe(true);

                // Analytic Save Me bought
                G.flatformNative.analytic("save_me", "level_index", dialog.levelIndex);

            } else
                // Switch to shop screen
                G.sceneManager.pushScene(new ShopScreen(true));
        }
    }

    @Override
    public void onButtonBUp() {
    }

    @Override
    public void onButtonBDown() {
    }

    @Override
    public void onButtonXUp() {
    }

    @Override
    public void onButtonXDown() {
    }

    @Override
    public void onButtonYUp() {
    }

    @Override
    public void onButtonYDown() {
    }

    @Override
    public void onDPadUpUp() {
    }

    @Override
    public void onDPadUpDown() {
    }

    @Override
    public void onDPadRightUp() {
    }

    @Override
    public void onDPadRightDown() {
        // With only two buttons, right toggles selected between 0 and 1, and swapButtonStyles
        // redraws both the old and the new choice.
        int oldSelected = dialog.selected;
        if (dialog.selected == 0)
            dialog.selected = 1;
        else
            dialog.selected = 0;
        dialog.swapButtonStyles(oldSelected, dialog.selected);
    }

    @Override
    public void onDPadLeftUp() {
    }

    @Override
    public void onDPadLeftDown() {
        // Left performs the same toggle as right, so either direction reaches the other button.
        int oldSelected = dialog.selected;
        if (dialog.selected == 0)
            dialog.selected = 1;
        else
            dialog.selected = 0;
        dialog.swapButtonStyles(oldSelected, dialog.selected);
    }

    @Override
    public void onDPadDownUp() {
    }

    @Override
    public void onDPadDownDown() {
    }

}
