/*
 * Part of the stand-in server (see StubServer): each user's linked elders (add, update, delete, list, by id),
 * each elder's one-card record and state, wallet balance and health report page (built from the record); the bank list, the area
 * tree, and the face cloud's ID-card OCR, which reads no text from a photo and answers with no words found.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class ElderApi implements StubServer.Api {
    private static final String LINK = "/api/serviceObject/linkElder/";
    /** The fields addUserLinkElder and updateLinkElder store as sent. */
    private static final String[] FIELDS = {"elderName", "elderCardNo", "elderMobile", "elderAddress", "regAddress",
            "elderDictId", "elderImg", "idCardNoImg", "regImg"};
    private final List<JSONObject> elders = new ArrayList<>();
    private JSONArray banks;
    private JSONArray areas;
    private int nextId;

    @Override
    public void routes(StubServer server) {
        server.route(LINK + "getLinkElderList", req -> Reply.ok(eldersOf(req.userId())));
        server.route(LINK + "addUserLinkElder", req -> {
            for (JSONObject elder : eldersOf(req.userId())) {
                if (elder.getString("elderCardNo").equals(req.param("elderCardNo"))) {
                    return Reply.fail("该老人已关联");
                }
            }
            JSONObject elder = new JSONObject(true);
            elder.put("id", nextId++);
            elder.put("userId", req.userId());
            elder.put("oneCardStatus", "1");
            elder.put("update", true);
            elder.put("balance", "0.00");
            store(elder, req);
            elders.add(elder);
            return Reply.ok(null);
        });
        server.route(LINK + "updateLinkElder", req -> {
            JSONObject elder = elder(req, "id");
            if (elder == null) {
                return Reply.fail("老人不存在");
            }
            store(elder, req);
            return Reply.ok(null);
        });
        server.route(LINK + "deleteLinkElder", req -> {
            JSONObject elder = elder(req, "id");
            if (elder == null) {
                return Reply.fail("老人不存在");
            }
            elders.remove(elder);
            return Reply.ok(null);
        });
        server.route(LINK + "getElderById", req -> {
            JSONObject elder = elder(req, "elderId");
            if (elder == null) {
                return Reply.fail("老人不存在");
            }
            JSONObject card = new JSONObject(true);
            card.put("id", elder.getIntValue("id"));
            card.put("goldName", elder.getString("elderName"));
            card.put("idCardNo", elder.getString("elderCardNo"));
            card.put("openBankName", elder.getString("oneCardName"));
            card.put("oneCardNumber", elder.getString("oneCardNumber"));
            card.put("oneCardImg", elder.getString("oneCardImg"));
            return Reply.ok(card);
        });
        server.route(LINK + "eidtOneCard", req -> {
            JSONObject elder = elder(req, "elderId");
            if (elder == null) {
                return Reply.fail("老人不存在");
            }
            for (String field : new String[]{"oneCardNumber", "oneCardImg", "oneCardOpenBank", "oneCardOnly", "oneCardAttach", "oneCardName"}) {
                elder.put(field, req.param(field));
            }
            elder.put("oneCardStatus", "2");
            return Reply.envelope(true, 0, "提交成功", null);
        });
        server.open(LINK + "healthReport", req -> {
            for (JSONObject elder : elders) {
                if (elder.getIntValue("id") == req.intParam("elderId", -1)) {
                    JSONObject e = view(elder);
                    String html = "<html><body><h3>" + e.getString("elderName") + "的健康报告</h3><p>性别: "
                            + (e.getIntValue("elderSex") == 2 ? "女" : "男") + "</p><p>年龄: " + e.getString("elderAge")
                            + "岁</p><p>户籍地: " + e.getString("elderAddress") + "</p></body></html>";
                    return new Reply.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                }
            }
            return Reply.fail("老人不存在");
        });
        server.route(LINK + "getBank", req -> Reply.ok(banks));
        server.route("/api/getTree", req -> Reply.ok(areas));
        server.route("/api/serviceAdmin/pay/getIdealMoney", req -> {
            for (JSONObject elder : elders) {
                if (elder.getString("userId").equals(req.userId()) && elder.getString("elderCardNo").equals(req.param("idcardno"))) {
                    JSONObject data = new JSONObject();
                    data.put("balance", elder.getString("balance"));
                    return Reply.ok(data);
                }
            }
            return Reply.fail("没有该老人的钱包");
        });
        server.open("/rest/2.0/ocr/v1/idcard", req -> {
            JSONObject result = new JSONObject(true);
            result.put("log_id", System.currentTimeMillis());
            if (req.param("image") == null || req.param("image").isEmpty()) {
                result.put("error_code", 216101);
                result.put("error_msg", "param image not exist");
                return result;
            }
            result.put("words_result_num", 0);
            result.put("words_result", new JSONObject());
            return result;
        });
    }

    @Override
    public void reset() {
        elders.clear();
        nextId = 1;
        JSONArray seed = Seed.load("elders");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject elder = seed.getJSONObject(i);
            elder.putIfAbsent("update", true);
            elders.add(elder);
            nextId = Math.max(nextId, elder.getIntValue("id") + 1);
        }
        banks = Seed.load("banks");
        areas = Seed.load("areas");
    }

    /** The elders linked to a user, as the app reads them (the records themselves stay in the store). */
    public List<JSONObject> eldersOf(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject elder : elders) {
            if (elder.getString("userId").equals(userId)) {
                list.add(view(elder));
            }
        }
        return list;
    }

    /** The stored record of a user's elder, found by its id, or null. */
    public JSONObject record(String userId, int id) {
        for (JSONObject elder : elders) {
            if (elder.getString("userId").equals(userId) && elder.getIntValue("id") == id) {
                return elder;
            }
        }
        return null;
    }

    private JSONObject elder(Req req, String idParam) {
        return record(req.userId(), req.intParam(idParam, -1));
    }

    private static void store(JSONObject elder, Req req) {
        for (String field : FIELDS) {
            if (req.param(field) != null) {
                elder.put(field, req.param(field));
            }
        }
    }

    /** The record with the sex and age that its ID number gives (a seeded QR picture is served from the uploads). */
    private static JSONObject view(JSONObject elder) {
        String qrcode = elder.getString("qrcode");
        if (qrcode != null && !qrcode.startsWith("http")) {
            elder.put("qrcode", StubServer.get().api(Uploads.class).store(qrcode, Seed.bytes(qrcode)));
        }
        JSONObject view = (JSONObject) elder.clone();
        String card = elder.getString("elderCardNo");
        if (card != null && card.length() == 18) {
            LocalDate birthday = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            view.put("elderAge", String.valueOf(ChronoUnit.YEARS.between(birthday, LocalDate.now())));
            view.put("elderSex", (card.charAt(16) - '0') % 2 == 0 ? 2 : 1);
        }
        return view;
    }
}
