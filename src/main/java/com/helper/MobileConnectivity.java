package com.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobileConnectivity {
	public boolean isIntenetConnectionactive;

	public static MobileConnectivity checkNetworkConnections(Context context) {
		MobileConnectivity mobile = new MobileConnectivity();
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		mobile.isIntenetConnectionactive = info != null && info.isConnected();
		return mobile;
	}
}
