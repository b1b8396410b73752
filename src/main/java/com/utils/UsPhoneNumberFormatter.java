package com.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Formats a phone field as a US number while the user types: 5551234567 becomes
 * "(555) 123-4567". Only digits are kept, ten at most. A separator is written only once a digit
 * follows it, so deleting from the end removes digits and never meets a separator.
 */
public class UsPhoneNumberFormatter implements TextWatcher {
	private final WeakReference<EditText> mWeakEditText;
	private boolean mFormatting;

	public UsPhoneNumberFormatter(WeakReference<EditText> weakEditText) {
		this.mWeakEditText = weakEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mFormatting || mWeakEditText.get() == null) {
			return;
		}
		String digits = s.toString().replaceAll("[^0-9]", "");
		if (digits.length() > 10) {
			digits = digits.substring(0, 10);
		}
		StringBuilder formatted = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i == 0) {
				formatted.append('(');
			} else if (i == 3) {
				formatted.append(") ");
			} else if (i == 6) {
				formatted.append('-');
			}
			formatted.append(digits.charAt(i));
		}
		if (!formatted.toString().equals(s.toString())) {
			mFormatting = true;
			s.replace(0, s.length(), formatted);
			mFormatting = false;
			Selection.setSelection(s, s.length());
		}
	}
}
