/*
 * Posts an order id to the given url and reports to a Handler whether the server accepted it. The
 * object is single-use: the constructor stores the Handler, what code and progress flag, then
 * calls start. Its callback funnels results through BaseHttp's onStartHandler, onFailureHandler
 * and onSuccessHandler.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.AttacheOrderIdReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheOrderStartHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;
     boolean isShowProgress;
     private String orderId;

    public AttacheOrderStartHttp(Context context , Handler handler , String url,String orderId ,int what ,boolean isShowProgress){
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        this.orderId=orderId;
        start();
    }

    private void start(){
        String param = new Gson().toJson(new AttacheOrderIdReq(orderId));
        LogUtil.D("url:" + url);
        LogUtil.D("params:" + param);
        // The header list is computed from url at this moment, so the sign and sign-time values
        // are fixed when the request is issued.
        getHttp().post(url, getLPHttpHeader(context,url),param, new ResponseCallback() {
            @Override
            public void onStart() {
                if(isShowProgress) {
                    onStartHandler(handler);
                }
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
        // No response data is decoded; the Handler only learns from the what code that the start
        // succeeded.
        sendHandler(handler,null,what);
    }

}
