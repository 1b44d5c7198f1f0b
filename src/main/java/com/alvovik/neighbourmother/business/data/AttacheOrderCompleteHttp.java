/*
 * Sends a POST whose JSON body is the order id wrapped in AttacheOrderIdReq, and delivers the
 * outcome to a Handler as messages. The request begins inside the constructor, so each instance
 * serves one call. Failures and server codes other than 1 reach the Handler through
 * BaseHttp.codeDesc; a code of 1 reaches getData here.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.AttacheOrderIdReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheOrderCompleteHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;
     boolean isShowProgress;
     private String orderId;

    public AttacheOrderCompleteHttp(Context context , Handler handler , String url,String orderId ,int what ,boolean isShowProgress){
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
        getHttp().post(url, getLPHttpHeader(context,url),param, new ResponseCallback() {
            @Override
            public void onStart() {
                // With isShowProgress false the Handler gets no START message, but failure and
                // success messages still arrive.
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
        // Only the caller's what code signals success; obj is null because nothing is read from
        // the success field.
        sendHandler(handler,null,what);
    }

}
