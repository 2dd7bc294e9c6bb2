/*
 * Passes its amount field and fixed flag to owner.setupInput on click, where the flag arrives as
 * setupInput's sendSms argument. In XsollaPaymentView that method is empty.
 */
package com.app.ui.shop;

import android.view.View;
import android.widget.EditText;

class SubmitClickListener implements View.OnClickListener {
    final BasePaymentView owner;
    final EditText amountField;
    final boolean flag;

    SubmitClickListener(BasePaymentView owner, EditText amountField, boolean flag) {
        this.owner = owner;
        this.amountField = amountField;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        owner.setupInput(amountField, this.flag);
    }
}
