/*
 * Shows a static terms-of-service screen with a header and back arrow. Both the arrow and the
 * hardware back key open AddressSignInActivity with NEW_TASK and CLEAR_TOP and then finish this
 * screen, instead of returning to whatever screen opened it.
 */
package com.dranonex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.CommonUtils;

public class TermsOfServiceActivity extends Activity implements View.OnClickListener {

	private ImageView back_button;
	private TextView txtHeaderTitle;
	private CommonUtils utils;
	public static boolean flag = false;
	Intent in;
	private TextView txtCounterValue;
	private ImageView right_image_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_terms_of_service);
		findId();
		setCLickListeners();
	}

	private void findId() {
		back_button = (ImageView) findViewById(R.id.left_image_button);
		txtHeaderTitle = (TextView) findViewById(R.id.titletopbar);
		txtHeaderTitle.setText("Terms Of Service");
		right_image_button = (ImageView) findViewById(R.id.right_image_button);
		txtCounterValue = (TextView) findViewById(R.id.txtCounterValue);

		// The shared header layout's right button and counter are hidden because this screen does
		// not use them.
		right_image_button.setVisibility(View.INVISIBLE);
		txtCounterValue.setVisibility(View.INVISIBLE);

	}

	private void setCLickListeners() {
		back_button.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// CLEAR_TOP removes the activities above an existing AddressSignInActivity in the task, so
		// going back does not stack another copy on top.
		case R.id.left_image_button:
			Intent intent = new Intent(TermsOfServiceActivity.this,
					AddressSignInActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			// finish comes after the transition override so this screen leaves with the slide-out
			// animation.
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean return_value = false;
		// The back key repeats the arrow's navigation; every other key falls through to the
		// default handling, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(TermsOfServiceActivity.this,
					AddressSignInActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			finish();
		} else
			return_value = super.onKeyDown(keyCode, event);
		return return_value;
	}
}
