/*
 * Reformats an amount field as the user types so it always shows a whole number followed by ".00
 * ", capped at 100000, with the cursor just before the dot. Only onTextChanged does any work.
 * lastValue holds the text this watcher last wrote, so the change fired by its own setText call
 * matches it and is skipped rather than looping.
 */
package com.app.ui.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountTextWatcher implements TextWatcher {
    final BasePaymentView owner;
    final EditText amountField;
    String lastValue;

    AmountTextWatcher(BasePaymentView owner, EditText amountField) {
        this.owner = owner;
        this.amountField = amountField;
        // Starting at "0" means the first real edit never matches and is always reformatted.
        this.lastValue = "0";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String value;
        // This guard stops recursion: setText below re-enters this method with exactly lastValue.
        if (!lastValue.equals(charSequence.toString())) {
            String curText = charSequence.toString().replaceAll("[^0-9]+", "");
            if (curText.length() > 0) {
                // The lookahead keeps one digit, so "000" becomes "0", not an empty string.
                value = curText.replaceFirst("^0+(?=.)", "");
                // All digits, cents included, are read and the last two are dropped. Typing 4 into
                // "123.00 ", the cursor before the dot, gives "123400", which becomes 1234.00.
                int curValue = value.length() > 9 ? 100000 : Integer.parseInt(value) / 100;
                // This clamp catches values up to 9999999 that the length check lets through, for
                // example "999999999" divided by 100.
                if (curValue > 100000) {
                    curValue = 100000;
                }
                lastValue = curValue + ".00 ";
                amountField.setText(lastValue);
                // Length minus 4 puts the cursor before ".00 ". For "1234.00 " that is position 4.
                amountField.setSelection(lastValue.length() - 4);
            }
            else {
                lastValue = "0.00";
                amountField.setText(lastValue);
                // With "0.00" this is position 1, just after the leading 0.
                amountField.setSelection(lastValue.length() - 3);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
