/*
 * Moves chip completion onto the UI thread by posting a ChipAnimFinisher, which calls finishChip
 * on the same AnimChip.
 */
package com.app.animation;

class ChipAnimStarter implements Runnable {
    final AnimChip chip;

    ChipAnimStarter(AnimChip p_Chip) {
        chip = p_Chip;
    }

    @Override
    public void run() {
        chip.activity.runOnUiThread(new ChipAnimFinisher(this));
    }
}
