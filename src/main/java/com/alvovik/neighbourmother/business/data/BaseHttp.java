/*
 * Shared base for one-shot request classes: it builds signed headers, runs requests through one
 * lazily created HttpRequester, unwraps the JSON envelope of each reply and turns outcomes into
 * Handler messages. Subclasses call onStartHandler, onFailureHandler and onSuccessHandler from
 * their callbacks. Success with code 1 goes to the subclass's getData, while transport failures
 * and every other code go through codeDesc. A Handler therefore sees START first, if the subclass
 * posts it, then a result message.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.HttpRequester;
import com.alvovik.neighbourmother.business.qlhttp.bean.KeyValuePair;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.Md5Util;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttp {
    protected Context context;
    protected HttpRequester httpRequester;
    /**
     * what codes for outcomes other than success; success messages use the subclass's own what.
     */
    public static final int START = 0;
    public static final int FAILURE = -1;
    public static final int TOKEN_INVALID = -2;
    public static final int END = -3;
    public static final int CHILD_INFO_INVLID = -4;

    public BaseHttp() {

    }

    protected void onStartHandler(final Handler handler) {
        handler.sendEmptyMessage(START);
    }

    protected void onFailureHandler(Context context ,final Handler handler,String content, int errorCode) {
        codeDesc(context,errorCode,handler,content);

    }

    protected void onSuccessHandler(Context context ,final Handler handler,String content) {
        LogUtil.D("onSuccessHandler:" + content);
        BaseDataResp baseDataObj = parseBaseData(context,content);
        LogUtil.D(" baseDataObj.getSuccess():" + baseDataObj.getSuccess() );
        LogUtil.D("baseDataObj.getCode():" + baseDataObj.getCode() );
        baseParse(context,handler, baseDataObj);

    }

    /**
     * Code 1 means success. A code of 0, an unparseable body and every other code are treated as
     * errors, with the server's message as obj.
     */
    protected void baseParse(Context context ,Handler handler, BaseDataResp baseDataObj) {
        switch (baseDataObj.getCode()) {
            case 1:
                getData(handler, baseDataObj);
                break;
            case 0:
            default:
                codeDesc(context,baseDataObj.getCode(),handler,baseDataObj.getMessage());
                break;
        }
    }

     /**
      * Maps an error code to a Handler what: 3 becomes CHILD_INFO_INVLID, 11 and 12 become
      * TOKEN_INVALID, and anything else becomes FAILURE. For example, an error code of 500 falls
      * to the default and is posted as FAILURE with the content.
      */
     public   void codeDesc(Context context, int errorCode,Handler handler ,String content){

        switch (errorCode) {
            case 3:
                sendHandler(handler, content, CHILD_INFO_INVLID);
                break;
            case 11://错误代码 11 token invalid
                sendHandler(handler, content, TOKEN_INVALID);
                break;
            case 12:
                sendHandler(handler, content, TOKEN_INVALID);
                break;
            default:
                sendHandler(handler, content, FAILURE);
                break;
        }
    }


    protected void sendHandler(Handler handler, Object object, int what) {
        Message msgObj = handler.obtainMessage();
        msgObj.obj = object;
        msgObj.what = what;
        handler.sendMessage(msgObj);
    }

    protected HttpRequester getHttp() {
        // The requester is created lazily and kept, so one instance reuses a single requester.
        if (httpRequester == null) {
            httpRequester = new HttpRequester();
        }
        return httpRequester;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * Adds sign and sign-time to the base headers, feeding the same time value into both. The url
     * is assumed to begin with ApiUrls.VERSIONED_API_BASE, since only that prefix's length is cut
     * off and the prefix itself is not checked.
     */
    protected ArrayList<KeyValuePair> getLPHttpHeader(Context context,String url) {
        ArrayList<KeyValuePair> headerList = getLPHttpHeader(context);
        long time = System.currentTimeMillis();

        if(!TextUtils.isEmpty(url)){
            // the first path segment after the API base, without query, goes into the signature
            String urlSuffix =url.substring(ApiUrls.VERSIONED_API_BASE.length());
            // For example, base + "order/list?page=2" gives "order" after the slash cut, and base
            // + "childInfo?id=5" gives "childInfo" after the query cut.
            if(urlSuffix.contains("/")){
                urlSuffix = urlSuffix.substring(0, urlSuffix.indexOf("/"));
            }
            if(urlSuffix.contains("?")){
                urlSuffix = urlSuffix.substring(0, urlSuffix.indexOf("?"));
            }
            LogUtil.D("urlSuffix:" +urlSuffix);
          String sign = Md5Util.MD5("SIGN_SALT_PLACEHOLDER"+time+urlSuffix);
            headerList.add(new KeyValuePair("sign", sign));
            LogUtil.D("sign:" + sign);
        }
        // The sign-time header is added even when url is empty, in which case no sign header is
        // sent.
        headerList.add(new KeyValuePair("sign-time", String.valueOf(time)));
        LogUtil.D("sign-time:"+time);
        return headerList;
    }

    protected ArrayList<KeyValuePair> getLPHttpHeader(Context context) {
        ArrayList<KeyValuePair> headerList = new ArrayList<KeyValuePair>();
        String user_token = PreferenceUtil.getInstance(context).getString("USER_TOKEN");
        LogUtil.D("token:"+(TextUtils.isEmpty(user_token) ? "" : "***"));
        headerList.add(new KeyValuePair("Content-Type", "application/json"));
        headerList.add(new KeyValuePair("Encoding", "utf-8"));
        // A token header is added even when no token is stored, with whatever value PreferenceUtil
        // returned.
        headerList.add(new KeyValuePair("token", user_token));
        return headerList;
    }

    abstract void getData(Handler handler, BaseDataResp baseDataObj);

    /**
     * optString and optInt fill absent keys with an empty string and 0, so a body lacking code
     * lands in the error path. Malformed JSON yields code 0 with the parse_exception text, which
     * codeDesc posts as FAILURE.
     */
    protected BaseDataResp parseBaseData(Context context ,String content) {
        BaseDataResp baseDataObj = null;

        try {
            JSONObject jsonObj = new JSONObject(content);
            baseDataObj = new BaseDataResp(

                    jsonObj.optString("success"),
                    jsonObj.optString("message"),
                    jsonObj.optInt("code"));


        } catch (JSONException e) {
            baseDataObj = new BaseDataResp(null,context.getString(R.string.parse_exception) , 0);
        }
        return baseDataObj;
    }



}
