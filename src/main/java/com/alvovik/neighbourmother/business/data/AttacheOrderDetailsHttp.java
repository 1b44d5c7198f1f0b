/*
 * Fetches one order's details with a GET and hands the parsed result to a Handler. The constructor
 * saves its arguments and fires the request immediately. BaseHttp unwraps the response envelope
 * and, when its code is 1, calls getData, which turns the success string into an
 * AttacheOrderDetailsResp.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.AttacheOrderDetailsResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheOrderDetailsHttp extends BaseHttp{
     Handler handler;
     private String url;
     int what;
     boolean isShowProgress;

    public AttacheOrderDetailsHttp(Context context , Handler handler , String url ,int what ,boolean isShowProgress){
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        start();
    }

    private void start(){
        LogUtil.D("url:" + url);
        // The url is passed whole, including any query, but only its first path segment after the
        // API base enters the sign header.
        getHttp().get(url, getLPHttpHeader(context,url), new ResponseCallback() {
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
        // Gson parses the success field, which parseBaseData kept as text, into the details object
        // sent under the caller's what.
        sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), AttacheOrderDetailsResp.class) ,what);

    }

}
