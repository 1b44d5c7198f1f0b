/*
 * Routes messages posted to an activity's handler to the owning BaseActivity. The shared request
 * states (start, end, failure, invalid token, missing child info) drive its progress dialog and
 * recovery screens, and every other what code goes to the activity's handleCustomMessage.
 */
package com.alvovik.neighbourmother.ui;

import android.os.Handler;
import android.os.Message;

import com.alvovik.neighbourmother.business.data.BaseHttp;

class ActivityHandler extends Handler {
    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // START only shows the dialog, while END, FAILURE, TOKEN_INVALID and CHILD_INFO_INVLID
        // each close it, so a request that begins with START and ends with any of these leaves no
        // dialog open.
        switch (msg.what) { // 通用处理
            case BaseHttp.CHILD_INFO_INVLID:
                activity.showChildInfoEdit();
                activity.closeProgressDialog();
                break;
            case BaseHttp.END:
                activity.closeProgressDialog();
                break;
            case BaseHttp.TOKEN_INVALID:
                activity.closeProgressDialog();
                activity.onTokenInvalid();
                break;
            case BaseHttp.FAILURE:
                activity.failureOperation(msg.obj);
                activity.closeProgressDialog();
                break;
            case BaseHttp.START:
                activity.showProgressDialog();
                break;
            default:
                activity.handleCustomMessage(msg);
                break;
        }
    }
}
