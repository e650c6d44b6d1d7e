/*
 * Builds the settings screen: checkboxes for music, sound, vibration and touch pad, plus an OK
 * button, on a board panel over a dimmed backdrop. create loads the atlas, board, font and
 * drawables, then builds the background before the controls, because the controls are placed from
 * the panel's size. Each checkbox starts from the stored setting, and its listener writes the new
 * state back. OK and back both replace this scene with MainMenuScene. The panel slides in from
 * above and back out as the scene's transitions.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.common.ButtonImage;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class SettingsDialog extends Scene {

    private Stage stage;

    private Group panel;

    private Texture boardTexture;

    private R.ButtonAtlas atlas;

    private UIFactory uiFactory;

    /**
     * The four checkboxes are package-visible so their toggle listeners can read isUp after a
     * click.
     */
    ButtonImage soundButton;

    ButtonImage musicButton;

    ButtonImage vibrateButton;

    ButtonImage touchPadButton;

    private Button okButton;

    /**
     * Shared by all four checkbox styles. They come from buttoncheckbox[0] and [1] and are built
     * in create.
     */
    private NinePatchDrawable checkboxUp;

    private NinePatchDrawable checkboxDown;

    /**
     * okUp and okDown are built in create, before buildControls passes them to createButton.
     */
    private TextureRegionDrawable okUp;

    private TextureRegionDrawable okDown;

    //----------------------------------------
    // Constructor & Initializer
    //----------------------------------------

    public SettingsDialog() {
    }

    //--------------------------------------------------------
    // Constructor & initializing stuffs
    //--------------------------------------------------------

    private void buildBackground() {
        // The full-screen backdrop comes first. The 60%-opacity black layer above it dims the
        // backdrop behind the panel.
        Image bg = new Image(assets.get(G.r.bgUI, Texture.class));
        bg.setSize(960, 640);
        stage.addActor(bg);

        Image dimImage = new Image(atlas.black);
        dimImage.setSize(960, 640);
        dimImage.setColor(1f, 1f, 1f, 0.6f);
        stage.addActor(dimImage);


        float width = boardTexture.getWidth();
        float height = boardTexture.getHeight();
        panel = new Group();
        panel.setSize(width, height);
        // Centres the board on the 960x640 stage and raises it 40 units. For example, a 600x400
        // board lands at (180, 160).
        panel.setPosition(960 / 2 - width / 2, 640 / 2 - height / 2 + 40);
        stage.addActor(panel);

        Image boardImage = new Image(boardTexture);
        panel.addActor(boardImage);
    }

    private void buildControls() {
        //OK BUTTON
        float width = atlas.button_ok[0].getRegionWidth();
        float height = atlas.button_ok[0].getRegionHeight();
        okButton = uiFactory.createButton(okUp, okDown, new SettingsOkListener(this));
        okButton.setSize(width, height);
        // OK is centred horizontally and straddles the panel's bottom edge. Its centre sits 10
        // units above the panel's y = 0.
        okButton.setPosition(panel.getWidth() / 2 - okButton.getWidth() / 2, -okButton.getHeight() / 2 + 10);
        panel.addActor(okButton);

        TextureRegion region;

        // Rows run top-down from y = 365. Each later row moves down by its icon's height plus 15.
        float y = 365;

        //MUSIC BUTTON
        region = atlas.buttonsettingmusic;
        Image icMusic = new Image(region);
        icMusic.setPosition(20, y);
        panel.addActor(icMusic);

        Label lb = new Label("Music", uiFactory.labelstyle20nostroke);
        // The label starts 1 unit right of the icon, which sits at x = 20, and is centred
        // vertically on the icon's row.
        lb.setPosition(icMusic.getWidth() + 20 + 1, icMusic.getHeight() / 2 + y - lb.getPrefHeight() / 2);
        panel.addActor(lb);

        // Each row gets its own style built from the shared checkbox drawables and the 20-point
        // font.
        TextButton.TextButtonStyle style = uiFactory.createTextbuttonStyle(checkboxUp, checkboxDown,
                assets.get(G.r.font20NoStroke, BitmapFont.class));
        MusicToggleListener listener = new MusicToggleListener(this);
        musicButton = new ButtonImage(style, listener);
        // The checkbox is right-aligned 10 units inside the panel's right edge.
        musicButton.setPosition(panel.getWidth() - (musicButton.getWidth() + 10), y);
        // The box opens showing the stored music setting.
        musicButton.setChek(G.config.isMusicEnable());
        panel.addActor(musicButton);

        //SOUND BUTTON
        region = atlas.buttonsettingsound;
        Image imgSound = new Image(region);
        // Moves down past this icon. For example, a 60-unit icon takes y from 365 to 290.
        y -= 15 + imgSound.getHeight();
        imgSound.setPosition(20, y);
        panel.addActor(imgSound);

        lb = new Label("Sound", uiFactory.labelstyle20nostroke);
        lb.setPosition(imgSound.getWidth() + 20 + 1, imgSound.getHeight() / 2 + y - lb.getPrefHeight() / 2);
        panel.addActor(lb);

        style = uiFactory.createTextbuttonStyle(checkboxUp, checkboxDown,
                assets.get(G.r.font20NoStroke, BitmapFont.class));
        SoundToggleListener soundlistener = new SoundToggleListener(this);
        soundButton = new ButtonImage(style, soundlistener);
        soundButton.setPosition(panel.getWidth() - (soundButton.getWidth() + 10), y);
        // Reflects the stored sound setting.
        soundButton.setChek(G.config.isSoundEnable());
        panel.addActor(soundButton);

        //VIBRATE BUTTON
        region = atlas.buttonsettingvibrate;
        Image imgVibrate = new Image(region);
        y -= 15 + imgVibrate.getHeight();
        imgVibrate.setPosition(20, y);
        panel.addActor(imgVibrate);

        lb = new Label("Vibration", uiFactory.labelstyle20nostroke);
        lb.setPosition(imgVibrate.getWidth() + 20 + 1, imgVibrate.getHeight() / 2 + y - lb.getPrefHeight() / 2);
        panel.addActor(lb);

        style = uiFactory.createTextbuttonStyle(checkboxUp, checkboxDown, assets.get(G.r.font20NoStroke, BitmapFont.class));
        VibrateToggleListener vibrateListener = new VibrateToggleListener(this);
        vibrateButton = new ButtonImage(style, vibrateListener);
        vibrateButton.setPosition(panel.getWidth() - (vibrateButton.getWidth() + 10), y);
        // Reflects the stored vibration setting.
        vibrateButton.setChek(G.config.isVibrateEnable());
        panel.addActor(vibrateButton);

        // BUTTON TOUCHPAD
        region = atlas.buttonsettingtouchpad;
        Image imgTouchPad = new Image(region);
        // The fourth row drops again by its icon height plus 15.
        y -= 15 + imgTouchPad.getHeight();
        imgTouchPad.setPosition(20, y);
        panel.addActor(imgTouchPad);

        lb = new Label("Touch Pad", uiFactory.labelstyle20nostroke);
        lb.setPosition(imgTouchPad.getWidth() + 20 + 1, imgTouchPad.getHeight() / 2 + y - lb.getPrefHeight() / 2);
        panel.addActor(lb);

        style = uiFactory.createTextbuttonStyle(checkboxUp, checkboxDown, assets.get(G.r.font20NoStroke, BitmapFont.class));
        TouchPadToggleListener touchPadListener = new TouchPadToggleListener(this);
        touchPadButton = new ButtonImage(style, touchPadListener);
        touchPadButton.setPosition(panel.getWidth() - (touchPadButton.getWidth() + 10), y);
        touchPadButton.setChek(G.config.isTouchPadEnable());
        // Only the touch pad checkbox moves its label, left-aligned at x = 100 inside the button.
        touchPadButton.getLabel().setAlignment(Align.left);
        touchPadButton.getLabel().setX(100);
        panel.addActor(touchPadButton);
    }

    //--------------------------------------------------------
    // Implement methods
    //--------------------------------------------------------

    @Override
    public ResourceSet getResources() {
        // Lists every asset that create, buildBackground, buildControls and the toggle listeners
        // read.
        ResourceList resources = new ResourceList();
        resources.add(G.r.buttonAtlas);
        resources.add(G.r.boardSetting);
        resources.add(G.r.soundClick);
        resources.add(G.r.bgUI);
        resources.add(G.r.font20NoStroke);
        // The menu music plays on under the settings, whose switch stops and starts it.
        resources.add(G.r.musicMenu);
        return G.resourceManager.load(resources);
    }

    @Override
    public void update(float delta) {
        // Advances the stage's actions, including the panel's slide-in and slide-out moves.
        stage.act(delta);
    }

    @Override
    public float transitionIn() {
        // The panel eases in from y = 640. The returned 0.5 matches the action's duration.
        panel.addAction(ActionHelper.moveFromY(640f, 0.5f, Interpolation.exp10Out));
        return 0.5f;
    }

    @Override
    public void create() {
        atlas = assets.getAtlas(G.r.buttonAtlas);
        // Board size drives the panel size, so it must be read before buildBackground.
        boardTexture = (Texture) assets.get(G.r.boardSetting);

        this.stage = new Stage(Helper.createViewport());
        // The stage becomes an input processor, so its buttons receive touches.
        this.addInputProcessor(stage);

        uiFactory = new UIFactory(
                (BitmapFont) assets.get(G.r.font20NoStroke),
                assets.get(G.r.soundClick, Sound.class));

        // All four drawables must exist before buildControls, which reads them directly.
        checkboxUp = uiFactory.createNinePatchDrawable(atlas.buttoncheckbox[0]);
        checkboxDown = uiFactory.createNinePatchDrawable(atlas.buttoncheckbox[1]);
        okUp = new TextureRegionDrawable(atlas.button_ok[0]);
        okDown = new TextureRegionDrawable(atlas.button_ok[1]);

        this.buildBackground();
        this.buildControls();
    }

    @Override
    public boolean onBack() {
        // Replaces the whole scene rather than closing a dialog. Both OK and back arrive here.
        G.sceneManager.setScene(new MainMenuScene());
        return true;
    }

    @Override
    public void render() {
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public float transitionOut() {
        // Slides the panel up to y = 640 with exp5In easing. The returned 0.2 matches the action's
        // duration.
        panel.addAction(ActionHelper.moveTo(panel.getX(), 640, 0.2f, Interpolation.exp5In));
        return 0.2f;
    }
}
