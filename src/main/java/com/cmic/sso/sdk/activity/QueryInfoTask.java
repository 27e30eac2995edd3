/*
 * Background task that asks the AuthManager instance to query info with the string "2" and the
 * activity's params, reporting to a QueryInfoCallback.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.auth.AuthManager;
import com.cmic.sso.sdk.utils.BaseTask;

/**
 * 查询信息任务
 * <p>发送查询请求</p>
 */
class QueryInfoTask extends BaseTask {

    final OAuthActivity activity;

    QueryInfoTask(OAuthActivity act) {
        activity = act;
    }

    @Override
    protected void execute() {
    	AuthManager.getInstance(activity).queryInfo("2", activity.params, new QueryInfoCallback(this));
    }
}
