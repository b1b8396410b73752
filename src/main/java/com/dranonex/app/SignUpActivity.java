/*
 * Collects a new customer's name, email, password and phone, checks them, and posts them to the
 * server's sign_up.php on a background task. The continue button's click handler checks the fields
 * and the network, then starts one of two nearly identical tasks depending on the static
 * isFacebook flag. The Facebook variant also pre-fills name and email from SignInActivity's static
 * fields and sends facebook=Y with the Facebook id. Both tasks share the activity's single
 * progress_dialog. On success they copy the returned customer fields into MyConstants statics and
 * SharedPreferences, and each maps the status error string to an alert in onPostExecute.
 */
package com.dranonex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.constant.MyConstants;
import com.helper.MobileConnectivity;
import com.helper.SharedPreferencesHandler;
import com.helper.ToastConstants;
import com.helper.Validator;
import com.helper.Webservices;
import com.utils.UsPhoneNumberFormatter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends Activity  {
	EditText mFirstName, mLastName, mEmail, mPassword, mNumber;
	TextView mContinuebtn;
	Typeface futuraBold, futurareguler;
	ImageView left_image_button, right_image_button;
	TextView mTopBarTitle, txtCounterValue;
	SignUpActivity login;
	MobileConnectivity mobile;
	Dialog progress_dialog;
	/**
	 * This class only reads this flag, in onCreate and on every continue click; while it is false
	 * the fields start empty and the plain SignupAsyncTask is used.
	 */
	public static Boolean isFacebook = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen and no-title are requested before setContentView, because Android rejects
		// requestWindowFeature once content has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signup_screen);
		// Kept so the inner classes can pass the activity as a Context to the network check, the
		// ProgressDialog and the web service call.
		login = this;

		left_image_button = (ImageView) findViewById(R.id.left_image_button);
		mFirstName = (EditText) findViewById(R.id.fnamelabelet);
		mLastName = (EditText) findViewById(R.id.lnamelabelet);
		mEmail = (EditText) findViewById(R.id.emaillabelet);
		mPassword = (EditText) findViewById(R.id.passwordlabelet);
		mNumber = (EditText) findViewById(R.id.phonelabelet);
		mContinuebtn = (TextView) findViewById(R.id.continuebtn);
		right_image_button = (ImageView) findViewById(R.id.right_image_button);
		right_image_button.setVisibility(View.INVISIBLE);
		txtCounterValue = (TextView) findViewById(R.id.txtCounterValue);
		txtCounterValue.setVisibility(View.INVISIBLE);
		mTopBarTitle = (TextView) findViewById(R.id.titletopbar);
		mTopBarTitle.setText(getResources()
				.getString(R.string.title_sign_up));

		// One transparent, non-cancelable dialog serves both tasks: shown in onPreExecute and
		// dismissed in onPostExecute, so the user cannot dismiss it while a request is running.
		progress_dialog = new Dialog(this);
		progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress_dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		progress_dialog.setCancelable(false);
		progress_dialog.setContentView(R.layout.custom_progress_dialog);

		// Runs after every findViewById above, so the fields it fills already exist.
		if (isFacebook) {
			dataset();
		}

		// The formatter reformats the phone number as it is typed; it holds the EditText only
		// through a weak reference.
		UsPhoneNumberFormatter addLineNumberFormatter = new UsPhoneNumberFormatter(
				new WeakReference<EditText>(mNumber));
		mNumber.addTextChangedListener(addLineNumberFormatter);

		mContinuebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Fields are trimmed first, so whitespace-only input such as "   " counts as empty
				// and shows the alert instead of sending a request.
				if (mEmail.getText().toString().trim().equals("")
						|| mFirstName.getText().toString().trim().equals("")
						|| mLastName.getText().toString().trim().equals("")
						|| mNumber.getText().toString().trim().equals("")) {
					Validator.displyAlertWithPostiveButton(SignUpActivity.this,
							"Please enter all fields.");
				} else if (Validator.isEmailValidAlert(SignUpActivity.this,
						mEmail.getText().toString(), true)) {
					// Connectivity is checked on each click, so a connection restored between taps
					// is picked up.
					mobile = MobileConnectivity
							.checkNetworkConnections(login);
					if (mobile.isIntenetConnectionactive == true) {
						// A new task instance is created per click because an AsyncTask can be
						// executed only once.
						if (isFacebook) {
							new FaceBookSignupAsyncTask().execute();
						} else {
							new SignupAsyncTask().execute();
						}
					} else {
						Validator.displyAlertWithPostiveButton(
								SignUpActivity.this,
								ToastConstants.INTERNET_NOTAVAIL.toString());
					}
				}

			}
		});

		left_image_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// overridePendingTransition is called right after finish so the slide animation
				// applies to this exit.
				finish();
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		});

	}
	
	/**
	 * Copies name and email from SignInActivity's static fields; phone and password are still left
	 * for the user to type.
	 */
	private void dataset() {
		mFirstName.setText(SignInActivity.firstName);
		mLastName.setText(SignInActivity.lastName);
		mEmail.setText(SignInActivity.email);
	}

	private static String encodeParam(String value)
			throws UnsupportedEncodingException {
		return URLEncoder.encode(value, "UTF-8");
	}
	

	/**
	 * Facebook sign-up; doInBackground fills the string fields below, and onPostExecute reads them
	 * after it finishes, on the UI thread.
	 */
	class FaceBookSignupAsyncTask extends AsyncTask<Void, String, Void> {
		String result = "";
		String resultText = "";
		String error = "";
		String code = "";
		String Message = "";
		private final ProgressDialog dialog = new ProgressDialog(login);

		@Override
		protected void onPreExecute() {
			progress_dialog.show();
		}

		@Override
		protected Void doInBackground(Void... Url) {
			try {

				String email = mEmail.getText().toString().trim();
				String passwd = mPassword.getText().toString();

				// The comma also declares params, which is assigned on the next line.
				String url = MyConstants.URL + "sign_up.php", params;
				// Body is key=value pairs joined by "&"; with first name "Ann Lee" the first pair
				// becomes fname=Ann+Lee.
				params = "fname="
						+ encodeParam(mFirstName.getText().toString().trim())
						+ "&lname="
						+ encodeParam(mLastName.getText().toString().trim())
						+ "&email="
						+ encodeParam(email)
						+ "&"
						+ "phone="
						+ encodeParam(mNumber.getText().toString().trim())
						+ "&password="
						+ encodeParam(passwd)
						+ "&"
						+ "facebook="
						+ "Y"
						+ "&"
						+ "facebook_id="
						+ encodeParam(String.valueOf(SignInActivity.facebookID));
				params = params.replaceAll(" ", "%20");

				try {

					// The reply must be JSON with a status object holding error, code and text
					// strings; a missing key makes getJSONObject or getString throw a
					// JSONException, which ends up as error "5".
					result = Webservices.ApiCallPost(url, params, login);
					System.out.println("RESULT" + result);
					JSONObject jsonObject = new JSONObject(result);
					JSONObject status = jsonObject.getJSONObject("status");
					error = status.getString("error");
					code = status.getString("code");
					Message = status.getString("text");

					// Only error "0" reads the data object; each customer field goes into a
					// MyConstants static and is also stored through SharedPreferencesHandler under
					// the key beside it.
					if (error.equalsIgnoreCase("0")) {

						resultText = "0";

						JSONObject userObject = jsonObject
								.getJSONObject("data");
						MyConstants.CustomerId = userObject
								.getString("customers_id");
						MyConstants.CustomerName = userObject
								.getString("customers_name");
						MyConstants.CustomerFirstName = userObject
								.getString("customers_fname");
						MyConstants.CustomerLastName = userObject
								.getString("customers_lname");
						MyConstants.CustomerEmail = userObject
								.getString("customers_email");
						MyConstants.CustomerPhone = userObject
								.getString("customers_phone");

						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_id",
								MyConstants.CustomerId);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_name",
								MyConstants.CustomerName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "CustomerFirstName",
								MyConstants.CustomerFirstName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_lname",
								MyConstants.CustomerLastName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_email",
								MyConstants.CustomerEmail);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_phone",
								MyConstants.CustomerPhone);

					}
				} catch (JSONException je) {
					// A missing data object or field after a "0" status also lands here, turning
					// error into "5" while any MyConstants fields already assigned keep their new
					// values.
					result = "0";
					error = "5";
					System.out
							.println("*************Json result parsing exception*******");
					je.printStackTrace();
				}
			} catch (Exception e) {
				// Catches everything else, including encoding and web service failures, marking
				// them with error "6".
				result = "0";
				error = "6";

				System.out
						.println("*************Exception in registration*******");
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// The spinner is dismissed before any alert so the alert is not left behind it.
			progress_dialog.dismiss();
			// "0" shows the success dialog, "1" shows the server's own text, "5" and "6" share
			// INTERNET_ServerError, "4" shows the connecting error, and "2" or any other value
			// shows Server_Network_Error.
			if (error.equalsIgnoreCase("0")) {

				// Non-cancelable, so the only way out is ok, which finishes this screen.
				new AlertDialog.Builder(SignUpActivity.this)
						.setTitle("Successfully registered")
						.setCancelable(false)
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
										dialog.dismiss();
									}
								}).show();

			} else if (error.equalsIgnoreCase("1")) {

				System.out.println("Failed to Login");
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						Message);
			} else if (error.equalsIgnoreCase("2")) {
				System.out.println("Failed to Login");
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.Server_Network_Error.toString());
			} else if (error.equalsIgnoreCase("4")) {
				Validator
						.displyAlertWithPostiveButton(
								SignUpActivity.this,
								ToastConstants.Network_Error_connecting_to_server
										.toString());
			} else if (error.equalsIgnoreCase("5")) {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.INTERNET_ServerError.toString());
			} else if (error.equalsIgnoreCase("6")) {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.INTERNET_ServerError.toString());
			} else {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.Server_Network_Error.toString());
			}
		}
	}

	/**
	 * Plain sign-up, identical to the Facebook task except that it sends facebook=N and an empty
	 * facebook_id; any change to the request or reply handling has to be made in both tasks.
	 */
	class SignupAsyncTask extends AsyncTask<Void, String, Void> {
		String result = "";
		String resultText = "";
		String error = "";
		String code = "";
		String Message = "";
		private final ProgressDialog dialog = new ProgressDialog(login);

		@Override
		protected void onPreExecute() {
			progress_dialog.show();
		}

		@Override
		protected Void doInBackground(Void... Url) {
			try {

				String email = mEmail.getText().toString().trim();
				String passwd = mPassword.getText().toString();

				String url = MyConstants.URL + "sign_up.php", params;
				params = "fname="
						+ encodeParam(mFirstName.getText().toString().trim())
						+ "&lname="
						+ encodeParam(mLastName.getText().toString().trim())
						+ "&email="
						+ encodeParam(email)
						+ "&"
						+ "phone="
						+ encodeParam(mNumber.getText().toString().trim())
						+ "&password="
						+ encodeParam(passwd)
						+ "&"
						+ "facebook="
						+ "N"
						+ "&"
						+ "facebook_id=";
				params = params.replaceAll(" ", "%20");

				try {

					result = Webservices.ApiCallPost(url, params, login);
					System.out.println("RESULT" + result);
					JSONObject jsonObject = new JSONObject(result);
					JSONObject status = jsonObject.getJSONObject("status");
					error = status.getString("error");
					code = status.getString("code");
					Message = status.getString("text");

					if (error.equalsIgnoreCase("0")) {

						resultText = "0";

						JSONObject userObject = jsonObject
								.getJSONObject("data");
						MyConstants.CustomerId = userObject
								.getString("customers_id");
						MyConstants.CustomerName = userObject
								.getString("customers_name");
						MyConstants.CustomerFirstName = userObject
								.getString("customers_fname");
						MyConstants.CustomerLastName = userObject
								.getString("customers_lname");
						MyConstants.CustomerEmail = userObject
								.getString("customers_email");
						MyConstants.CustomerPhone = userObject
								.getString("customers_phone");

						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_id",
								MyConstants.CustomerId);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_name",
								MyConstants.CustomerName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "CustomerFirstName",
								MyConstants.CustomerFirstName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_lname",
								MyConstants.CustomerLastName);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_email",
								MyConstants.CustomerEmail);
						SharedPreferencesHandler.setStringValues(
								SignUpActivity.this, "customers_phone",
								MyConstants.CustomerPhone);

					}
				} catch (JSONException je) {
					result = "0";
					error = "5";
					System.out
							.println("*************Json result parsing exception*******");
					je.printStackTrace();
				}
			} catch (Exception e) {
				result = "0";
				error = "6";

				System.out
						.println("*************Exception in registration*******");
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			progress_dialog.dismiss();
			if (error.equalsIgnoreCase("0")) {

				new AlertDialog.Builder(SignUpActivity.this)
						.setTitle("Successfully registered")
						.setCancelable(false)
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
										dialog.dismiss();
									}
								}).show();

			} else if (error.equalsIgnoreCase("1")) {

				System.out.println("Failed to Login");
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						Message);
			} else if (error.equalsIgnoreCase("2")) {
				System.out.println("Failed to Login");
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.Server_Network_Error.toString());
			} else if (error.equalsIgnoreCase("4")) {
				Validator
						.displyAlertWithPostiveButton(
								SignUpActivity.this,
								ToastConstants.Network_Error_connecting_to_server
										.toString());
			} else if (error.equalsIgnoreCase("5")) {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.INTERNET_ServerError.toString());
			} else if (error.equalsIgnoreCase("6")) {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.INTERNET_ServerError.toString());
			} else {
				Validator.displyAlertWithPostiveButton(SignUpActivity.this,
						ToastConstants.Server_Network_Error.toString());
			}
		}
	}
}
