/*
 * Handler owned by a BaseFragment. Request states go to the fragment's dialog and failure methods,
 * which forward them to the host activity, and other codes go to the fragment's
 * handleCustomMessage.
 */
package com.alvovik.neighbourmother.ui;

import android.os.Handler;
import android.os.Message;

import com.alvovik.neighbourmother.business.data.BaseHttp;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // -4, -2, -1 and 0 are shared here, as in ActivityHandler. -3 reaches handleCustomMessage.
        switch (msg.what) { // 通用处理
            // Both recovery cases close the dialog, then cast the host to BaseActivity and open
            // its child info editor or its login screen.
            case BaseHttp.CHILD_INFO_INVLID:
                fragment.closeProgressDialog();
                ((BaseActivity) fragment.getActivity()).showChildInfoEdit();
                break;
            case BaseHttp.TOKEN_INVALID:
                fragment.closeProgressDialog();
                ((BaseActivity) fragment.getActivity()).onTokenInvalid();
                break;
            // There is no separate close here, because failureOperation closes the dialog itself.
            case BaseHttp.FAILURE:
                fragment.failureOperation(msg.obj);
                break;
            case BaseHttp.START:
                fragment.showProgressDialog();
                break;
            default:
                fragment.handleCustomMessage(msg);
                break;
        }
    }
}
