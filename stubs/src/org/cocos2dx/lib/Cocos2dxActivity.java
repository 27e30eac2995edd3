/*
 * Stand-in for the Cocos2d-x engine's activity. No renderer: the screen is a plain dark surface,
 * and the "GL thread" is one background thread that runs what is queued for it in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(0xff202830);
        setContentView(surface);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
