/*
 * Fetches child information with a GET and delivers it to a Handler as a ChildInfoResp. The
 * request starts in the constructor. The Handler receives START, then either the caller's what
 * code with the parsed object or one of BaseHttp's error codes.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheToChildInfoHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;

    public AttacheToChildInfoHttp(Context context , Handler handler , String url,int what ){
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        start();
    }

    private void start(){
        LogUtil.D("url:" + url);
        getHttp().get(url, getLPHttpHeader(context,url), new ResponseCallback() {
            @Override
            public void onStart() {
                // There is no progress flag here, so START is posted every time the request
                // begins.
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
       // Gson maps the envelope's success text to ChildInfoResp; the what code set at construction
       // tags the message.
       sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), ChildInfoResp.class) ,what);
    }

}
