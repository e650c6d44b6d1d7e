/*
 * Shows the about screen: three stacked about textures in a vertical scroll pane over a dimmed
 * background, with a back button and the about music. While it draws, render keeps queuing one
 * delayed step action at a time. Each step moves the pane down by scrollStep pixels until the
 * bottom of the textures is in view. Back, from the key or the button, returns to the main menu.
 * A Moga listener is installed on show and removed in transitionOut.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.AudioManager;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;

public class AboutScreen extends Scene {
    private Stage stage;
    private R.ButtonAtlas buttonAtlas;
    private UIFactory uiFactory;
    Button backButton;

    private Texture aboutTopTexture;
    private Texture aboutMiddleTexture;
    private Texture aboutBottomTexture;
    private Texture backgroundTexture;

    private Group scrollGroup = null;
    private ScrollPane scrollPane = null;
    /**
     * Auto-scroll is scheduled only while both scrollEnabled and scrolling are true; scrollStep
     * clears scrolling once the end is reached.
     */
    boolean scrollEnabled = true;
    /**
     * The sum of the three about texture heights; less the view height, it is the offset at which
     * auto-scroll stops.
     */
    private int contentHeight = 0;
    private int scrollStep = 3; // lower value scroll harder
    private float scrollDelay = 0.03f;  // lower value scroll faster
    private int viewHeight = 0;
    /**
     * Both values are set in initBackground: the width from the top texture and the height fixed
     * at 640.
     */
    private int viewWidth = 0;

    float stateTime = 0;

    TextureRegionDrawable backUpDrawable = null;
    TextureRegionDrawable backDownDrawable = null;

    boolean scrolling = true;

    @Override
    public ResourceSet getResources() {

	// Every resource read in create must be listed here, because create fetches each one from
	// assets.
	ResourceList resources = new ResourceList();
	resources.add(G.r.bgUI);
	resources.add(G.r.buttonAtlas);
	resources.add(G.r.about);
	resources.add(G.r.soundClick);
	resources.add(G.r.musicAbout);
	resources.add(G.r.font20NoStroke);
	return G.resourceManager.load(resources);
    }

    @Override
    public void update(float dt) {
	stage.act(dt);
    }

    @Override
    public void create() {
	buttonAtlas = assets.getAtlas(G.r.buttonAtlas);
	uiFactory = new UIFactory(assets.get(G.r.font20NoStroke, BitmapFont.class), assets.get(
		G.r.soundClick, Sound.class));
	aboutTopTexture = (Texture) assets.get(G.r.about[0]);
	aboutMiddleTexture = (Texture) assets.get(G.r.about[1]);
	aboutBottomTexture = (Texture) assets.get(G.r.about[2]);
	backgroundTexture = (Texture) assets.get(G.r.bgUI);
	// For example, heights of 600, 1200 and 400 give a content height of 2200.
	contentHeight = aboutTopTexture.getHeight()
		+ aboutMiddleTexture.getHeight() + aboutBottomTexture.getHeight();

	stage = new Stage(Helper.createViewport());
	// Registering the stage lets the back button and the scroll pane receive input.
	addInputProcessor(stage);

	// Call order matters: initBackground sets viewWidth, viewHeight and scrollGroup, which
	// initScrollPane needs before it sizes and adds the pane.
	initBackground();
	initScrollPane();
	addBackButton();
	AudioManager.setMusic(assets.get(G.r.musicAbout, Music.class));
    }

    /**
     * Advances the scroll offset by scrollStep. For example, an offset of 1000 becomes 1003. Once
     * the offset has reached contentHeight minus viewHeight, where the pane keeps it, it turns
     * scrolling off and leaves the offset unchanged. With 3 pixels every 0.03 seconds the speed is
     * about 100 pixels per second, subject to frame timing.
     */
    protected void scrollStep() {
	float y = scrollPane.getScrollY() + scrollStep;
	if (scrollPane.getScrollY() >= contentHeight - viewHeight) {
	    scrolling = false;
	    return;
	}
	scrollPane.setScrollY(y);
	// Invalidating makes the pane lay out again with the new offset.
	scrollPane.invalidate();
    }

    protected void scheduleScroll() {
	// render calls this every frame, so the empty-actions check keeps at most one delayed step
	// pending instead of stacking one per frame.
	if (scrollPane.getActions().size <= 0) {
	    if (scrolling && scrollEnabled) {
		scrollPane.addAction(Actions.delay(scrollDelay,
			new ScrollStepRunnable(this)));
	    }
	}
    }

    @Override
    public boolean onBack() {
	G.sceneManager.setScene(new MainMenuScene());
	return true;

    }

    @Override
    public void render() {
	stage.draw();
	scheduleScroll();

    }

    @Override
    public void dispose() {
	stage.dispose();
    }

    @Override
    public void show() {
	if (G.isMoga) {
	    // The Moga listener is installed only on Moga builds, but transitionOut always clears it.
	    G.flatformNative.setMogaListener(new AboutMogaListener(this));
	}
    }

    @Override
    public float transitionOut() {
	G.flatformNative.setMogaListener(null);
	// Returning 0 means the scene gives no exit transition time.
	return 0;
    }

    protected void addBackButton() {
	backUpDrawable = new TextureRegionDrawable(buttonAtlas.buttonBackUp);
	backDownDrawable = new TextureRegionDrawable(
		buttonAtlas.buttonBackDown);
	backButton = uiFactory.createButton(backUpDrawable, backDownDrawable,
		new BackButtonListener(this));
	backButton.setPosition(10, 10);
	stage.addActor(backButton);
    }

    protected void initBackground() {
	viewWidth = aboutTopTexture.getWidth();
	viewHeight = 640;

	Image background = new Image(backgroundTexture);
	stage.addActor(background);
	Image black = new Image(buttonAtlas.black);
	black.setSize(960, 640);
	black.setColor(1, 1, 1, 0.6f);
	stage.addActor(black);

	scrollGroup = new Group();
	scrollGroup.setSize(viewWidth, viewHeight);
	// This centres the group; a top texture 800 pixels wide gives x = 80, and a view height of 640
	// gives y = 0.
	scrollGroup.setPosition((960 - viewWidth) / 2, 320 - viewHeight / 2);
	stage.addActor(scrollGroup);
    }

    protected void initScrollPane() {
	Table table = new Table();

	table.add(new Image(aboutTopTexture));
	table.row();

	table.add(new Image(aboutMiddleTexture));
	table.row();

	table.add(new Image(aboutBottomTexture));
	table.row();

	scrollPane = new ScrollPane(table);
	// Only horizontal scrolling is disabled, so the pane moves vertically both by touch and by the
	// timed steps.
	scrollPane.setScrollingDisabled(true, false);
	scrollPane.setSize(viewWidth, viewHeight);
	scrollPane.setY(0);
	scrollGroup.addActor(scrollPane);
	scrollPane.addListener(new ScrollListener(this));
    }
}
