package com.galtevo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A wheel that shows its adapter's items and lets the user turn to one, on NumberPicker. Items are
 * numbered from 0 and the wheel stops at both ends; a change of the current item, by the user or by
 * setCurrentItem, reaches the changing listeners.
 */
public class WheelView extends NumberPicker {
	private final ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanging(oldVal, newVal);
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				boolean started = scrollState != SCROLL_STATE_IDLE;
				if (started == scrolling) {
					return;
				}
				scrolling = started;
				for (OnWheelScrollListener listener : scrollingListeners) {
					if (started) {
						listener.onScrollingStarted(WheelView.this);
					} else {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}

	/** Shows the adapter's items; an empty adapter leaves one blank row. */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = new String[Math.max(adapter.getItemsCount(), 1)];
		texts[0] = "";
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			texts[i] = adapter.getItemText(i);
		}
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
		setWrapSelectorWheel(false);
	}

	/** NumberPicker always shows the current item between its two neighbours, whatever the count. */
	public void setVisibleItems(int count) {
	}

	public void setCurrentItem(int index) {
		int old = getValue();
		setValue(index);
		if (getValue() != old) {
			notifyChanging(old, getValue());
		}
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void notifyChanging(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
