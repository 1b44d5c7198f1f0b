/*
 * Loads a list of orders with a GET and sends it to a Handler as a List of AttacheOrderListResp.
 * Creating the object starts the request. BaseHttp handles START, failures and envelope parsing,
 * and calls getData only when the server code is 1.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.List;

public class AttacheOrderListHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;
     boolean isShowProgress;

    public AttacheOrderListHttp(Context context , Handler handler , String url,int what ,boolean isShowProgress){
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        start();
    }

    private void start(){
        LogUtil.D("url:" + url);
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
        // A TypeToken subclass is needed because a plain class literal loses the List element type
        // to erasure, and Gson would then build generic maps instead of AttacheOrderListResp
        // objects. A JSON array of two objects becomes a two-element list.
        sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), new TypeToken<List<AttacheOrderListResp>>() {
        }.getType()) ,what);

    }

}
