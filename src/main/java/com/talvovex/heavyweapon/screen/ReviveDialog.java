/*
 * Shows a modal revive prompt: a dimmed layer, a board panel, Cancel and OK buttons, and a message
 * quoting the gold price of the next revive. create builds the stage from the assets listed in
 * getResources. transitionIn slides the panel down and transitionOut slides it back up. The button
 * listeners and ReviveMogaListener act through the package fields levelIndex, levelShare,
 * levelValues and selected. When G.isMoga is set, the d-pad selection is shown by swapping the
 * chosen button's up and down drawables.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.heavyweapon.specific.LevelShare;
import com.talvovex.heavyweapon.specific.LevelValues;
import com.talvovex.heavyweapon.specific.U;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class ReviveDialog extends Scene {

    private Stage stage;

    private Group panel;

    private Texture boardTexture;

    private R.ButtonAtlas atlas;

    private UIFactory uiFactory;

    private Button cancelButton;

    private Button okButton;

    /**
     * The four drawables are kept after creation so show and swapButtonStyles can swap or restore
     * them.
     */
    private TextureRegionDrawable cancelUp;

    private TextureRegionDrawable cancelDown;

    private TextureRegionDrawable okUp;

    private TextureRegionDrawable okDown;

    /**
     * Button picked with the d-pad: 0 is Cancel and 1 is OK. Any other value highlights neither
     * button in swapButtonStyles.
     */
    int selected = 0;

    int levelIndex;

    /**
     * Gives the listeners the player entity, its weapons, the gun animation and the save-me update
     * flag.
     */
    LevelShare levelShare;

    /**
     * Prices the revive. Callers pass the key U.KI_GOLD_SAVE_ME[G.config.getIndexSaveMe()].
     */
    LevelValues levelValues;

    //----------------------------------------
    // Constructor & Initializer
    //----------------------------------------

    public ReviveDialog(int levelIndex, LevelShare levelShare, LevelValues levelValues) {
        // Only stores the arguments. The stage and widgets are built in create, once the assets
        // are loaded.
        this.levelIndex = levelIndex;
        this.levelShare = levelShare;
        this.levelValues = levelValues;
    }

    private void buildBackground() {
        // Black at 60% opacity over the whole 960x640 stage. It is added first so the panel draws
        // on top of it.
        Image image = new Image(atlas.black);
        image.setSize(960, 640);
        image.setColor(1f, 1f, 1f, 0.6f);
        stage.addActor(image);

        float width = boardTexture.getWidth();
        float height = boardTexture.getHeight();
        panel = new Group();
        panel.setSize(width, height);
        // Centres the board on the stage, then raises it 40 units. For example, a 500x300 board
        // lands at (230, 210).
        panel.setPosition(960 / 2 - width / 2, 640 / 2 - height / 2 + 40);
        stage.addActor(panel);
        Image boardImage = new Image(boardTexture);
        panel.addActor(boardImage);
    }

    private void buildButtons() {
        // Create cancel button
        float width = atlas.button_cancel[0].getRegionWidth();
        float height = atlas.button_cancel[0].getRegionHeight();
        TextureRegion up = atlas.button_cancel[0];
        cancelUp = new TextureRegionDrawable(up);
        TextureRegion down = atlas.button_cancel[1];
        cancelDown = new TextureRegionDrawable(down);
        cancelButton = uiFactory.createButton(cancelUp, cancelDown, new ReviveCancelListener(this));
        cancelButton.setSize(width, height);
        // Cancel ends 10 units left of the panel centre and OK starts 10 units right of it,
        // leaving a 20-unit gap. Both sit 25 units above the panel bottom.
        cancelButton.setPosition(panel.getWidth() / 2 - cancelButton.getWidth() - 10, 25);
        panel.addActor(cancelButton);

        // Create ok button
        width = atlas.button_ok[0].getRegionWidth();
        height = atlas.button_ok[0].getRegionHeight();
        up = atlas.button_ok[0];
        okUp = new TextureRegionDrawable(up);
        down = atlas.button_ok[1];
        okDown = new TextureRegionDrawable(down);
        okButton = uiFactory.createButton(okUp, okDown, new ReviveOkListener(this));
        okButton.setSize(width, height);
        okButton.setPosition(panel.getWidth() / 2 + 10, 25);
        panel.addActor(okButton);

        // Uses the same price lookup that the OK handlers charge, so the quoted price matches the
        // charge while getIndexSaveMe is unchanged. The %d format needs priceOf to return an
        // integral value.
        String text = String.format("Spend %d gold to revive?", levelValues.priceOf(U.KI_GOLD_SAVE_ME[G.config.getIndexSaveMe()]));
        Label message = new Label(text, uiFactory.labelstyle20nostroke);
        message.setWidth(panel.getWidth() - 50);
        message.setWrap(true);
        message.setAlignment(Align.center);
        // The message is wrapped to the panel width minus 50 and centred vertically on y = 150.
        message.setPosition(panel.getWidth() / 2 - message.getWidth() / 2, 150 - message.getPrefHeight() / 2);
        panel.addActor(message);
    }

    //--------------------------------------------------------
    // Implement methods
    //--------------------------------------------------------

    @Override
    public ResourceSet getResources() {
        ResourceList group = new ResourceList();
        group.add(G.r.buttonAtlas);
        group.add(G.r.boarSaveMe);
        group.add(G.r.font20NoStroke);
        group.add(G.r.soundClick);
        return G.resourceManager.load(group);
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }

    /**
     * First restores the normal drawables on the button at oldSelected, then swaps up and down on
     * the button at selected so it looks pressed while idle. For example, moving from 0 to 1
     * resets Cancel and inverts OK. The style objects are changed in place.
     */
    public void swapButtonStyles(int oldSelected, int selected) {
        switch (oldSelected) {
            case 0:
                cancelButton.getStyle().up = cancelUp;
                cancelButton.getStyle().down = cancelDown;
                break;
            case 1:
                okButton.getStyle().up = okUp;
                okButton.getStyle().down = okDown;
                break;
            default:
                break;
        }

        switch (selected) {
            case 0:
                cancelButton.getStyle().up = cancelDown;
                cancelButton.getStyle().down = cancelUp;
                break;
            case 1:
                okButton.getStyle().up = okDown;
                okButton.getStyle().down = okUp;
                break;
            default:
                break;
        }
    }

    @Override
    public float transitionIn() {
        // Slides the panel in from y = 640 with exp10Out easing. The returned 0.5 matches the
        // action's duration.
        panel.addAction(ActionHelper.moveFromY(640f, 0.5f, Interpolation.exp10Out));
        return 0.5f;
    }

    @Override
    public void create() {
        // Needs the resources from getResources to be loaded. The board texture's size sets the
        // panel size.
        atlas = assets.getAtlas(G.r.buttonAtlas);
        boardTexture = (Texture) assets.get(G.r.boarSaveMe);

        this.stage = new Stage(Helper.createViewport());
        this.addInputProcessor(stage);

        uiFactory = new UIFactory((BitmapFont) assets.get(G.r.font20NoStroke),
                assets.get(G.r.soundClick, Sound.class));

        // buildBackground must run first, because buildButtons reads the panel's width and adds
        // its actors to the panel.
        this.buildBackground();
        this.buildButtons();
    }

    @Override
    public boolean onBack() {
        this.close();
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

    @Override
    public void show() {
        // Cancel starts highlighted to match selected's initial value of 0.
        if (G.isMoga) {
            G.flatformNative.setMogaListener(new ReviveMogaListener(this));
            // Highlight the cancel button as the initial selection
            cancelButton.getStyle().up = cancelDown;
            cancelButton.getStyle().down = cancelUp;
        }
    }

    @Override
    public float transitionOut() {
        // The listener is dropped before the slide-out, so an A press during the 0.2 animation
        // cannot revive again.
        G.flatformNative.setMogaListener(null);
        panel.addAction(ActionHelper.moveTo(panel.getX(), 640, 0.2f, Interpolation.exp5In));
        return 0.2f;
    }
}
