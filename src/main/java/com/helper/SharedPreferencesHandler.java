package com.helper;

import android.content.Context;

public class SharedPreferencesHandler {
	public static final String PREFERENCES_NAME = "com.dranonex.app";

	public static void setStringValues(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.edit().putString(key, value).apply();
	}
}
