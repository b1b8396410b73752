package com.dranonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceActivityTest {

	@Test
	public void backArrowAndBackKeyLeadToAddressSignIn() {
		TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
		assertEquals("Terms Of Service", ((TextView) activity.findViewById(R.id.titletopbar)).getText().toString());
		activity.findViewById(R.id.left_image_button).performClick();
		assertLeftForAddressSignIn(activity);

		activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertLeftForAddressSignIn(activity);
	}

	private static void assertLeftForAddressSignIn(TermsOfServiceActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddressSignInActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertTrue(activity.isFinishing());
	}
}
