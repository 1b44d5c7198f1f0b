/*
 * Base for the app's activities. onCreate sets the subclass layout, registers for the quit
 * broadcast, creates an ActivityHandler, then runs initView, initEvent and initData in that order.
 * Request code posts its states to the public handler field, and the handler calls back into the
 * progress dialog, failure toast, login and child info screens defined here. Results from those
 * screens return through onActivityResult, where result code 1001 triggers the loginSuccess hook.
 * Shared helpers load images with one fixed option set and size views by a ratio.
 */
package com.alvovik.neighbourmother.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.broadcast.BroadcastRegistrar;
import com.alvovik.neighbourmother.ui.center.ChildrenInfoEditActivity;
import com.alvovik.neighbourmother.ui.dialog.ProcessDialog;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily on the first showProgressDialog and then reused; it stays null until then, so
     * closing before any show does nothing.
     */
    private ProcessDialog progressDialog;
    private BroadcastRegistrar broadcastHelper;
    /**
     * Public so that other code and fragments can post to it; it is assigned in onCreate, so it is
     * null before onCreate runs.
     */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so its views exist when initView runs, and the handler is
        // created before the init hooks so their code can already post messages.
        setContentView(getContentView());
        initBroadcastReceiver();
        initHandler();
        initView();
        initEvent();
        initData();
    }

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initEvent();

    public abstract void initData();

    protected abstract void handleCustomMessage(Message msg);

    /**
     * Overridable; it runs once in onCreate, before the init hooks.
     */
    protected void initHandler() {
        handler = new ActivityHandler(this);
    }

    void showChildInfoEdit() {
        ToastUtil.toastLong(this, R.string.child_info_first);
        Intent intent = new Intent(this, ChildrenInfoEditActivity.class);
        // Request code 1 is also used for the login screen; onActivityResult checks only the
        // result code, so either screen returning 1001 leads to loginSuccess.
        startActivityForResult(intent, 1);
    }

    public void onTokenInvalid() {
        tokenInvalid();
    }

    public void tokenInvalid() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Extra flag set to 1 when login is opened because the token was rejected.
        intent.putExtra("INTENT_LOGIN_TOKEN_FAILE", 1);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_still);
    }

    /**
     * 失败处理，关闭加载框，并显示提示语
     * 如果子类有额外的失败操作，可以重写 onFailureExtra 方法
     */
    public void failureOperation(Object obj) {
        failureToast(obj);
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
        // The parent activity's context is used when this activity runs inside another one, so the
        // dialog attaches to the outer window.
        if (progressDialog == null) {
            if (getParent() != null) {
                progressDialog = new ProcessDialog(getParent());
            } else {
                progressDialog = new ProcessDialog(this);
            }
            // Not cancelable, so the back key cannot dismiss it; only closeProgressDialog or
            // onDestroy close it.
            progressDialog.setCancelable(false);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The dialog is not shown once the activity is finishing, because its window is going
        // away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭正在加载
     */
    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the broadcast helper and dismisses the dialog so that neither outlives the
        // activity.
        if (broadcastHelper != null) {
            broadcastHelper.onDestroy();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示失败提示框
     */
    public void failureToast(Object obj) {
        // A message object whose toString is non-blank is shown as is. Null, or blank text such as
        // two spaces, falls back to request_failed when any network is connected, and to
        // network_unavailable otherwise.
        if (obj != null) {
            String message = obj.toString();
            if (message != null && message.trim().length() > 0) {
                ToastUtil.toastLong(this, message);
            } else {// 没有message
                if (isNetworkAvailable(this)) {
                    ToastUtil.toastLong(this, getString(R.string.request_failed));
                } else {
                    ToastUtil.toastLong(this, getString(R.string.network_unavailable));
                }
            }
        } else {// 没有message
            if (isNetworkAvailable(this)) {
                ToastUtil.toastLong(this, getString(R.string.request_failed));
            } else {
                ToastUtil.toastLong(this, getString(R.string.network_unavailable));
            }
        }
    }

    /**
     * 检测网络是否可用
     *
     * @return true：可用，false：不可用
     */
    public boolean isNetworkAvailable(Context context) {
        boolean hasNetwork = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Walks every network and stops at the first one in the CONNECTED state; a null
            // manager or list leaves the result false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        hasNetwork = true;
                        break;
                    }
                }
            }
        }
        return hasNetwork;
    }

    public void display(ImageView imageView, String url, int failureResourceId) {
        ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions(failureResourceId));
    }

    public DisplayImageOptions getDisplayImageOptions(int failureResourceId) {
        // One resource is shown while loading, for an empty URL and on failure. RGB_565 uses 2
        // bytes per pixel instead of 4, and the 1000 ms fade plays for network and disk loads but
        // not for memory hits.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(1000, true, true, false))
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(failureResourceId).showImageOnFail(failureResourceId)
                .showImageOnLoading(failureResourceId).build();
    }

    public void sendMsg(Handler handler, int what, Object obj) {
        // obtainMessage takes a pooled Message bound to the given handler, so it is delivered to
        // that handler's handleMessage.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 通过分辨率计算图片高度，显示全图
     */
    public void calcuAdersHeight(View v, float ratio) {
        // Deferred with post so it runs on the UI thread after the current layout pass.
        v.post(new AdHeightRunnable(this, v, ratio));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 1001 counts as a login success, whatever the request code.
        if (resultCode == 1001) {
            loginSuccess();
        }
    }

    public void loginSuccess() {
    }

    private void initBroadcastReceiver() {
        // Listens only for the quit action; the listener finishes this activity when quitOfParent
        // returns true.
        broadcastHelper = new BroadcastRegistrar(this, new String[]{"BROADCAST_QUIT_ACTIVITY"});
        broadcastHelper.setOnMyBroadCastListener(new QuitBroadcastListener(this));
    }

    /**
     * 收到退出其它activity的广播后触发
     */
    public boolean quitOfParent() {
        // Defaults to true, so an activity finishes on the quit broadcast unless a subclass
        // returns false.
        return true;
    }

}
