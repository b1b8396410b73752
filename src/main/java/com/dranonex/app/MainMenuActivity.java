package com.dranonex.app;

import com.dranonex.model.LocationModel;

import java.util.ArrayList;

public class MainMenuActivity {
	public static String datebuttontext;
	public static boolean isDoneClicked = false;
	public static ArrayList<LocationModel> mLocationList = new ArrayList<LocationModel>();
}
