/*
 * The services of the platform the game runs on: analytics, store pages, purchases, the exit,
 * system dialogs and the Moga gamepad. The launcher of each platform hands one in.
 */
package com.talvovex.common;

public abstract class NativeFlatform {
	public RunSpecific.Platform platform;

	/** Receives the buttons of a Moga gamepad. */
	public interface MogaListener {
		void onButtonADown();

		void onButtonAUp();

		void onButtonBDown();

		void onButtonBUp();

		void onButtonXDown();

		void onButtonXUp();

		void onButtonYDown();

		void onButtonYUp();

		void onButtonStartDown();

		void onButtonStartUp();

		void onDPadUpDown();

		void onDPadUpUp();

		void onDPadDownDown();

		void onDPadDownUp();

		void onDPadLeftDown();

		void onDPadLeftUp();

		void onDPadRightDown();

		void onDPadRightUp();
	}

	/** Called with the product id once a purchase has been paid. */
	public interface InputResultPurchase {
		void purchase(String id);
	}

	public abstract void analytic(String event, String key, int value);

	public abstract void analytic(String event, String key, String value);

	public abstract void moreGame(String url);

	public abstract void onExit();

	public abstract void purchase(String productId, InputResultPurchase result);

	public abstract void setMogaListener(MogaListener listener);

	public abstract void showDialogYesNo(String title, String message, String yes, String no, Runnable onYes);
}
