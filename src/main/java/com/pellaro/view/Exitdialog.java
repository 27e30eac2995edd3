/*
 * Exit confirmation dialog that inflates its layout by resource name and sends clicks on both the
 * exit and cancel views to one listener. The listener receives the clicked view and has to tell
 * the two apart itself, for example by comparing its id with the same resource ids.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pellaro.config.AppConfig;

public class Exitdialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private Exitdialoglistener mListener;

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		this.mContext = context;
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutInflater.from(mContext).inflate(AppConfig.resourceId(mContext, "qyexit_dialog", "layout"), null));
		findViewById(AppConfig.resourceId(mContext, "dialog_exit", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(mContext, "dialog_cancel", "id")).setOnClickListener(this);
	}

	public static interface Exitdialoglistener {
		public void onClick(View view);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}
}
