package com.dranonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.dranonex.constant.MyConstants;
import com.helper.SharedPreferencesHandler;
import com.helper.ToastConstants;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.SignUpServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
	private SignUpServer server;

	@Before
	public void startServer() throws Exception {
		server = new SignUpServer(0);
		server.start();
		MyConstants.URL = "http://127.0.0.1:" + server.getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop();
		SignUpActivity.isFacebook = false;
	}

	@Test
	public void signsUpByEmail() throws Exception {
		SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		fill(activity, "Ann", "Lee", "ann@example.com", "5551234567");

		AlertDialog alert = clickContinue(activity);

		assertEquals("Successfully registered", shadowOf(alert).getTitle());
		SharedPreferences preferences = activity.getSharedPreferences(
				SharedPreferencesHandler.PREFERENCES_NAME, Context.MODE_PRIVATE);
		assertEquals("1", preferences.getString("customers_id", null));
		assertEquals("Ann Lee", preferences.getString("customers_name", null));
		assertEquals("ann@example.com", preferences.getString("customers_email", null));
		assertEquals("(555) 123-4567", preferences.getString("customers_phone", null));
		assertEquals("N", server.customer("ann@example.com").get("facebook"));
		assertEquals("secret", server.customer("ann@example.com").get("password"));
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signsUpFromFacebookProfile() throws Exception {
		SignInActivity.firstName = "Bo";
		SignInActivity.lastName = "Ray";
		SignInActivity.email = "bo@example.com";
		SignInActivity.facebookID = "10204";
		SignUpActivity.isFacebook = true;
		SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		assertEquals("Bo", text(activity, R.id.fnamelabelet));
		assertEquals("Ray", text(activity, R.id.lnamelabelet));
		assertEquals("bo@example.com", text(activity, R.id.emaillabelet));
		field(activity, R.id.phonelabelet).setText("5550001111");

		assertEquals("Successfully registered", shadowOf(clickContinue(activity)).getTitle());

		Map<String, String> customer = server.customer("bo@example.com");
		assertEquals("Y", customer.get("facebook"));
		assertEquals("10204", customer.get("facebook_id"));
	}

	@Test
	public void showsWhyASignUpFails() throws Exception {
		SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		fill(activity, "Cy", "", "cy@example.com", "5551234567");
		assertEquals("Please enter all fields.", message(clickContinue(activity)));

		fill(activity, "Cy", "Ng", "cy@example", "5551234567");
		assertEquals("Please enter a valid email address.", message(clickContinue(activity)));

		fill(activity, "Cy", "Ng", "cy@example.com", "5551234567");
		clickContinue(activity);
		assertEquals("This e-mail address is already registered.", message(clickContinue(activity)));

		server.stop();
		fill(activity, "Di", "Ng", "di@example.com", "5551234567");
		assertEquals(ToastConstants.INTERNET_ServerError.toString(), message(clickContinue(activity)));

		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(ToastConstants.INTERNET_NOTAVAIL.toString(), message(clickContinue(activity)));
	}

	@Test
	public void formatsThePhoneFieldAsTheUserTypes() {
		SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		EditText phone = field(activity, R.id.phonelabelet);
		for (char c : "555x12345678".toCharArray()) {
			phone.getText().append(c);
		}
		assertEquals("(555) 123-4567", phone.getText().toString());
		for (int i = 0; i < 5; i++) {
			phone.getText().delete(phone.length() - 1, phone.length());
		}
		assertEquals("(555) 12", phone.getText().toString());
	}

	private static void fill(SignUpActivity activity, String first, String last, String email, String phone) {
		field(activity, R.id.fnamelabelet).setText(first);
		field(activity, R.id.lnamelabelet).setText(last);
		field(activity, R.id.emaillabelet).setText(email);
		field(activity, R.id.passwordlabelet).setText("secret");
		field(activity, R.id.phonelabelet).setText(phone);
	}

	private static EditText field(SignUpActivity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	private static String text(SignUpActivity activity, int id) {
		return field(activity, id).getText().toString();
	}

	private static String message(AlertDialog alert) {
		return shadowOf(alert).getMessage().toString();
	}

	/** Taps Continue and waits for the alert that the screen shows next, the sign-up's answer. */
	private static AlertDialog clickContinue(SignUpActivity activity) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(R.id.continuebtn).performClick();
		long deadline = System.currentTimeMillis() + 10000;
		while (ShadowAlertDialog.getLatestAlertDialog() == before && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
