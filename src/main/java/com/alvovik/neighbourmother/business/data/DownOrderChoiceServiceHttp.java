/*
 * Requests the services offered for an order phase and passes them to a Handler as a List of
 * DowOrSerObj. Unlike the other request classes, it builds its own url from
 * ApiUrls.ORDER_SERVICE_URL and an integer phase. It then follows the same flow: the request
 * starts on construction, START is posted, BaseHttp checks the envelope, and getData runs on code
 * 1.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.model.DowOrSerObj;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.List;

public class DownOrderChoiceServiceHttp extends BaseHttp{
     Handler handler;
     private int id;
     private int what;

    public DownOrderChoiceServiceHttp(Context context , Handler handler , int id,int what ){
        this.context = context;
        this.handler = handler;
        this.id = id;
        this.what = what;
        start();
    }

    private void start(){
        // For example, an id of 2 gives ORDER_SERVICE_URL + "?phase=2". The query is cut off
        // before signing, so the phase does not affect the sign header.
        String url = ApiUrls.ORDER_SERVICE_URL+"?phase="+id;
        LogUtil.D("url:" + url);
        getHttp().get(url, getLPHttpHeader(context,url), new ResponseCallback() {
            @Override
            public void onStart() {
                onStartHandler(handler);
            }

            @Override
            public void onFailure(String content, int errorCode) {

                LogUtil.D("onFailure:" + errorCode);
                LogUtil.D("onFailure:" + content);
                onFailureHandler(context,handler,content,errorCode);
            }

            @Override
            public void onSuccess(String content) {
                LogUtil.D("result:" + content);
                onSuccessHandler(context,handler,content);
            }
        });
    }

    @Override
    void getData(Handler handler, BaseDataResp baseDataObj) {
        // A TypeToken keeps the element type, so Gson builds DowOrSerObj items rather than generic
        // maps.
        sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), new TypeToken<List<DowOrSerObj>>() {
        }.getType()), what);
    }

}
