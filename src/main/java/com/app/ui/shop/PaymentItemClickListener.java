/*
 * Jumps the owning payment view to a fixed step on click by calling owner.showStep with the index
 * captured at construction.
 */
package com.app.ui.shop;

import android.view.View;

class PaymentItemClickListener implements View.OnClickListener {
    final BasePaymentView owner;
    final int index;

    PaymentItemClickListener(BasePaymentView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.showStep(index);
    }
}
