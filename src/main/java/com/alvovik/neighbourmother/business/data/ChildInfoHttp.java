/*
 * Retrieves child information through a GET on the given url and posts a ChildInfoResp to the
 * caller's Handler. Construction triggers the request. BaseHttp supplies the signed headers,
 * envelope parsing and error mapping, and a server code of 1 leads to getData below.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class ChildInfoHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;

    public ChildInfoHttp(Context context , Handler handler , String url,int what ){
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
                // START is sent unconditionally; there is no option to suppress it.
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
       // The success text becomes a ChildInfoResp and travels as obj under the what passed to the
       // constructor.
       sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), ChildInfoResp.class) ,what);
    }

}
