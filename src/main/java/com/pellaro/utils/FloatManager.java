/*
 * Holds one static floating view and forwards show, hide and destroy to it. intview creates the
 * view once and hides it, and the other calls do nothing until then. destroyFloat clears the view
 * so the next intview builds a new one.
 */
package com.pellaro.utils;

import android.content.Context;

import com.pellaro.view.QYTXFloatView;

/**
 * 悬浮球管理类
 */
public class FloatManager {
	private static  Context mcontext;
	private static QYTXFloatView mFloatView ;

	public static void showFloat() {
		if (mFloatView != null) {
			mFloatView.show();
		}
	}

	public static void destroyFloat() {
		if (mFloatView != null) {
			mFloatView.destroy();
		}
		mFloatView=null;
	}

	public static void hideFloat() {
		if (mFloatView != null) {
			mFloatView.hide();
		}
	}

	//初始化悬浮球
	public static void intview(Context context) {
		try {
			mcontext=context;
			if(mFloatView==null){
				// Later calls keep the existing view, so only the context from the first call
				// builds it.
				mFloatView = new QYTXFloatView(context);
			}
			mFloatView.hide();
		} catch (Exception ex) {

		}
	}
}
