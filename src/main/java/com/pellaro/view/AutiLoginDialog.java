/*
 * Shows a dialog built from a layout that AppConfig looks up by name, and passes clicks on its
 * cancel button to a listener supplied by the caller. The dialog does not dismiss itself.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pellaro.config.AppConfig;

public class AutiLoginDialog extends Dialog implements View.OnClickListener{
	private View mView;
	private Context mContext;
	private Button button;
	private CancelListener mListener;
	public AutiLoginDialog(Context context,
			int theme, CancelListener mCancelListener) {
		super(context, theme);
		this.mContext= context;
		this.mListener = mCancelListener;
		// The view is inflated in the constructor with a null parent, so it already exists when
		// onCreate sets it as the content.
		mView = LayoutInflater.from(mContext).inflate(AppConfig.resourceId(mContext, "qylogindialog", "layout"), null);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		button=(Button) findViewById(AppConfig.resourceId(mContext, "button_cancel", "id"));
		button.setOnClickListener(this);
	}


	public static interface CancelListener{
		public void onClick(View v);
	}


	@Override
	public void onClick(View v) {
		// mListener must be non-null. v is the cancel button, and any dismissing is left to the
		// listener.
		mListener.onClick(v);
		
	}



}
