/*
 * Runs on the UI thread for each glide tick and compares the wheel's offset with a row-centred
 * position. Within 6 pixels, it sets the offset exactly there, zeroes the velocity and calls
 * scrollToSelected. It always redraws, so onDraw applies the current velocity.
 */
package com.app.ui.datepicker;

class WheelSnapRunnable implements Runnable {
    final ScrollWheel wheel;

    WheelSnapRunnable(ScrollWheel wheel) {
        this.wheel = wheel;
    }

    // stops the wheel once it is within one step of an item boundary
    @Override
    public void run() {
        if(wheel.scrollVelocity > 0f) {
            // remainder is the offset's distance from a multiple of itemHeight. target is the
            // remainder a centred offset has: with height 183 and row height 43, span is about
            // 3.26 and target is about 43 * 0.63 = 27, matching 70 = 43 + 27.
            float remainder = wheel.scrollOffset - (((float)(((int)(wheel.scrollOffset / wheel.itemHeight))))) * wheel.itemHeight;
            float span = (((float)wheel.getHeight())) / wheel.itemHeight - 1f;
            float target = wheel.itemHeight * (span / 2f - (((float)(((int)(span / 2f))))));
            // For a negative offset the remainder is measured from the other side, so target
            // becomes row height minus target. Here 43 - 27 = 16 matches offset -16, which centres
            // index 2.
            if(remainder < 0f) {
                remainder *= -1f;
                target = target - wheel.itemHeight;
                target *= -1f;
            }

            // The window of 6 pixels either way matches the glide step of 6 pixels per draw.
            if(target - remainder <= 6f && target - remainder >= -6f) {
                wheel.scrollOffset = wheel.scrollOffset - remainder + target;
                wheel.scrollVelocity = 0f;
                // scrollToSelected cancels the Timer, rounds the offset onto the row and reports
                // the index.
                wheel.scrollToSelected();
            }
        }

        // The same check for velocity below zero. After a snap in the block above, velocity is 0,
        // so this block is skipped.
        if(wheel.scrollVelocity < 0f) {
            float remainder_1 = wheel.scrollOffset - (((float)(((int)(wheel.scrollOffset / wheel.itemHeight))))) * wheel.itemHeight;
            float span_1 = (((float)wheel.getHeight())) / wheel.itemHeight - 1f;
            float target_1 = wheel.itemHeight * (span_1 / 2f - (((float)(((int)(span_1 / 2f))))));
            if(remainder_1 < 0f) {
                remainder_1 *= -1f;
                target_1 = target_1 - wheel.itemHeight;
                target_1 *= -1f;
            }

            if(target_1 - remainder_1 <= 6f && target_1 - remainder_1 >= -6f) {
                wheel.scrollOffset = wheel.scrollOffset - remainder_1 + target_1;
                wheel.scrollVelocity = 0f;
                wheel.scrollToSelected();
            }
        }

        wheel.invalidate();
    }
}
