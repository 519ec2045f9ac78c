/*
 * Base callback for OkHttpUtils requests that turns each raw response into a JsonResponse before a
 * subclass's onResponse sees it, so subclasses only implement onError and onResponse.
 */
package com.ay.ftresthome.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 把服务器返回解析为 JsonResponse
 */
public abstract class JsonCallBack extends Callback<JsonResponse> {

    @Override
    public JsonResponse parseNetworkResponse(Response response, int id) throws Exception {
        JSONObject json = JSON.parseObject(response.body().string());
        JsonResponse result = new JsonResponse();
        // getBooleanValue and getIntValue give false and 0 when the key is missing, so a reply
        // without "success" is treated as a failure.
        result.setSuccess(json.getBooleanValue("success"));
        result.setCode(json.getIntValue("code"));
        // A null message becomes "", so failure toasts never show the text "null".
        result.setMessage(json.getString("message") == null ? "" : json.getString("message"));
        // data stays raw JSON text; callers parse it again, for example with JSON.parseArray.
        result.setData(json.getString("data"));
        return result;
    }
}
