package com.alvovik.neighbourmother.ui;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // -4, -2, -1 and 0 are shared here, as in ActivityHandler. -3 reaches handleCustomMessage.
        switch (msg.what) { // 通用处理
            case -4:
                fragment.closeProgressDialog();
                ((BaseActivity) fragment.getActivity()).showChildInfoEdit();
                break;
            case -2:
                fragment.closeProgressDialog();
                ((BaseActivity) fragment.getActivity()).onTokenInvalid();
                break;
            case -1:
                fragment.failureOperation(msg.obj);
                break;
            case 0:
                fragment.showProgressDialog();
                break;
            default:
                fragment.handleCustomMessage(msg);
                break;
        }
    }
}
