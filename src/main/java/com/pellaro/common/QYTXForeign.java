/*
 * Contract the game calls the SDK through: initialize with an app id and key, log in, pay, report
 * role data, switch account and exit, with results coming back through the listener types. It also
 * mirrors the Activity lifecycle, activity results and new intents, so an implementation can
 * follow the hosting activity.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pellaro.model.PaymentInfo;

/**
 * 融合层接口，由QYTXFusion实现
 */
public interface QYTXForeign {
	void initInterface(Context context, int appid, String appKey, InitListener listener);

	void login(Activity activity, int appid, String appKey, ApiListenerInfo listener);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onstop(Activity activity);

	void onRestart(Activity activity);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void payment(Activity activity, PaymentInfo paymentInfo, ApiListenerInfo listener);

	/**
	 * Reports the player's role and server details for a scene, with every value passed as a
	 * string.
	 */
	void setExtData(Context context, String scene, String roleId, String roleName, String roleLevel, String serverId,
			String serverName, String gameBalance, String vip, String guild, String createTime, String upgradeTime);

	void switchAccount();

	void exit(Activity activity, ExitListener listener);

	void onNewIntent(Intent intent);

	void setUserListener(UserApiListenerInfo listener);
}
