/*
 * Part of the stand-in server (see StubServer): the old-age allowance (gold) records, one per ID number,
 * with their state (status: 1 saved, 2 waiting for review, 3/5 passed, 4/6 refused; rzStatus: the yearly
 * authentication) and the payments the authority made on them (seeded: the app makes none).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoldApi implements StubServer.Api {
    /** The records by ID number; each holds the fields the app sends and reads back. */
    final Map<String, JSONObject> records = new LinkedHashMap<>();
    private final Map<String, JSONArray> payments = new LinkedHashMap<>();
    private int lastId;

    @Override
    public void routes(StubServer server) {
        server.route("/api/gold/insertOrUpdate", req -> {
            save(req, records.get(req.param("idCardNo")));
            return Reply.ok(null);
        });
        server.route("/api/gold/add", req -> {
            JSONObject record = records.get(req.param("idCardNo"));
            if (record != null && !refused(record)) {
                return Reply.fail("该老人已提交过津贴申请");
            }
            save(req, record);
            return Reply.ok(null);
        });
        server.route("/api/gold/update", req -> {
            JSONObject record = records.get(req.param("idCardNo"));
            if (record == null) {
                return Reply.fail("没有该老人的津贴申请");
            }
            save(req, record);
            return Reply.ok(null);
        });
        server.route("/api/gold/findElderAndGoldByIdCardNo", req -> {
            String idCardNo = req.param("idCardNo");
            ElderApi elders = StubServer.get().api(ElderApi.class);
            for (JSONObject elder : elders.eldersOf(req.userId())) {
                if (idCardNo.equals(elder.getString("elderCardNo"))) {
                    return Reply.envelope(true, 0, "已关联", null);
                }
            }
            JSONObject record = records.get(idCardNo);
            JSONObject elder = elders.byCardNo(idCardNo);
            if (record == null && elder != null) {
                record = new JSONObject(true);
                record.put("goldName", elder.getString("elderName"));
                record.put("idCardNo", idCardNo);
                record.put("areaName", elder.getString("elderAddress"));
                record.put("regAddress", elder.getString("regAddress"));
                record.put("goldImg", elder.getString("elderImg"));
                record.put("idCardNoImg", elder.getString("idCardNoImg"));
                record.put("regImg", elder.getString("regImg"));
            }
            return Reply.envelope(true, 1, "ok", record);
        });
        server.route("/api/gold/sendTotalList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject record : records.values()) {
                JSONArray paid = payments.get(record.getString("idCardNo"));
                if (req.userId().equals(record.getString("userId")) && paid != null) {
                    BigDecimal total = BigDecimal.ZERO;
                    for (int i = 0; i < paid.size(); i++) {
                        total = total.add(paid.getJSONObject(i).getBigDecimal("totalMoney"));
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("goldId", record.get("id"));
                    for (String key : new String[]{"goldName", "idCardNo", "areaName", "goldType", "openBank", "openBankCard", "status"}) {
                        row.put(key, record.get(key));
                    }
                    row.put("totalMoney", total.setScale(2).toPlainString());
                    list.add(row);
                }
            }
            return Reply.ok(list);
        });
        server.route("/api/gold/sendMoneyDetailList", req -> {
            JSONArray paid = payments.getOrDefault(req.param("idCardNo"), new JSONArray());
            int size = req.intParam("pageSize", 10);
            int from = (req.intParam("pageNo", 1) - 1) * size;
            return Reply.ok(paid.subList(Math.min(from, paid.size()), Math.min(from + size, paid.size())));
        });
    }

    @Override
    public void reset() {
        records.clear();
        payments.clear();
        lastId = 0;
        JSONArray seed = Seed.load("gold");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject record = seed.getJSONObject(i);
            JSONArray paid = (JSONArray) record.remove("payments");
            if (paid != null) {
                payments.put(record.getString("idCardNo"), paid);
            }
            records.put(record.getString("idCardNo"), record);
            lastId = Math.max(lastId, record.getIntValue("id"));
        }
    }

    /** The allowance record of an ID number, or null. */
    public JSONObject record(String idCardNo) {
        return records.get(idCardNo);
    }

    private static boolean refused(JSONObject record) {
        int status = record.getIntValue("status");
        return status == 4 || status == 6;
    }

    /** Creates or changes the record from the form's fields; it then waits for review again. */
    private void save(Req req, JSONObject record) {
        if (record == null) {
            record = new JSONObject(true);
            record.put("id", ++lastId);
            record.put("rzStatus", 0);
        }
        for (Map.Entry<String, String> field : req.params.entrySet()) {
            if (!field.getKey().equals("id")) {
                record.put(field.getKey(), field.getValue());
            }
        }
        record.put("userId", req.userId());
        record.put("status", 2);
        record.put("remark", null);
        records.put(record.getString("idCardNo"), record);
    }
}
