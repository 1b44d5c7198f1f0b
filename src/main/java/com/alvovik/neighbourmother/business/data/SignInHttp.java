/*
 * Only the reply type differs from PhoneCodeHttp: the payload is parsed as UserInfoResp and sent
 * with what.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.request.SignInReq;
import com.alvovik.neighbourmother.business.response.UserInfoResp;

/**
 * Signs in with the phone and its SMS code. Sent like PhoneCodeHttp (no token header); the reply
 * is the user with a new token.
 */
public class SignInHttp extends PhoneCodeHttp {

    public SignInHttp(Context context, Handler handler, String url, SignInReq signInReq, int what) {
        super(context, handler, url, signInReq, what);
    }

    @Override
    void getData(Handler handler, BaseDataResp dataResp) {
        // what is PhoneCodeHttp's field. A payload that is not valid JSON for UserInfoResp makes
        // Gson throw here.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), UserInfoResp.class), what);
    }
}
