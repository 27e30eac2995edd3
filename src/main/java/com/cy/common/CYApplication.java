/*
 * Runs CYFusion.FusionInit once the framework's own Application setup is done, which comes before
 * any activity of the app is created.
 */
package com.cy.common;

import android.app.Application;

import com.cy.fusion.CYFusion;

/**
 * 安装CY SDK的实现（CYFusion）
 */
public class CYApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CYFusion.FusionInit();
    }
}
