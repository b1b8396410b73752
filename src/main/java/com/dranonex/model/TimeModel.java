package com.dranonex.model;

public class TimeModel {
	private final int hour, minute;

	public TimeModel(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}
}
