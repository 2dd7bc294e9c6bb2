/*
 * Calls finishChip on its starter's AnimChip; ChipAnimStarter posts this task onto the activity's
 * UI thread.
 */
package com.app.animation;

class ChipAnimFinisher implements Runnable {
    final ChipAnimStarter owner;

    ChipAnimFinisher(ChipAnimStarter p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.chip.finishChip();
    }
}
