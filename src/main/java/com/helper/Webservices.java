package com.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Webservices {

	/** Sends a GET to url and returns the body; a failed connection or an HTTP error status throws. */
	public static String ApiCallGet(String url, Context context) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
