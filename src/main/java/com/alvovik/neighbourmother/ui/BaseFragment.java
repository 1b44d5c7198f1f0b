/*
 * Base for fragments that inflate and initialise their view once and keep it across onCreateView
 * calls. Each fragment has a FragmentHandler. The progress dialog, failure toast and recovery
 * screens are handed to the host activity, which must be a BaseActivity because it is cast to one.
 */
package com.alvovik.neighbourmother.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.neighbourmother.util.LogUtil;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
    protected Handler handler;
    private View rootView;

    /**
     * 缓存根视图，切换回来时不重新创建
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.D("BaseFragment:onCreateView");

        // The cached view is reused, so initHandler and the init hooks run only on the first
        // inflation unless shouldRecreateView returns true. Inflating with a null root means the
        // layout params of the XML root are not applied.
        if (rootView == null || shouldRecreateView()) {
            rootView = inflater.inflate(getContentView(), null);
            initHandler();
            initView(rootView);
            initEvent();
            initData();
        }

        // A cached view may still be attached to its previous container. It is detached first
        // because a view can have only one parent, and adding it again would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Override to return true when the view should be rebuilt on every onCreateView.
     */
    protected boolean shouldRecreateView() {
        return false;
    }

    private String getSimpleClassName() {
        String className = getClass().getName();
        String simpleClassName = className.substring(getClass().getName().lastIndexOf(".") + 1);
        LogUtil.D("getActivityNamegetActivityNamegetActivityNamegetActivityName:" + simpleClassName);
        return simpleClassName;
    }

    public abstract int getContentView();

    public abstract void initView(View rootView);

    public abstract void initEvent();

    public abstract void initData();

    protected void initHandler() {
        handler = new FragmentHandler(this);
    }

    protected abstract void handleCustomMessage(Message msg);

    /**
     * 失败处理，关闭加载框，并显示提示语
     * 如果子类有额外的失败操作，可以重写 onFailureExtra 方法
     */
    public void failureOperation(Object obj) {
        // getActivity() is null after detach; the toast is skipped then, as the dialog calls are.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).failureToast(obj);
        }
        closeProgressDialog();
        onFailureExtra();
    }

    /**
     * 失败处理的额外操作
     */
    protected void onFailureExtra() {
    }

    /**
     * 显示正在加载
     */
    public void showProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    /**
     * 关闭正在加载
     */
    public void closeProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).closeProgressDialog();
        }
    }

    protected void sendMessageViaActivity(Handler handler, int what, Object obj) {
        ((BaseActivity) getActivity()).sendMsg(handler, what, obj);
    }
}
