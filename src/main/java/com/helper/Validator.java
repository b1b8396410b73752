package com.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Patterns;

public class Validator {

	public static void displyAlertWithPostiveButton(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	public static boolean isEmailValidAlert(Context context, String email, boolean showAlert) {
		boolean valid = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
		if (!valid && showAlert) {
			displyAlertWithPostiveButton(context, "Please enter a valid email address.");
		}
		return valid;
	}
}
