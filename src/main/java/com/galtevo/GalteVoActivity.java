/*
 * Builds a day-and-time picker for one location and hands the choice back through static fields of
 * MainMenuActivity. onCreate finds the entry in the chosen location's hour list whose weekday name
 * matches today and takes the next entry as tomorrow. getTodayTimeArray and getTommorowTimeArray
 * then turn those hours into 10-minute slot lists and parallel label arrays. A day wheel switches
 * a time wheel between the two arrays. Done stores the day label joined to the slot label in
 * MainMenuActivity.datebuttontext, sets MainMenuActivity.isDoneClicked and closes; Cancel just
 * closes.
 */
package com.galtevo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.app.MainMenuActivity;
import com.dranonex.app.R;
import com.dranonex.model.TimeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GalteVoActivity extends Activity {
	/**
	 * Static lists are shared by every instance; each build clears and refills them, so their
	 * contents reflect the last picker opened.
	 */
	public static ArrayList<TimeModel> Todaylist = new ArrayList<TimeModel>();
	public static ArrayList<TimeModel> Tommorowlist=new ArrayList<TimeModel>();
	 private TextView text;
	 String wheelHourArray[] = {"state 1","state 2","state 3"};
	String wheelMenu3[] =  {"Ahmedabad","Surat","Pune","Bangalore","Mumbai","Delhi"};
	 String wheelToDayArray[];String wheelTomorrowArray[];
	private boolean wheelScrolled = false;
	private EditText text1;
	private EditText text2;
	private EditText text3;
	Context ctx;
	String wheelDayArray[];
	WheelView wheelday,wheelhour;
	ImageView cancelbtn,doneBtn;
	/**
	 * Index into MainMenuActivity.mLocationList, read in onCreate to choose whose hours are shown;
	 * it must be set to a valid index before this screen starts.
	 */
	public static int position=0;
	String CureentweekDay,todayclosehour,todayopenhour,tommorowClosehour,tommorowopenHour;
	private boolean isToday=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		ctx=this;
	    cancelbtn = (ImageView)findViewById(R.id.b1);
	    doneBtn=(ImageView)findViewById(R.id.b2);
	    text1 = (EditText)findViewById(R.id.r1);
	    text2 = (EditText)findViewById(R.id.r2);
	    text3 = (EditText)findViewById(R.id.r3);
	    text = (TextView) findViewById(R.id.result);
	    wheelday=(WheelView)findViewById(R.id.p1);
	    wheelhour=(WheelView)findViewById(R.id.p2);
	    
	    cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	    doneBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no slot to pick, as when tomorrow is closed, Done closes like Cancel.
				if(getWheel(R.id.p2).getCurrentItem()>=(isToday?wheelToDayArray:wheelTomorrowArray).length)
				{
					finish();
					return;
				}
				// The label picks the array, so the index checked above is used on the same array
				// here.
				if(wheelDayArray[getWheel(R.id.p1).getCurrentItem()].equalsIgnoreCase("Today"))
				{
					// For example, "Today" with the slot "02:30 PM" gives "Today02:30 PM", with no
					// space between them.
					MainMenuActivity.datebuttontext=wheelDayArray[getWheel(R.id.p1).getCurrentItem()]+wheelToDayArray[getWheel(R.id.p2).getCurrentItem()];
					
				}
				else
				{
					MainMenuActivity.datebuttontext=wheelDayArray[getWheel(R.id.p1).getCurrentItem()]+wheelTomorrowArray[getWheel(R.id.p2).getCurrentItem()];
				}
				
				MainMenuActivity.isDoneClicked=true;
				finish();
			}
		});
	    
	    /*
	     * Create instance of current Date to get static day from date
	     */
	    Date now = new Date();
	    // The weekday name is in the device's configured language, so the hour entries' day names
	    // must use that language to match; case is ignored.
	    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE",getResources().getConfiguration().locale); // the day of the week spelled out completely
	    Calendar calendar = Calendar.getInstance();
	 	CureentweekDay=simpleDateformat.format(calendar.getTime());
	 	System.out.println(">>>day"+CureentweekDay);
	 	/*
	 	 * Get hour array accoding to current date
	 	 * ****************************************
	 	 * tomorrow's hours come from the next entry, or the first one if today is the last.
	 	 */
	 	for(int i=0;i<=MainMenuActivity.mLocationList.get(position).getHourList().size()-1;i++)
	 	{
	 		
	 		if(CureentweekDay.equalsIgnoreCase(MainMenuActivity.mLocationList.get(position).getHourList().get(i).getDayOfWeek()))
	 		{
	 			todayopenhour=MainMenuActivity.mLocationList.get(position).getHourList().get(i).getOpenHour();
	 			todayclosehour=MainMenuActivity.mLocationList.get(position).getHourList().get(i).getCloseHour();
	 		System.out.println("todayclosehour>>>"+todayclosehour+">>position>>>"+position+">>childposition>>"+i);
	 		try
	 		{
	 			// When i+1 is past the end, the IndexOutOfBoundsException is caught below. An
	 			// empty opening hour leaves tomorrow's fields null, which later gives tomorrow no
	 			// slots.
	 			if(!MainMenuActivity.mLocationList.get(position).getHourList().get(i+1).getOpenHour().equalsIgnoreCase(""))
		 		{
	 				tommorowopenHour=MainMenuActivity.mLocationList.get(position).getHourList().get(i+1).getOpenHour();
		 			tommorowClosehour=MainMenuActivity.mLocationList.get(position).getHourList().get(i+1).getCloseHour();
		 		}
	 		}
	 		catch(Exception e)
	 		{
		 			if(!MainMenuActivity.mLocationList.get(position).getHourList().get(0).getOpenHour().equalsIgnoreCase(""))
			 		{
		 				tommorowopenHour=MainMenuActivity.mLocationList.get(position).getHourList().get(0).getOpenHour();
		 				tommorowClosehour=MainMenuActivity.mLocationList.get(position).getHourList().get(0).getCloseHour();
			 		}
	 		}
	 		}
	 		
	 	}
	 	// Both builders must run after the loop above, since they read the hour fields it sets.
	 	getTodayTimeArray();
		getTommorowTimeArray();
		// Both day labels are offered only while today still has slots left. Otherwise the day
		// wheel holds tomorrow's label alone, beside tomorrow's slots.
		if(Todaylist.size()>0)
		{
			wheelDayArray=new String[]{"Today","Tommorow"};
			isToday=true;
		}
		else
		{
			wheelDayArray=new String[]{"Tommorow"};
			isToday=false;
		}
	    initDayWheel(R.id.p1);
	    // The time wheel starts on the first slot of whichever day is shown first.
	    if(isToday) initTodayWheel(R.id.p2); else initTomorrowWheel(R.id.p2);
	}
	
	
	/*
	 * Get array of today hour in 10 minute steps, from the current time up to the closing hour
	 *  
	 */
	private void getTodayTimeArray()
	{
		try
		{
	    	SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa");
			SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");
			Date dt1 = null;
			try {
				// This parses a 12-hour time such as "09:30 PM" and keeps only hour and minute,
				// giving 21:30. If the hour is missing or parsing fails, the outer catch leaves
				// today with no slots.
				dt1 = outFormat.parse(outFormat.format(inFormat.parse(todayclosehour)));
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(dt1);
			int endHour = calendar.get(Calendar.HOUR_OF_DAY);
			int endMin = calendar.get(Calendar.MINUTE);
			System.out.println("end hour>>>"+endHour);
			System.out.println("end minutes>> "+endMin);
			
			Date d = new Date();
			int hours = d.getHours();
			int minutes = d.getMinutes();
			// The current minute is rounded down to a multiple of ten, so at 14:37 the first slot
			// is 14:30, slightly before the current time.
			int startHour = hours , startMinutes = minutes/10;
			startMinutes=startMinutes*10;
			Todaylist.clear();
			
			// The bound is inclusive: from 14:30 to a close of 18:00 this yields 22 slots, the
			// last being 18:00 itself. A closing time earlier in the day than now, such as 01:00
			// AM, yields none.
			while (startHour < endHour || (startHour == endHour && startMinutes <= endMin)) {
				Todaylist.add(new TimeModel(startHour , startMinutes));
				
				startMinutes += 10;
				
				if (startMinutes >= 60) {
					startHour++;
					startMinutes = 0;
				}
			}
			
			// The label array is parallel to Todaylist, so index i of the wheel corresponds to
			// entry i of the list.
			wheelToDayArray=new String[Todaylist.size()];
			
			for(int i=0;i<=Todaylist.size()-1;i++)
			{
				
				String sa1 = "";
				try {
					 // Turns 24-hour values back into 12-hour text, so 14 and 30 become "02:30 PM"
					 // and 14 and 0 ("14:0") become "02:00 PM". If parsing fails, the label stays
					 // empty.
					 sa1 = inFormat.format(outFormat.parse(Todaylist.get(i).getHour()+":"+Todaylist.get(i).getMinute()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				wheelToDayArray[i]=sa1;
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Todaylist.clear();
			wheelToDayArray=new String[0];
		}
	}
	/*
	 * get Array of Tommorow hour accoding to opening and closing hour
	 */
	private void getTommorowTimeArray()
	{
		SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa");
		SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");
		Date dt1 = null;
		Date dt2 = null;
		try {
			// Both times are reduced to hour and minute only; a null field throws here and is
			// caught below.
			dt1 = outFormat.parse(outFormat.format(inFormat.parse(tommorowClosehour)));
			dt2 = outFormat.parse(outFormat.format(inFormat.parse(tommorowopenHour)));
		} catch (Exception e) {
			// A missing or unparsable hour, as for a closed day, leaves tomorrow with no slots.
			e.printStackTrace();
			Tommorowlist.clear();
			wheelTomorrowArray=new String[0];
			return;
		}
		
		Calendar calendar = GregorianCalendar.getInstance();
	    calendar.setTime(dt1);
		int endHour = calendar.get(Calendar.HOUR_OF_DAY);
		int endMin = calendar.get(Calendar.MINUTE);
		System.out.println("end hour>>>"+endHour);
		System.out.println("end minutes>> "+endMin);
		
		Calendar cal = GregorianCalendar.getInstance();
	    cal.setTime(dt2);
	    System.out.println("end hour>>>"+cal.get(Calendar.HOUR_OF_DAY));
		System.out.println("end minutes>> "+cal.get(Calendar.MINUTE));
		// The opening minute is also rounded down, so an opening at 09:15 gives a first slot of
		// 09:10.
		int startHour = cal.get(Calendar.HOUR_OF_DAY), startMinutes = cal.get(Calendar.MINUTE)/10;
		startMinutes=startMinutes*10;
		Tommorowlist.clear();
		
		// As for today, the end is inclusive; an opening at 09:00 and a closing at 10:00 give 7
		// slots.
		while (startHour < endHour || (startHour == endHour && startMinutes <= endMin)) {
			Tommorowlist.add(new TimeModel(startHour , startMinutes));
			
			startMinutes += 10;
			
			if (startMinutes >= 60) {
				startHour++;
				startMinutes = 0;
			}
		}
		
		wheelTomorrowArray=new String[Tommorowlist.size()];
		
		for(int i=0;i<=Tommorowlist.size()-1;i++)
		{
			
			String sa1 = "";
			try {
				 sa1 = inFormat.format(outFormat.parse(Tommorowlist.get(i).getHour()+":"+Tommorowlist.get(i).getMinute()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			wheelTomorrowArray[i]=sa1;
		}
		
	}
	/**
	 * Only onScrollStarts and onScrollEnds touch wheelScrolled; onScrollEnds clears it and
	 * refreshes the time wheel.
	 */
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
	    @Override
	    public void onScrollingStarted(WheelView wheel) {
	    }
	    @Override
	    public void onScrollingFinished(WheelView wheel) {
	    }

		public void onScrollStarts(WheelView wheel) {
			 wheelScrolled = true;
			
		}

		public void onScrollEnds(WheelView wheel) {
			 wheelScrolled = false;
		        updateStatus();
		}
	};
	/**
	 * Refreshes the time wheel from the day wheel's position, with item 1 meaning the second label
	 * and item 0 the first, and records which array Done should read. Each refresh resets the time
	 * wheel to its first slot.
	 */
	private void updateStatus() {
		System.out.println("&&&&&&&&&&&&position"+getWheel(R.id.p1).getCurrentItem());
		if(getWheel(R.id.p1).getCurrentItem()==1)
		{
			initTomorrowWheel(R.id.p2);
			isToday=false;
		}
		if(getWheel(R.id.p1).getCurrentItem()==0)
		{
			initTodayWheel(R.id.p2);
			isToday=true;
		}
	}
	
	/**
	 * Refreshes on each change only while wheelScrolled is false, leaving updates during a scroll
	 * to onScrollEnds.
	 */
	private final OnWheelChangedListener changedListener =new OnWheelChangedListener() {
	    public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        if (!wheelScrolled) {
	            updateStatus();
	        }
	    }
	};
	
	/**
	 * Only the day wheel gets the change and scroll listeners; the time wheel just displays
	 * whichever array is set on it.
	 */
	private void initDayWheel(int id) {
	    WheelView wheel = getWheel(id);
	    wheel.setViewAdapter(new ArrayWheelAdapter<String>(ctx, wheelDayArray));
	    wheel.setVisibleItems(2);
	    wheel.setCurrentItem(0);
	    wheel.addChangingListener(changedListener);
	    wheel.addScrollingListener(scrolledListener);
	}
	
	/**
	 * Resetting to item 0 keeps the index in range when the new array is shorter than the previous
	 * one.
	 */
	private void initTodayWheel(int id) {
	    WheelView wheel = getWheel(id);
	    wheel.setViewAdapter(new ArrayWheelAdapter<String>(ctx, wheelToDayArray));
	    wheel.setVisibleItems(2);
	    wheel.setCurrentItem(0);
	}
	private void initTomorrowWheel(int id) {
	    WheelView wheel = getWheel(id);
	    wheel.setViewAdapter(new ArrayWheelAdapter<String>(ctx, wheelTomorrowArray));
	    wheel.setVisibleItems(2);
	    wheel.setCurrentItem(0);
	}
	private int getWheelValue(int id) {
	    return  getWheel(id).getCurrentItem();
	}

	/**
	 * Looks the view up on each call, so R.id.p1 and R.id.p2 give the same wheels as wheelday and
	 * wheelhour.
	 */
	private WheelView getWheel(int id) {
	    return (WheelView) findViewById(id);
	}
}
