package com.dranonex.model;

import java.util.ArrayList;

public class LocationModel {
	private final ArrayList<HourModel> hourList;

	public LocationModel(ArrayList<HourModel> hourList) {
		this.hourList = hourList;
	}

	public ArrayList<HourModel> getHourList() {
		return hourList;
	}
}
