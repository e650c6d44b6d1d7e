/*
 * The gold shop: four packs of gold, each a button that asks the platform to buy its product
 * (ShopItemClickListener). A paid purchase adds the gold, saves and shows a MessageDialog. The
 * close button and the back key run onExit when there is one, close the shop when it was pushed
 * over a game, and otherwise go to the main menu.
 */
package com.talvovex.heavyweapon.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.common.G;
import com.talvovex.common.Helper;
import com.talvovex.common.R;
import com.talvovex.common.UIFactory;
import com.talvovex.jarvis.resource.ResourceList;
import com.talvovex.jarvis.resource.ResourceSet;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.text.TextUtil;
import com.talvovex.jarvis.ui.action.ActionHelper;

public class ShopScreen extends Scene {
	/** One pack of gold and the store product that sells it. */
	static class Item {
		final String name;
		private final String productId;
		private final int reward;

		Item(String name, String productId, int reward) {
			this.name = name;
			this.productId = productId;
			this.reward = reward;
		}

		String getProductId() {
			return productId;
		}

		int getReward() {
			return reward;
		}
	}

	final Item[] items = { new Item("Pile of gold", "gold_5000", 5000), new Item("Bag of gold", "gold_20000", 20000),
			new Item("Chest of gold", "gold_50000", 50000), new Item("Vault of gold", "gold_100000", 100000) };

	private final Runnable onExit;
	private final boolean overGame;
	private Stage stage;
	private Group root;
	private Label goldLabel;

	public ShopScreen(Runnable onExit) {
		this.onExit = onExit;
		this.overGame = false;
	}

	/** overGame: pushed over a level, closing returns to it. */
	public ShopScreen(boolean overGame) {
		this.onExit = null;
		this.overGame = overGame;
	}

	@Override
	public ResourceSet getResources() {
		ResourceList r = new ResourceList();
		r.add(G.r.buttonAtlas, G.r.bgUI, G.r.boarSaveMe, G.r.font20NoStroke, G.r.fontButton, G.r.soundClick);
		return G.resourceManager.load(r);
	}

	@Override
	public void create() {
		R.ButtonAtlas atlas = assets.getAtlas(G.r.buttonAtlas);
		stage = new Stage(Helper.createViewport());
		addInputProcessor(stage);
		stage.addActor(new Image(assets.get(G.r.bgUI, Texture.class)));
		Image dim = new Image(atlas.black);
		dim.setSize(960, 640);
		dim.setColor(1, 1, 1, 0.6f);
		stage.addActor(dim);

		root = new Group();
		root.setSize(960, 640);
		stage.addActor(root);
		UIFactory ui = new UIFactory(assets.get(G.r.font20NoStroke, BitmapFont.class),
				assets.get(G.r.soundClick, Sound.class));
		ui.createLabelStyleFontButton(assets.get(G.r.fontButton, BitmapFont.class));

		Label title = new Label("GOLD SHOP", ui.labelstyleButton);
		title.setPosition(480 - title.getPrefWidth() / 2, 570);
		root.addActor(title);
		Image money = new Image(atlas.iconMoney);
		money.setPosition(380, 480);
		root.addActor(money);
		goldLabel = new Label("", ui.labelstyleButton);
		goldLabel.setPosition(450, 490);
		root.addActor(goldLabel);

		// Four cards of 200x260 in a row, on the board texture (greyed while pressed); each shows
		// the gold icon, the pack's name and reward.
		TextureRegionDrawable card = new TextureRegionDrawable(assets.get(G.r.boarSaveMe, Texture.class));
		for (int i = 0; i < items.length; i++) {
			Button button = ui.createButton(card, card.tint(Color.GRAY), new ShopItemClickListener(this, i));
			button.setSize(200, 260);
			button.setPosition(30 + i * 230, 170);
			Image icon = new Image(atlas.iconMoney);
			icon.setPosition((200 - icon.getWidth()) / 2, 140);
			button.addActor(icon);
			Label name = new Label(items[i].name, ui.labelstyle20nostroke);
			name.setPosition((200 - name.getPrefWidth()) / 2, 90);
			button.addActor(name);
			Label reward = new Label("+" + TextUtil.formatNumber(items[i].getReward()), ui.labelstyleButton);
			reward.setColor(Color.YELLOW);
			reward.setPosition((200 - reward.getPrefWidth()) / 2, 30);
			button.addActor(reward);
			root.addActor(button);
		}

		Button close = ui.createButton(new TextureRegionDrawable(atlas.buttonBackUp),
				new TextureRegionDrawable(atlas.buttonBackDown), new ShopCloseListener(this));
		close.setPosition(30, 25);
		root.addActor(close);
	}

	/** A paid purchase: add the gold, save and tell the player; show() updates the gold label. */
	void onPurchaseSuccess(int reward) {
		G.config.IncreaseGold(reward);
		G.configSaver.save();
		G.sceneManager.pushScene(new MessageDialog("Purchase", "You received " + TextUtil.formatNumber(reward) + " gold"));
	}

	@Override
	public void show() {
		goldLabel.setText(TextUtil.formatNumber(G.config.getGold()));
	}

	@Override
	public boolean onBack() {
		if (onExit != null) {
			onExit.run();
		} else if (overGame) {
			close();
		} else {
			G.sceneManager.setScene(new MainMenuScene());
		}
		return true;
	}

	/** Over a game, the level below stops updating. */
	@Override
	public boolean isModal() {
		return overGame;
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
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
	public float transitionIn() {
		root.addAction(ActionHelper.moveFromY(640, 0.4f, Interpolation.exp10Out));
		return 0.4f;
	}

	@Override
	public float transitionOut() {
		root.addAction(ActionHelper.moveTo(0, 640, 0.2f, Interpolation.exp5In));
		return 0.2f;
	}
}
