/*
 * Floating image added to the window manager as an application overlay at the top-left; a click
 * opens QytxUserinfoActivity with the current AppConfig.USERURL. show adds the view on its first
 * call and afterwards only makes it visible, hide keeps it attached but gone, and destroy removes
 * it so a later show adds it again.
 */
package com.pellaro.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.config.AppConfig;

/**
 * 悬浮球：加在窗口左上角，点击打开用户中心
 */
public class QYTXFloatView extends ImageView implements View.OnClickListener {
	private WindowManager mWindowManager;
	private boolean added;

	public QYTXFloatView(Context context) {
		super(context);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		setImageResource(AppConfig.resourceId(context, "qytx_float", "drawable"));
		setOnClickListener(this);
	}

	public void show() {
		if (!added) {
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			mWindowManager.addView(this, lp);
			added = true;
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void destroy() {
		if (added) {
			mWindowManager.removeView(this);
			added = false;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(), QytxUserinfoActivity.class);
		// The URL is read at click time, so a value set after the view was created is used.
		intent.putExtra("url", AppConfig.USERURL);
		getContext().startActivity(intent);
	}
}
