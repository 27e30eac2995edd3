/*
 * Requests runtime permissions from a short-lived activity and reports the outcome once.
 * requestPermission stores the listener in a static field and starts this activity with the
 * permission list. onCreate finishes at once with success if every permission is granted, and
 * otherwise asks for all of them. onRequestPermissionsResult passes only if every entry was
 * granted. A second request made before the first finishes replaces the stored listener.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pellaro.permissions.QYIPermissionsResult;

/**
 * 申请运行时权限，结果交给QYIPermissionsResult后关闭
 */
public class QytxPermissionActivity extends Activity {
	private static QYIPermissionsResult mResult;

	public static void requestPermission(Context context, String[] permissions, QYIPermissionsResult result) {
		mResult = result;
		Intent intent = new Intent(context, QytxPermissionActivity.class);
		intent.putExtra("permissions", permissions);
		if (!(context instanceof Activity)) {
			// A context that is not an activity needs NEW_TASK to start an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] permissions = getIntent().getStringArrayExtra("permissions");
		for (String p : permissions) {
			if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				// Once one permission is missing, the whole list is requested, including those
				// already granted.
				requestPermissions(permissions, 1);
				return;
			}
		}
		finishWith(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result, as when the request is interrupted, counts as refused.
		boolean all = grantResults.length > 0;
		for (int r : grantResults) {
			all &= r == PackageManager.PERMISSION_GRANTED;
		}
		finishWith(all);
	}

	private void finishWith(boolean passed) {
		// The listener is cleared before it is called, so it is answered at most once.
		QYIPermissionsResult result = mResult;
		mResult = null;
		finish();
		if (result != null) {
			if (passed) {
				result.passPermissons();
			} else {
				result.forbitPermissons();
			}
		}
	}
}
