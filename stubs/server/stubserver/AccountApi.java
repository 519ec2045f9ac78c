/*
 * Part of the stand-in server (see StubServer): users, their passwords (as MD5, as the app sends them), tokens,
 * and the verification codes sent to phones by text message.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApi implements StubServer.Api {
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private final Map<String, String> userIdByToken = new HashMap<>();
    private final Map<String, String> codeSentTo = new HashMap<>();

    @Override
    public void routes(StubServer server) {
        server.open("/api/user/login", req -> {
            JSONObject user = usersByPhone.get(req.param("loginName"));
            if (user == null || !user.getString("pwd").equals(req.param("pwd"))) {
                return Reply.fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            userIdByToken.put(token, user.getString("id"));
            JSONObject data = new JSONObject(true);
            data.put("userId", user.getString("id"));
            data.put("appToken", token);
            data.put("userPhone", user.getString("phone"));
            data.put("userAvatar", user.getString("avatar"));
            return Reply.ok(data);
        });
        server.open("/api/sendVerificationCode", req -> {
            // No text message is sent here. The code that the request carries in num is only
            // recorded for that phone, and a later code replaces an earlier one, so codeSentTo can
            // read it back.
            codeSentTo.put(req.param("phone"), req.param("num"));
            return Reply.ok(null);
        });
        server.open("/api/user/forgetPwd", req -> {
            JSONObject user = usersByPhone.get(req.param("loginName"));
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            user.put("pwd", req.param("newPwd"));
            return Reply.ok(null);
        });
        server.route("/api/user/updatePwd", req -> {
            JSONObject user = user(req.userId());
            if (user == null || !user.getString("id").equals(req.param("userId"))) {
                return Reply.fail("用户不存在");
            }
            if (!user.getString("pwd").equals(req.param("oldPwd"))) {
                return Reply.fail("原密码错误");
            }
            user.put("pwd", req.param("newPwd"));
            return Reply.ok(null);
        });
    }

    @Override
    public void reset() {
        usersByPhone.clear();
        userIdByToken.clear();
        codeSentTo.clear();
        JSONArray users = Seed.load("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            user.put("pwd", md5(user.getString("password")));
            usersByPhone.put(user.getString("phone"), user);
        }
    }

    public String userOf(String token) {
        return token == null ? null : userIdByToken.get(token);
    }

    /** The last code texted to the phone, as its owner reads it. */
    public String codeSentTo(String phone) {
        return codeSentTo.get(phone);
    }

    public JSONObject user(String id) {
        for (JSONObject user : usersByPhone.values()) {
            if (user.getString("id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
