/*
 * Runnable of the message dialog's OK button: closes the dialog through its back handling.
 */
package com.talvovex.heavyweapon.screen;

class MessageOkTask implements Runnable {
	final MessageDialog dialog;

	MessageOkTask(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.onBack();
	}
}
