package com.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Webservices {

	/**
	 * Posts the form-encoded params to url and returns the reply's body; a failed connection or an
	 * HTTP error status throws.
	 */
	public static String ApiCallPost(String url, String params, Context context) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = con.getOutputStream()) {
			out.write(params.getBytes("UTF-8"));
		}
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
