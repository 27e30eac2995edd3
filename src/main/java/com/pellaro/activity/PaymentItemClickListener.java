package com.pellaro.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pellaro.model.PayChannel;

/** Starts the payment for the clicked pay channel. */
class PaymentItemClickListener implements OnItemClickListener {
	
	/** The activity. */
	final QytxPaymentActivity activity;

	/**
	 * Instantiates a new payment item click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	PaymentItemClickListener(QytxPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View mView, int position,
			long id) {
		// position indexes payChannels directly, so the list must stay in the same order as the
		// grid's adapter.
		PayChannel mypaymethod = (PayChannel)activity.payChannels.get(position);
		// "platform" pays with type "2", "smspay" goes to the SMS flow with "5", everything else
		// uses startPay with "5"; a null pay char throws here.
		if (mypaymethod.getPayChar().equals("platform")) {
			activity.startPay("2", ""+mypaymethod.getPayChar());
		} else if(mypaymethod.getPayChar().equals("smspay")){
			activity.startSmsPay("5", ""+mypaymethod.getPayChar());
		}else {
			activity.startPay("5", ""+mypaymethod.getPayChar());
		}

	}

}
