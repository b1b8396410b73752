package com.galtevo;

/** Called when the user starts turning a wheel and when it comes to rest. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
