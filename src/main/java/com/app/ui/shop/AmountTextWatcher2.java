/*
 * Keeps an amount field in the form $N.00, where N is a whole number from 0 to 100000. It rewrites
 * the text on every change and puts the cursor just before the .00.
 */
package com.app.ui.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Locale;

class AmountTextWatcher2 implements TextWatcher {

	final EditText amountEdit;
	String previousString;
	NumberFormat numberFormat;

	final PaymentView owner;

	AmountTextWatcher2(PaymentView paymentView, EditText editText) {
		owner = paymentView;
		previousString = "0";
		numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		amountEdit = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int after, int count) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// This skips the nested call that setText below triggers, because at that moment the field
		// text equals previousString.
		if (!previousString.equals(s.toString())) {
			String cleanString = s.toString().replaceAll("[^0-9]+", "");
			if (cleanString.length() > 0) {
				// the last two digits are the cents part, which is always reset to .00
				BigInteger parsedValue = new BigInteger(cleanString).divide(BigInteger.valueOf(100));
				// The cap works like this: typing 5 into $100000.00 gives the digits 100000500,
				// which is 1000005 after dividing, and min turns that into 100001, which becomes
				// 100000.
				int inputValue = parsedValue.min(BigInteger.valueOf(100001)).intValue();
				if (inputValue > 100000) {
					inputValue = 100000;
				}
				previousString = "$" + inputValue + ".00";
			} else {
				previousString = "$0.00";
			}

			amountEdit.setText(previousString);
			amountEdit.setSelection(previousString.length() - 3);
			// The trailing space keeps the stored string from matching any later text in the
			// field, so the next edit is always reformatted.
			previousString += " ";
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
