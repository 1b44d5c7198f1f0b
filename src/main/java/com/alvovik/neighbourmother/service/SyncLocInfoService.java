/*
 * Sends the stored user's home area to the server off the main thread. startActionSync packs an
 * Intent with ACTION_SYNC and starts the service. onHandleIntent runs on the IntentService worker
 * thread and passes matching intents to handleSync, which reads UserInfoStore and posts the area.
 * Because the area is read at send time, the store must be updated before startActionSync; a save
 * made later is not sent. Queued intents are handled one at a time.
 */
package com.alvovik.neighbourmother.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.UserAddressSubHttp;
import com.alvovik.neighbourmother.business.request.UserAddressSubReq;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * 同步用户所在区域到服务器
 *
 * The caller saves the new area in UserInfoStore first; this service sends the stored one.
 */
public class SyncLocInfoService extends IntentService {
    /**
     * onHandleIntent ignores intents with any other action.
     */
    private static final String ACTION_SYNC = "com.alvovik.neighbourmother.service.action.SYNC";

    private static final String EXTRA_PARAM1 = "com.alvovik.neighbourmother.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.alvovik.neighbourmother.service.extra.PARAM2";

    public SyncLocInfoService() {
        // IntentService uses this name for its worker thread.
        super("SyncLocInfoService");
    }

    /**
     * Starts this service to send the stored user's area. The params are only logged.
     */
    public static void startActionSync(Context context, String param1, String param2) {
        Intent intent = new Intent(context, SyncLocInfoService.class);
        intent.setAction(ACTION_SYNC);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SYNC.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleSync(param1, param2);
            }
        }
    }

    /**
     * Sends province, city, district and community; UserAddressSubHttp has no handler, so the
     * reply is only logged.
     */
    private void handleSync(String param1, String param2) {
        LogUtil.D("handleSync:" + param1 + "," + param2);
        // The saved user is read on every run, so the values sent are those stored when this runs,
        // not when the service was started.
        UserInfoResp userInfo = UserInfoStore.getUserInfo(this);
        // Ids and names go in pairs: province id and name, city id and name, district id and name,
        // then the community.
        new UserAddressSubHttp(this, ApiUrls.INFORMATION_UPDATE_HOME_URL, new UserAddressSubReq(
                userInfo.getProvince(), userInfo.getProvince_name(), userInfo.getCity(), userInfo.getCity_name(),
                userInfo.getDistrict(), userInfo.getDistrict_name(), userInfo.getUser_community()), 1);
    }
}
