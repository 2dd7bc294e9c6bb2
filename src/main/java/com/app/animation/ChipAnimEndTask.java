/*
 * When run, hands its stored AnimationSet to AnimChip.onAnimationEnd, so the end handling for a
 * chip's set can be queued and run later.
 */
package com.app.animation;

import android.view.animation.AnimationSet;

class ChipAnimEndTask implements Runnable {
    final AnimChip chip;
    final AnimationSet set;

    ChipAnimEndTask(AnimChip p_Chip, AnimationSet p_Set) {
        this.chip = p_Chip;
        this.set = p_Set;
    }

    @Override
    public void run() {
        this.chip.onAnimationEnd(set);
    }
}
