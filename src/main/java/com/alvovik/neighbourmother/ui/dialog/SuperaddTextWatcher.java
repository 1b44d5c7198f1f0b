/*
 * Normalizes the leading characters of an amount field after every edit, working only in
 * afterTextChanged.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tidies the amount the attache types. DecimalInputFilter already keeps it to 3 integer digits
 * and 2 decimals; this gives a leading point its zero (".5" → "0.5") and drops a leading zero
 * before a digit ("05" → "5"). Each edit goes through the filter again.
 */
class SuperaddTextWatcher implements TextWatcher {
	final OrderSuperadditionCostDialog dialog;

	SuperaddTextWatcher(OrderSuperadditionCostDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Editing s calls afterTextChanged again, so the rules repeat until the text is stable:
		// "007" loses one zero, then another, and ends as "7", while "0.5" and a lone "0" stay as
		// they are.
		String amount = s.toString();
		if (amount.startsWith(".")) {
			s.insert(0, "0");
		} else if (amount.length() > 1 && amount.charAt(0) == '0' && amount.charAt(1) != '.') {
			s.delete(0, 1);
		}
	}
}
