/*
 * Holds the decoded outer reply; in getData, the BaseHttp subclasses parse success again with Gson
 * into their own response type.
 */
package com.alvovik.neighbourmother.business.data;

/**
 * 服务器应答的外层：{"success": 数据, "message": 提示, "code": 状态码}
 */
public class BaseDataResp {
    /**
     * Holds the payload as JSON text rather than as an object.
     */
    private String success;
    private String message;
    private int code;

    public BaseDataResp(String success, String message, int code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
