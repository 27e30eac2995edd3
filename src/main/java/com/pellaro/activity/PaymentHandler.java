/*
 * Dispatches messages sent to the payment activity by their what code. It casts msg.obj to the
 * type each code expects (PayResult, String or PayOrder) and calls the matching activity method;
 * codes not listed are ignored.
 */
package com.pellaro.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellaro.util.ResourceHelper;
import com.pellaro.model.PayOrder;
import com.pellaro.model.PayResult;

/** Handles the payment messages of QytxPaymentActivity. */
class PaymentHandler extends Handler {
	
	/** The activity. */
	final QytxPaymentActivity activity;

	/**
	 * Instantiates a new payment handler.
	 * 
	 * @param activity
	 *            the activity
	 */
	PaymentHandler(QytxPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
		{
			PayResult payres = (PayResult) msg.obj;
			
			activity.handleWebResult(payres);

		}
			break;
		case 7:
		{		
			String order = (String) msg.obj;
			activity.handleServerResult(order);		
			
			activity.callBack("close");
			activity.finish();
		}		
			break;

		case 8:
		{
			
			PayOrder order = (PayOrder) msg.obj;
			// The order detail is passed along with the fixed first argument 10.
			activity.handleOrder(10, order.getDetail());
		}
			break;
		case 9:
		{
			// Any string containing "http" anywhere counts as a pay URL. Otherwise a non-empty
			// ResourceHelper.extraPayInfo is used instead of the string, and only when both checks
			// fail is the string passed to payWithOrder as the bill number.
			String orderinfo = (String) msg.obj;
			// 返回的是网址时按h5支付处理
			if(orderinfo.contains("http")){			
				
				activity.openPayUrl(orderinfo);
				activity.callBack("close");
				activity.finish();

			}else if(!TextUtils.isEmpty(ResourceHelper.extraPayInfo)){
				
				activity.callBack("close");
				activity.payWithExtraInfo(ResourceHelper.extraPayInfo);
				activity.finish();
				
			}else{
				String billno = (String) msg.obj;
				activity.payWithOrder(billno);
			}		
		}
			break;
		case 18:
		{
			PayOrder order = (PayOrder) msg.obj;
			activity.payWithOrder(order.getOrderInfo());
		}
			break;

		case 21:
		{
			PayOrder order = (PayOrder) msg.obj;
			activity.handlePayOrder(order);
		}
			break;
		default:
			break;
		}
	}
}
