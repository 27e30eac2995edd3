/*
 * Holds the image, name and layout views of one payment-channel row, plus the adapter that owns
 * it.
 */
package com.pellaro.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PayChannelAdapter 一行中的控件
 */
class ViewHolder {
	final PayChannelAdapter adapter;
	ImageView payimage;
	TextView payname;
	LinearLayout payl;

	ViewHolder(PayChannelAdapter adapter) {
		this.adapter = adapter;
	}
}
