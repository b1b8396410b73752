package com.dranonex.model;

/** One day's opening hours, such as "Monday", "09:30 AM", "09:00 PM". */
public class HourModel {
	private final String dayOfWeek, openHour, closeHour;

	public HourModel(String dayOfWeek, String openHour, String closeHour) {
		this.dayOfWeek = dayOfWeek;
		this.openHour = openHour;
		this.closeHour = closeHour;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public String getOpenHour() {
		return openHour;
	}

	public String getCloseHour() {
		return closeHour;
	}
}
