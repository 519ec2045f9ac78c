/*
 * Plain holder for the server's common reply shape. JsonCallBack fills every field from the
 * response, and request callbacks read success, message and the raw data text.
 */
package com.ay.ftresthome.common;

/**
 * 服务器返回的统一格式 {"success":..,"code":..,"message":..,"data":..}
 */
public class JsonResponse {
    private boolean success;
    private int code;
    private String message;
    /**
     * data 的 JSON 文本(对象或数组),或字符串本身
     */
    private String data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Same value as isSuccess, autoboxed to Boolean; it can never be null because the field is a
     * primitive.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
