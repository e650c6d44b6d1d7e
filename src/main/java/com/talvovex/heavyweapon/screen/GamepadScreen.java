/*
 * Shows a gamepad picture with a "press A" image below it, inside a group that starts one screen
 * height above the view and slides down in transitionIn, over a dim layer at 70% alpha. The atlas
 * is supplied by the caller, so getResources loads only the gamepad texture. When Moga is
 * active, show installs GamepadScreenMogaListener, and transitionOut and onPause both remove it.
 * fadeOut and fadeIn each run a half-second alpha change and then pass the image to a runnable.
 * The back key closes the screen.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class GamepadScreen extends Scene {

  private Stage stage;
  private Image gamepadImage;
  private Image pressAImage;
  private Group group;
  private R.ButtonAtlas atlas;

  public GamepadScreen(R.ButtonAtlas atlas) {
    this.atlas = atlas;
  }

  public static void fadeOut(Image image) {
    // Fades to alpha 0 over 0.5 s, and only after that runs ImageFadeOutRunnable on the same
    // image.
    image.addAction(ActionHelper.sequence(ActionHelper.alpha(0.0f, 0.5f),
      ActionHelper.run(new ImageFadeOutRunnable(image))));
  }

  public static void fadeIn(Image image) {
    // Fades to alpha 1 over 0.5 s, then runs ImageFadeInRunnable on the same image.
    image.addAction(ActionHelper.sequence(ActionHelper.alpha(1.0f, 0.5f),
      ActionHelper.run(new ImageFadeInRunnable(image))));
  }

  @Override
  public ResourceSet getResources() {
    ResourceList assetPreloader = new ResourceList();
    assetPreloader.add(G.r.gamePad);
    return G.resourceManager.load(assetPreloader);
  }

  @Override
  public void update(float delta) {
    stage.act(delta);
  }

  @Override
  public float transitionIn() {
    // Moves the group from its starting y of 640 down to 0, returning the same 0.2 s duration.
    group.addAction(ActionHelper.moveTo(group.getX(), 0, 0.2f, Interpolation.exp10Out));
    return 0.2f;
  }

  @Override
  public void create() {
    stage = new Stage(Helper.createViewport());
    addInputProcessor(stage);

    Image dimImage = new Image(atlas.black);
    dimImage.getColor().a = 0.7f;
    stage.addActor(dimImage);

    this.group = new Group();
    group.setPosition(0, 0);
    group.setWidth(960);
    group.setHeight(640);
    // This later call is the one that takes effect: the group starts at y 640, above the view,
    // until transitionIn moves it down.
    group.setPosition(0, 640);
    stage.addActor(group);

    gamepadImage = new Image((Texture) assets.get(G.r.gamePad));
    // Centres the picture in 960x640; a 400x300 image lands at (280,170), and a 200x40 "press A"
    // image then goes at (380,130), directly below it.
    gamepadImage.setPosition((960 - gamepadImage.getWidth()) / 2,
      (640 - gamepadImage.getHeight()) / 2);
    group.addActor(gamepadImage);

    pressAImage = new Image(atlas.gamepadPressA);
    pressAImage.setPosition((960 - pressAImage.getWidth()) / 2,
      gamepadImage.getY() - pressAImage.getHeight());
    group.addActor(pressAImage);
    // Starts the first fade as soon as the screen is built.
    fadeOut(pressAImage);

  }

  @Override
  public boolean onBack() {
    close();
    return true;
  }

  @Override
  public void render() {
    stage.draw();
  }

  @Override
  public void dispose() {
    this.stage.dispose();
  }

  @Override
  public float transitionOut() {
    G.flatformNative.setMogaListener(null);
    // Returning 0 makes the exit immediate, with no slide-out.
    return 0.0f;
  }

  @Override
  public void show() {
    if (G.isMoga) {
      G.flatformNative.setMogaListener(new GamepadScreenMogaListener(this));
    }
  }

  @Override
  public void onPause() {
    G.flatformNative.setMogaListener(null);
  }
}
