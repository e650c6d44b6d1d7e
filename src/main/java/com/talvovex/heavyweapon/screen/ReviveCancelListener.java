/*
 * Cancel handler for ReviveDialog. It closes the dialog through onBack without spending gold.
 */
package com.talvovex.heavyweapon.screen;

class ReviveCancelListener implements Runnable {

    final ReviveDialog dialog;

    ReviveCancelListener(ReviveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.onBack();
    }
}
