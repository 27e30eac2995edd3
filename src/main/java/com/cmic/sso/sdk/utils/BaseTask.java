/*
 * Subclasses implement execute, and every start() call runs it on a new thread. Two starts
 * therefore run execute twice, concurrently. Views cannot be touched from execute without posting
 * back to the UI thread.
 */
package com.cmic.sso.sdk.utils;

import android.content.Context;
import android.os.Bundle;

/**
 * 后台任务：start() 在新线程中执行 execute()
 */
public abstract class BaseTask {
    protected Context context;
    protected Bundle params;

    /**
     * Leaves context and params null for subclasses that supply their own.
     */
    public BaseTask() {
    }

    public BaseTask(Context context, Bundle params) {
        this.context = context;
        this.params = params;
    }

    protected abstract void execute();

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }).start();
    }
}
