package com.dranonex.app;

import android.app.Activity;

public class AddressSignInActivity extends Activity {
}
