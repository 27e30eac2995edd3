/*
 * Shows a result dialog whose text comes from the string passed to the constructor. Both of its
 * buttons forward clicks to a single ResultListener, which tells them apart by the clicked view.
 * The listener must also close the dialog, because onClick never dismisses it.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

public class PayResultDialog extends Dialog implements View.OnClickListener{
	private View mView;
	private Context mContext;
	private Button button;
	private Button button_e;
	private TextView contentText;
	private String mText;
	private boolean flag;
	private ResultListener mListener;
	public PayResultDialog(Context context,
			int theme,String mText,ResultListener mResultListener) {
		super(context, theme);
		this.mContext= context;
		this.mText=mText;
		this.mListener=mResultListener;
		mView = LayoutInflater.from(mContext).inflate(AppConfig.resourceId(mContext, "qyrecharge_result", "layout"), null);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		button=(Button) findViewById(AppConfig.resourceId(mContext, "resultbutton", "id"));
		button_e=(Button) findViewById(AppConfig.resourceId(mContext, "resultconfirm", "id"));
		contentText=(TextView) findViewById(AppConfig.resourceId(mContext, "result", "id"));
		// mText is applied only here, so the shown text is fixed once the dialog is created. A
		// null value shows empty text.
		contentText.setText(mText);
		button.setOnClickListener(this);
		button_e.setOnClickListener(this);
	}

	public static interface ResultListener{
		public void onClick(View position);
	}


	@Override
	public void onClick(View v) {
		// Receives clicks from both resultbutton and resultconfirm, and v is whichever Button was
		// tapped.
		mListener.onClick(v);
		
	}
	

}
