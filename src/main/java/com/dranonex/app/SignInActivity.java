package com.dranonex.app;

/**
 * Holds the Facebook profile that the sign-in read, for SignUpActivity to fill its fields from.
 * The Facebook sign-in itself is a sign-in service and is not part of this code.
 */
public class SignInActivity {
	public static String firstName, lastName, email, facebookID;
}
