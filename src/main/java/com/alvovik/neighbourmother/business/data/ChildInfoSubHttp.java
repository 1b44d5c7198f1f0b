/*
 * Submits child information as a JSON POST and returns the server's version of it to a Handler.
 * The same ChildInfoResp type serves as both the request body and the parsed response. The
 * constructor keeps the object to send and starts the request at once. BaseHttp then routes START,
 * errors and the code-1 success through to getData.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class ChildInfoSubHttp extends BaseHttp{
     Handler handler;
     private String url;
     private int what;
    private ChildInfoResp childInfoSubReq;

    public ChildInfoSubHttp(Context context , Handler handler , String url,ChildInfoResp childInfoReq,int what ){
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.childInfoSubReq = childInfoReq;

        start();
    }

    private void start(){
        // Gson writes the object's non-null fields as the body, and the same string is logged.
        String param = new Gson().toJson(childInfoSubReq);
        LogUtil.D("param:" + param);
        LogUtil.D("url:" + url);
        getHttp().post(url, getLPHttpHeader(context,url), param, new ResponseCallback() {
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
       // The reply's success text is parsed back into ChildInfoResp and sent under the caller's
       // what.
       sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), ChildInfoResp.class) ,what);
    }

}
