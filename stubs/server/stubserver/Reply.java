/* Part of the stand-in server (see StubServer): the reply envelope. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public final class Reply {
    private Reply() {
    }

    /** A reply sent as it is, not as JSON. */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static JSONObject ok(Object data) {
        return envelope(true, 0, "ok", data);
    }

    public static JSONObject fail(String message) {
        return envelope(false, -1, message, null);
    }

    public static JSONObject envelope(boolean success, int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }
}
