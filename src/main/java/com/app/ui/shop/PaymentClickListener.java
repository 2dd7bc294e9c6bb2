/*
 * Captures one payment option's product id, name, amount text, currency, position and SMS flag
 * when it is built. On click it passes them unchanged to owner.onOptionSelected, so each option
 * button carries its own copy of this data.
 */
package com.app.ui.shop;

import android.view.View;

class PaymentClickListener implements View.OnClickListener {
    final BasePaymentView owner;
    final String productId, productName, amountText, currencyCode;
    /**
     * In XsollaPaymentView this value becomes selectedIndex and picks the coin pack from its list.
     */
    final int index;
    final boolean isSms;

    PaymentClickListener(BasePaymentView owner, String productId, String productName, String amountText,
                         String currencyCode, int index, boolean isSms) {
        this.owner = owner;
        this.productId = productId;
        this.productName = productName;
        this.amountText = amountText;
        this.currencyCode = currencyCode;
        this.index = index;
        this.isSms = isSms;
    }

    @Override
    public void onClick(View view) {
        owner.onOptionSelected(productId, productName, amountText, currencyCode, index, isSms);
    }
}
