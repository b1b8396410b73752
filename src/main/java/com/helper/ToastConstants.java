package com.helper;

public enum ToastConstants {
	INTERNET_NOTAVAIL("No internet connection is available. Please check your network and try again."),
	Server_Network_Error("The server could not complete the request. Please try again later."),
	Network_Error_connecting_to_server("There was a network error connecting to the server."),
	INTERNET_ServerError("The server could not be reached. Please try again later.");

	private final String message;

	ToastConstants(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
