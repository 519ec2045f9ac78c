/*
 * Part of the stand-in server (see StubServer): each user's messages about their orders, newest first, with a
 * read flag; the order a message names is shown as it stands now.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageApi implements StubServer.Api {
    private final List<JSONObject> messages = new ArrayList<>();

    @Override
    public void routes(StubServer server) {
        server.route("/api/getMessageList", req -> {
            JSONArray found = new JSONArray();
            for (JSONObject message : messages) {
                JSONObject task = StubServer.get().api(OrderApi.class).find(message.getIntValue("taskId"));
                if (message.getString("userId").equals(req.userId()) && task != null) {
                    JSONObject content = new JSONObject(true);
                    content.put("content", message.getString("text"));
                    content.put("task", task);
                    JSONObject shown = new JSONObject(true);
                    for (String key : new String[]{"id", "title", "createTime", "read"}) {
                        shown.put(key, message.get(key));
                    }
                    shown.put("attach", task.getString("number"));
                    shown.put("content", content.toJSONString());
                    found.add(shown);
                }
            }
            return Reply.ok(found);
        });
        server.route("/api/readMessage", req -> {
            for (JSONObject message : messages) {
                if (message.getString("id").equals(req.param("id")) && message.getString("userId").equals(req.userId())) {
                    message.put("read", 1);
                    return Reply.ok(null);
                }
            }
            return Reply.fail("消息不存在");
        });
    }

    @Override
    public void reset() {
        messages.clear();
        JSONArray seed = Seed.load("messages");
        for (int i = 0; i < seed.size(); i++) {
            messages.add(seed.getJSONObject(i));
        }
        messages.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
    }

    /** A new unread message to the user about the order. */
    public void add(String userId, String text, JSONObject task) {
        JSONObject message = new JSONObject();
        int id = 0;
        for (JSONObject m : messages) {
            id = Math.max(id, m.getIntValue("id"));
        }
        message.put("id", id + 1);
        message.put("userId", userId);
        message.put("title", "订单通知");
        message.put("text", text);
        message.put("taskId", task.getIntValue("id"));
        message.put("read", 0);
        message.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        messages.add(0, message);
    }
}
