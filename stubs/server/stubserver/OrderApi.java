/*
 * Part of the stand-in server (see StubServer): the users' service orders (task/*) and their states
 * (1 待接单, 2-3 accepted, 4 and 7 rejected, 5-6 under way, 8 to pay, 9 to rate, 10 rated), and the
 * payment notice that Alipay's server sends when an order is paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OrderApi implements StubServer.Api {
    /** Newest first; each order keeps its owner as userId. */
    private final List<JSONObject> orders = new ArrayList<>();
    private int lastId;

    @Override
    public void routes(StubServer server) {
        server.route("/api/serviceObject/task/getTaskList", req -> {
            List<JSONObject> found = new ArrayList<>();
            String payType = req.param("payType");
            for (JSONObject order : orders) {
                if (order.getString("userId").equals(req.userId())
                        && inPage(order.getIntValue("status"), req.intParam("status", 3))
                        && (payType == null || payType.isEmpty() || payType.equals(order.getString("payType")))) {
                    found.add(order);
                }
            }
            int length = req.intParam("length", 10);
            int from = Math.min(found.size(), (req.intParam("pageNum", 1) - 1) * length);
            return Reply.ok(new JSONArray(new ArrayList<>(found.subList(from, Math.min(found.size(), from + length)))));
        });
        server.route("/api/serviceObject/task/getTaskInfo", req -> {
            JSONObject order = order(req);
            return order == null ? Reply.fail("订单不存在") : Reply.ok(order);
        });
        server.route("/api/serviceObject/task/cancelTask", req -> {
            JSONObject order = order(req);
            if (order == null || order.getIntValue("status") >= 9) {
                return Reply.fail("该订单不能取消");
            }
            orders.remove(order);
            return Reply.ok(null);
        });
        server.route("/api/serviceObject/task/evaluateTask", req -> {
            JSONObject order = order(req);
            if (order == null || order.getIntValue("status") != 9) {
                return Reply.fail("该订单不能评价");
            }
            order.put("level", req.intParam("level", 0));
            order.put("comment", req.param("comment"));
            order.put("status", 10);
            return Reply.ok(null);
        });
        server.route("/api/serviceObject/task/sendADemand", req -> {
            JSONObject order = new JSONObject();
            for (String key : new String[]{"title", "elderMobile", "receiverName", "elderName", "elderAge",
                    "serviceType", "serviceName", "content", "serviceAddress", "creatorPhone", "money", "priceInfo"}) {
                order.put(key, req.param(key));
            }
            order.put("elderId", req.intParam("elderId", 0));
            order.put("serviceTime", req.param("timeStr"));
            order.put("lat", Double.parseDouble(req.param("lat")));
            order.put("lng", Double.parseDouble(req.param("lng")));
            JSONObject org = StubServer.get().api(OrgApi.class).org(req.intParam("serviceOrgId", 0));
            if (org != null) {
                order.put("serviceOrgId", org.getIntValue("serviceOrgId"));
                order.put("orgLat", org.getDoubleValue("lat"));
                order.put("orgLng", org.getDoubleValue("lng"));
            }
            add(req.userId(), order);
            StubServer.get().api(MessageApi.class).add(req.userId(), "您的订单已发布,等待机构接单", order);
            return Reply.ok(null);
        });
        server.route("/api/serviceObject/task/getPriceRange", req -> {
            double[] range = StubServer.get().api(OrgApi.class).priceRange(req.intParam("serviceProjectId", 0),
                    Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lng")));
            JSONObject reply = new JSONObject(true);
            reply.put("min", range == null ? 0 : range[0]);
            reply.put("max", range == null ? 0 : range[1]);
            return reply;
        });
        server.open("/api/serviceObject/pay/alipayNotify", req -> {
            if ("TRADE_SUCCESS".equals(req.param("trade_status"))) {
                paid(req.param("out_trade_no"), "2");
            }
            return new Reply.Raw("success".getBytes(StandardCharsets.UTF_8), "text/plain");
        });
    }

    @Override
    public void reset() {
        orders.clear();
        lastId = 0;
        JSONArray seed = Seed.load("orders");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject order = seed.getJSONObject(i);
            add(order.getString("userId"), order);
        }
    }

    /** Keeps a new order of the user, with its id and number, first in the lists; status 1 unless given. */
    public JSONObject add(String userId, JSONObject order) {
        lastId++;
        order.put("id", lastId);
        order.put("number", String.format("T%012d", 202405000000L + lastId));
        order.put("userId", userId);
        order.putIfAbsent("status", 1);
        orders.add(0, order);
        return order;
    }

    /** A paid order (status 8) moves to be rated, with the way it was paid. */
    public void paid(String number, String payType) {
        for (JSONObject order : orders) {
            if (order.getString("number").equals(number) && order.getIntValue("status") == 8) {
                order.put("status", 9);
                order.put("payType", payType);
            }
        }
    }

    /** The order with that id, or null. */
    public JSONObject find(int id) {
        for (JSONObject order : orders) {
            if (order.getIntValue("id") == id) {
                return order;
            }
        }
        return null;
    }

    /** How many stored orders went to the organisation. */
    public int countFor(int serviceOrgId) {
        int count = 0;
        for (JSONObject order : orders) {
            count += order.getIntValue("serviceOrgId") == serviceOrgId ? 1 : 0;
        }
        return count;
    }

    /** The list pages: 0 unfinished, 1 to pay, 2 to rate, 3 all. */
    private static boolean inPage(int status, int page) {
        switch (page) {
            case 0:
                return status < 8;
            case 1:
                return status == 8;
            case 2:
                return status == 9;
            default:
                return true;
        }
    }

    /** The caller's order named by the id parameter, or null. */
    private JSONObject order(Req req) {
        for (JSONObject order : orders) {
            if (order.getString("id").equals(req.param("id")) && order.getString("userId").equals(req.userId())) {
                return order;
            }
        }
        return null;
    }
}
