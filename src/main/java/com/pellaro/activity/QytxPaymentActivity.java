/*
 * Lets the user pick a pay channel and places the order. onCreate marks AppConfig.ispay, shows the
 * subject and amount, and loads the channels from the server into the grid. startPay and
 * startSmsPay send every order extra to the server, and orderCallBack turns the reply into a
 * message for PaymentHandler: orders with a detail get the confirm code, and the others get 9.
 * handleOrder shows the confirmation and posts 18. Leaving by the back key or through a web result
 * calls callBack, which tells the game and clears ispay.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaro.adapter.PayChannelAdapter;
import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.PayChannel;
import com.pellaro.model.PayOrder;
import com.pellaro.model.PayResult;
import com.pellaro.sdk.QySDK;
import com.pellaro.util.ResourceHelper;
import com.pellaro.utils.Utils;
import com.pellaro.view.PayResultDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.billing.Billing;

/**
 * 支付渠道页：订单字段由intent传入（amount、billno、subject、extrainfo、serverid、istest、rolename、rolelevel、roleid）
 */
public class QytxPaymentActivity extends QytxBaseActivity {
	/**
	 * Holds one PayChannel for each entry of the reply's data array, in server order.
	 */
	public List payChannels = new ArrayList();
	private PaymentHandler mHandler;
	private GridView mGrid;
	/**
	 * Set when an order with a detail arrives or when handlePayOrder runs; confirming the dialog
	 * posts it with code 18.
	 */
	private PayOrder mOrder;
	private PayResultDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(this, "qytx_payment", "layout"));
		mHandler = new PaymentHandler(this);
		// Marked before any request starts; callBack clears it when the page reports back to the
		// game.
		AppConfig.ispay = true;
		((TextView) findViewById(ResourceHelper.getResourceId(this, "qy_payamount", "id")))
				.setText(extra("subject") + " " + extra("amount") + "元");
		mGrid = (GridView) findViewById(ResourceHelper.getResourceId(this, "qy_paygrid", "id"));
		mGrid.setOnItemClickListener(new PaymentItemClickListener(this));
		QySDK.get().startGetPay(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), "android", new CallBackString() {
			@Override
			public void onResponse(String result) {
				try {
					// A reply without a data array lands in the catch and shows a toast; channels
					// parsed before an error stay in the list, but no adapter is set.
					JSONArray list = new JSONObject(result).getJSONArray("data");
					for (int i = 0; i < list.length(); i++) {
						payChannels.add(new PayChannel(list.getJSONObject(i).optString("paychar"), list.getJSONObject(i).optString("payname")));
					}
					mGrid.setAdapter(new PayChannelAdapter(QytxPaymentActivity.this, payChannels));
				} catch (Exception e) {
					toast("获取支付方式失败");
				}
			}

			@Override
			public void onFailure(int errno, String message) {
				toast("网络连接失败，请检查您的网络连接!" + errno);
			}
		});
	}

	private String extra(String name) {
		String value = getIntent().getStringExtra(name);
		// A missing extra becomes "", so a missing subject and amount show as " 元" and are sent as
		// empty strings.
		return value == null ? "" : value;
	}

	private void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	// 下单的返回：带说明的订单先给用户确认（8、21），否则按订单串支付（9）
	private CallBackString orderCallBack(final int confirmWhat) {
		return new CallBackString() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// A false result shows the server's msg and posts nothing.
					if (!json.optBoolean("result")) {
						toast(json.optString("msg"));
						return;
					}
					JSONObject data = json.getJSONObject("data");
					// extrainfo is stored in ResourceHelper whichever branch follows.
					ResourceHelper.extraPayInfo = data.optString("extrainfo");
					Message msg = new Message();
					if (data.has("detail")) {
						// mOrder is kept here as well, so the confirm dialog can post it again.
						mOrder = new PayOrder(data.optString("orderinfo"), data.optString("detail"));
						msg.what = confirmWhat;
						msg.obj = mOrder;
					} else {
						msg.what = 9;
						msg.obj = data.optString("orderinfo");
					}
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					toast("下单失败");
				}
			}

			@Override
			public void onFailure(int errno, String message) {
				toast("网络连接失败，请检查您的网络连接!" + errno);
			}
		};
	}

	public void startPay(String paytarget, String paychar) {
		// Replies with a detail are posted with code 8; startSmsPay does the same with code 21.
		QySDK.get().startCenterToPay(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), AppConfig.uid,
				extra("amount"), paytarget, paychar, "", extra("billno"), extra("extrainfo"), extra("subject"),
				extra("serverid"), extra("istest"), extra("rolename"), extra("rolelevel"), extra("roleid"), orderCallBack(8));
	}

	public void startSmsPay(String paytarget, String paychar) {
		QySDK.get().startsmsPay(this, AppConfig.appId, AppConfig.appKey, Utils.getAgent(this), AppConfig.uid,
				extra("amount"), paytarget, paychar, "", extra("billno"), extra("extrainfo"), extra("subject"),
				extra("serverid"), extra("istest"), extra("rolename"), extra("rolelevel"), extra("roleid"), orderCallBack(21));
	}

	// 订单说明给用户确认，确认后按订单支付（18）
	public void handleOrder(int code, String detail) {
		// Confirming posts code 18 with the current mOrder; any other button only closes the
		// dialog.
		mDialog = new PayResultDialog(this, ResourceHelper.getResourceId(this, "qytx_MyDialog", "style"), detail,
				new PayResultDialog.ResultListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						if (v.getId() == ResourceHelper.getResourceId(QytxPaymentActivity.this, "resultconfirm", "id")) {
							Message msg = new Message();
							msg.what = 18;
							msg.obj = mOrder;
							mHandler.sendMessage(msg);
						}
					}
				});
		mDialog.show();
	}

	public void handlePayOrder(PayOrder order) {
		// mOrder is set first, because the dialog's confirm button posts it.
		mOrder = order;
		handleOrder(10, order.getDetail());
	}

	// 按订单向支付服务付款，结果（6）
	public void payWithOrder(String billno) {
		Message msg = new Message();
		msg.what = 6;
		// Billing.pay runs on the caller's thread, and its result is wrapped in a PayResult and
		// posted with code 6.
		msg.obj = new PayResult(Billing.pay(billno));
		mHandler.sendMessage(msg);
	}

	// 按附加参数付款：调用方（9）已把"close"交给游戏并关闭页面，这里只给用户看结果
	public void payWithExtraInfo(String extraInfo) {
		handleServerResult(Billing.pay(extraInfo));
	}

	// 返回键离开支付页：告诉游戏"close"（callBack 同时清掉 ispay）
	@Override
	public void onBackPressed() {
		callBack("close");
		super.onBackPressed();
	}

	public void handleWebResult(PayResult payres) {
		// Only a status of exactly "paid" counts; anything else, including null, sends "close" to
		// the game.
		boolean paid = "paid".equals(payres.getResultStatus());
		toast(paid ? "支付成功" : "支付未完成");
		callBack(paid ? "success" : "close");
		// finish runs after callBack, so the game is told before the page closes.
		finish();
	}

	public void handleServerResult(String order) {
		toast("支付结果：" + order);
	}

	public void openPayUrl(String url) {
		Intent intent = new Intent(this, QytxPaywebActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}
}
