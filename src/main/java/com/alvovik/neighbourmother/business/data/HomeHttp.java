/*
 * Fetches the home screen data with a GET request and passes the parsed result to a caller's
 * Handler. The constructor stores its arguments and calls start() at once, so creating the object
 * is what sends the request. start() builds the query URL from the HomeReq and forwards the start,
 * failure and success callbacks to BaseHttp's onStartHandler, onFailureHandler and
 * onSuccessHandler. getData turns the success payload into a HomeResp and posts it under the
 * caller's what code. sendMockData builds a placeholder HomeResp and posts it through the same
 * sendHandler path.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.HomeReq;
import com.alvovik.neighbourmother.business.response.HomeResp;
import com.alvovik.neighbourmother.model.AdObj;
import com.alvovik.neighbourmother.model.HomeItemChildObj;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;

public class HomeHttp extends BaseHttp {

    Handler handler;
    private HomeReq homeReq;
    /**
     * Message code passed to sendHandler with each result.
     */
    private int what;
    /**
     * Holds the full URL with its query string, which is both logged and passed to the header
     * builder.
     */
    private String url;

    public HomeHttp(Context context, Handler handler, HomeReq homeReq, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
        this.homeReq = homeReq;
        start();
    }

    private void start() {
        // Only the community goes through Uri.encode; district, count and offset are appended as
        // they are. For example, district 3, community "A B", count 20 and offset 0 give
        // HOME_URL?district=3&community=A%20B&count=20&offset=0.
        url = ApiUrls.HOME_URL + "?district=" + homeReq.getDistrict() + "&community=" + Uri.encode(homeReq.getCommunity()) +
                "&count=" + homeReq.getCount() + "&offset=" + homeReq.getOffset();
        LogUtil.debug("url:" + url);
        // Headers are built from the finished URL, so the URL must be fully assembled before this
        // call.
        getHttp().get(url, getLPHttpHeader(context, url), new ResponseCallback() {
            @Override
            public void onStart() {
                onStartHandler(handler);
            }

            @Override
            public void onFailure(String s, int errorNo) {
                LogUtil.debug("onFailure:" + errorNo);
                LogUtil.debug("onFailure:" + s);
                onFailureHandler(context, handler, s, errorNo);
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.debug("result:" + s);
                onSuccessHandler(context, handler, s);
            }
        });
    }

    @Override
    void getData(Handler handler, BaseDataResp dataResp) {
        // Parses dataResp.getSuccess() as a HomeResp with a new Gson and posts it to the handler
        // argument under what.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), HomeResp.class), what);
    }

    // Sends mock home data to the handler
    private void sendMockData() {
        ArrayList<AdObj> adObjList = new ArrayList<>();
        ArrayList<HomeItemChildObj> homeItemChildObjList = new ArrayList<>();
        // The placeholder holds ten empty HomeItemChildObj entries and three empty AdObj entries.
        for (int i = 0; i < 10; i++) {
            HomeItemChildObj homeItemChildObj = new HomeItemChildObj();
            homeItemChildObjList.add(homeItemChildObj);
        }
        adObjList.add(new AdObj());
        adObjList.add(new AdObj());
        adObjList.add(new AdObj());
        HomeResp homeResp = new HomeResp(homeItemChildObjList, adObjList);
        sendHandler(handler, homeResp, what);
    }
}
