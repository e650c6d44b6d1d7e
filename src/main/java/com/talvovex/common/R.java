/*
 * The game's resources: a handle for each asset the scenes load, and the regions of the button
 * atlas under the names the scenes read.
 */
package com.talvovex.common;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talvovex.jarvis.resource.ResourceHandle;

public class R {
	private static final String FONT = "com/badlogic/gdx/utils/lsans-15.fnt";
	private static final String EFFECT = "effects/eff.p";

	public final ResourceHandle buttonAtlas = new ResourceHandle("ui/buttons.atlas", TextureAtlas.class);
	public final ResourceHandle bgUI = texture("bgUI");
	public final ResourceHandle logo_tank_batle = texture("logo_tank_batle");
	public final ResourceHandle frameMenu = texture("frameMenu");
	public final ResourceHandle tutorialBoard = texture("tutorialBoard");
	public final ResourceHandle tutorialIndicator = texture("tutorialIndicator");
	public final ResourceHandle tutorial_NPC = texture("tutorial_NPC");
	public final ResourceHandle gamePad = texture("gamePad");
	public final ResourceHandle boarPause = texture("boarPause");
	public final ResourceHandle boarSaveMe = texture("boarSaveMe");
	public final ResourceHandle boardLose = texture("boardLose");
	public final ResourceHandle boardSetting = texture("boardSetting");
	public final ResourceHandle boardVictory = texture("boardVictory");
	public final ResourceHandle[] about = { texture("about0"), texture("about1"), texture("about2") };
	public final ResourceHandle eff_menu = new ResourceHandle(EFFECT, ParticleEffect.class);
	public final ResourceHandle eff_victory = new ResourceHandle(EFFECT, ParticleEffect.class);
	public final ResourceHandle eff_lose = new ResourceHandle(EFFECT, ParticleEffect.class);
	public final ResourceHandle musicMenu = new ResourceHandle("sounds/musicMenu.ogg", Music.class);
	public final ResourceHandle musicAbout = new ResourceHandle("sounds/musicAbout.ogg", Music.class);
	public final ResourceHandle soundClick = new ResourceHandle("sounds/soundClick.ogg", Sound.class);
	public final ResourceHandle soundWin = new ResourceHandle("sounds/soundWin.ogg", Sound.class);
	public final ResourceHandle soundLose = new ResourceHandle("sounds/soundLose.ogg", Sound.class);
	public final ResourceHandle fontButton = new ResourceHandle(FONT, BitmapFont.class);
	public final ResourceHandle font20NoStroke = new ResourceHandle(FONT, BitmapFont.class);

	private static ResourceHandle texture(String name) {
		return new ResourceHandle("ui/" + name + ".png", Texture.class);
	}

	/** The regions of the button atlas, found by name; indexed regions come as arrays. */
	public static class ButtonAtlas {
		public final TextureRegion black, player, gunMissle, iconMoney, loading, loading2, gamepadPressA, buttonCount;
		public final TextureRegion buttonBackUp, buttonBackDown, buttonEndlessUp, buttonEndlessDown;
		public final TextureRegion buttonFacebookUp, buttonFacebookDown, buttonInfoUp, buttonInfoDown;
		public final TextureRegion buttonMissionUp, buttonMissionDown, buttonMoreGamesUp, buttonMoreGamesDown;
		public final TextureRegion buttonRateUp, buttonRateDown, buttonSettingUp, buttonSettingDown;
		public final TextureRegion buttonShopUp, buttonShopDown, buttonUpgradeUp, buttonUpgradeDown;
		public final TextureRegion buttonWorldMapUp, buttonWorldMapDown;
		public final TextureRegion buttonsettingmusic, buttonsettingsound, buttonsettingtouchpad, buttonsettingvibrate;
		public final TextureRegion[] gun, gunFlak, gunElectric, gunRocket, stars;
		public final TextureRegion[] button_ok, button_cancel, button_main_game, button_play_again, button_restart;
		public final TextureRegion[] button_resume, button_upgrade, buttoncheckbox, buttoncontinues;
		private final TextureAtlas atlas;

		public ButtonAtlas(TextureAtlas atlas) {
			this.atlas = atlas;
			black = atlas.findRegion("black");
			player = atlas.findRegion("player");
			gunMissle = atlas.findRegion("gunMissle");
			iconMoney = atlas.findRegion("iconMoney");
			loading = atlas.findRegion("loading");
			loading2 = atlas.findRegion("loading2");
			gamepadPressA = atlas.findRegion("gamepadPressA");
			buttonCount = atlas.findRegion("buttonCount");
			buttonBackUp = atlas.findRegion("buttonBackUp");
			buttonBackDown = atlas.findRegion("buttonBackDown");
			buttonEndlessUp = atlas.findRegion("buttonEndlessUp");
			buttonEndlessDown = atlas.findRegion("buttonEndlessDown");
			buttonFacebookUp = atlas.findRegion("buttonFacebookUp");
			buttonFacebookDown = atlas.findRegion("buttonFacebookDown");
			buttonInfoUp = atlas.findRegion("buttonInfoUp");
			buttonInfoDown = atlas.findRegion("buttonInfoDown");
			buttonMissionUp = atlas.findRegion("buttonMissionUp");
			buttonMissionDown = atlas.findRegion("buttonMissionDown");
			buttonMoreGamesUp = atlas.findRegion("buttonMoreGamesUp");
			buttonMoreGamesDown = atlas.findRegion("buttonMoreGamesDown");
			buttonRateUp = atlas.findRegion("buttonRateUp");
			buttonRateDown = atlas.findRegion("buttonRateDown");
			buttonSettingUp = atlas.findRegion("buttonSettingUp");
			buttonSettingDown = atlas.findRegion("buttonSettingDown");
			buttonShopUp = atlas.findRegion("buttonShopUp");
			buttonShopDown = atlas.findRegion("buttonShopDown");
			buttonUpgradeUp = atlas.findRegion("buttonUpgradeUp");
			buttonUpgradeDown = atlas.findRegion("buttonUpgradeDown");
			buttonWorldMapUp = atlas.findRegion("buttonWorldMapUp");
			buttonWorldMapDown = atlas.findRegion("buttonWorldMapDown");
			buttonsettingmusic = atlas.findRegion("buttonsettingmusic");
			buttonsettingsound = atlas.findRegion("buttonsettingsound");
			buttonsettingtouchpad = atlas.findRegion("buttonsettingtouchpad");
			buttonsettingvibrate = atlas.findRegion("buttonsettingvibrate");
			gun = regions("gun");
			gunFlak = regions("gunFlak");
			gunElectric = regions("gunElectric");
			gunRocket = regions("gunRocket");
			stars = regions("stars");
			button_ok = regions("button_ok");
			button_cancel = regions("button_cancel");
			button_main_game = regions("button_main_game");
			button_play_again = regions("button_play_again");
			button_restart = regions("button_restart");
			button_resume = regions("button_resume");
			button_upgrade = regions("button_upgrade");
			buttoncheckbox = regions("buttoncheckbox");
			buttoncontinues = regions("buttoncontinues");
		}

		private TextureRegion[] regions(String name) {
			return atlas.findRegions(name).toArray(TextureRegion.class);
		}
	}
}
