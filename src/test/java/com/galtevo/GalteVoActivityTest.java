package com.galtevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranonex.app.MainMenuActivity;
import com.dranonex.app.R;
import com.dranonex.model.HourModel;
import com.dranonex.model.LocationModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalteVoActivityTest {
	private TimeZone savedZone;

	/** Puts the clock at 14:37 wherever the test runs, by the zone it is read in. */
	@Before
	public void atTwentyTwoToThree() {
		savedZone = TimeZone.getDefault();
		long now = System.currentTimeMillis() % (24 * 3600000L);
		TimeZone.setDefault(new SimpleTimeZone((int) ((14 * 60 + 37.5) * 60000 - now), "Test"));
		MainMenuActivity.datebuttontext = null;
		MainMenuActivity.isDoneClicked = false;
		GalteVoActivity.position = 0;
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	@Test
	public void storesTheDayAndSlotPicked() {
		openEveryDay(0, "09:00 AM", "11:50 PM", "09:00 AM", "11:50 PM");
		GalteVoActivity activity = Robolectric.buildActivity(GalteVoActivity.class).setup().get();
		wheel(activity, R.id.p1).setCurrentItem(1);
		wheel(activity, R.id.p2).setCurrentItem(3);
		activity.findViewById(R.id.b2).performClick();

		assertEquals("Tommorow09:30 AM", MainMenuActivity.datebuttontext);
		assertTrue(MainMenuActivity.isDoneClicked);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offersTodayFromNowAndTomorrowFromTheListsFirstEntry() {
		openEveryDay(1, "10:15 AM", "11:00 AM", "09:00 AM", "11:50 PM");
		GalteVoActivity activity = Robolectric.buildActivity(GalteVoActivity.class).setup().get();
		String[] today = wheel(activity, R.id.p2).getDisplayedValues();
		assertEquals(57, today.length);
		assertEquals("02:30 PM", today[0]);
		assertEquals("11:50 PM", today[56]);

		wheel(activity, R.id.p1).setCurrentItem(1);
		assertArrayEquals(new String[] { "10:10 AM", "10:20 AM", "10:30 AM", "10:40 AM", "10:50 AM", "11:00 AM" },
				wheel(activity, R.id.p2).getDisplayedValues());

		activity.findViewById(R.id.b1).performClick();
		assertNull(MainMenuActivity.datebuttontext);
		assertFalse(MainMenuActivity.isDoneClicked);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offersTomorrowAloneOnceClosedForToday() {
		openEveryDay(0, "09:00 AM", "11:00 AM", "09:00 AM", "11:00 AM");
		GalteVoActivity activity = Robolectric.buildActivity(GalteVoActivity.class).setup().get();
		assertEquals(Arrays.asList("Tommorow"), Arrays.asList(wheel(activity, R.id.p1).getDisplayedValues()));
		assertEquals("09:00 AM", wheel(activity, R.id.p2).getDisplayedValues()[0]);
		activity.findViewById(R.id.b2).performClick();

		assertEquals("Tommorow09:00 AM", MainMenuActivity.datebuttontext);
	}

	@Test
	public void leavesNoSlotsForADayMissingFromTheHours() {
		openEveryDay(0, "09:00 AM", "11:50 PM", "09:00 AM", "11:50 PM");
		Robolectric.buildActivity(GalteVoActivity.class).setup();
		MainMenuActivity.mLocationList.get(0).getHourList().remove(0);
		GalteVoActivity activity = Robolectric.buildActivity(GalteVoActivity.class).setup().get();
		assertEquals(Arrays.asList("Tommorow"), Arrays.asList(wheel(activity, R.id.p1).getDisplayedValues()));
		activity.findViewById(R.id.b2).performClick();

		assertNull(MainMenuActivity.datebuttontext);
		assertFalse(MainMenuActivity.isDoneClicked);
		assertTrue(activity.isFinishing());
	}

	/** Lists the seven days in week order from today plus startOffset, the first with its own hours. */
	private static void openEveryDay(int startOffset, String firstOpen, String firstClose, String open, String close) {
		ArrayList<HourModel> hours = new ArrayList<HourModel>();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, startOffset);
		for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
			String name = new SimpleDateFormat("EEEE", Locale.US).format(day.getTime());
			hours.add(i == 0 ? new HourModel(name, firstOpen, firstClose) : new HourModel(name, open, close));
		}
		MainMenuActivity.mLocationList = new ArrayList<LocationModel>(Arrays.asList(new LocationModel(hours)));
	}

	private static WheelView wheel(GalteVoActivity activity, int id) {
		return (WheelView) activity.findViewById(id);
	}
}
