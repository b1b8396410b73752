package com.galtevo;

import android.content.Context;

/** The items that a WheelView shows, one per row. */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index].toString();
	}
}
