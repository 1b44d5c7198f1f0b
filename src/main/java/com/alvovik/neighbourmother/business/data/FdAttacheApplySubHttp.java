/*
 * Only the endpoint changes; the body, header and callbacks all come from KhAttacheApplySubHttp.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;

/**
 * Posts an apply request as JSON with type 3 (coaching) in the query, as KhAttacheApplySubHttp
 * does for care. The request is sent from the constructor.
 */
public class FdAttacheApplySubHttp extends KhAttacheApplySubHttp {

    public FdAttacheApplySubHttp(Context context, Handler handler, ApplyAttacheQuResp applySubReq, int what) {
        super(context, handler, applySubReq, what);
    }

    @Override
    String applyUrl() {
        // Yields the coach URL followed by "?type=3". It is called while the superclass
        // constructor sends the request, before this class's fields exist, so it must use only
        // constants.
        return ApiUrls.SERVANT_APPLY_COACH_URL + "?type=" + 3;
    }
}
