/*
 * Sets the window to draw system bar backgrounds and marks the first child of the content view to
 * fit system windows; call it after setContentView, since with no child only the flag is set.
 */
package com.sdk.base.framework.util.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class SystemBarHelper {

    /**
     * 适配状态栏：窗口绘制系统栏背景，内容避开状态栏
     */
    public static void adaptSystemBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
