package com.dranonex.constant;

public class MyConstants {
	/** The server's base address, ending in "/": by default the stand-in server of stubs/ on this machine. */
	public static String URL = "http://127.0.0.1:8080/";

	public static String CustomerId, CustomerName, CustomerFirstName,
			CustomerLastName, CustomerEmail, CustomerPhone;
}
