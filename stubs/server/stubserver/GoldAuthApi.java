/*
 * Part of the stand-in server (see StubServer): the yearly authentication of the allowance records that
 * GoldApi keeps. getAllRecode lists the caller's records; goldAuth marks one authenticated (rzStatus 1) and
 * keeps the live face it passed with (rzImg); goldCheck files a photo for manual review (goldCheck.isCheck
 * 0: waiting). A seeded record's goldImg names a photo under seed/, which reset serves through Uploads.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

public class GoldAuthApi implements StubServer.Api {
    private StubServer server;
    private int lastCheckId;

    @Override
    public void routes(StubServer server) {
        this.server = server;
        server.route("/api/gold/getAllRecode", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject record : server.api(GoldApi.class).records.values()) {
                if (req.userId().equals(record.getString("userId"))) {
                    list.add(record);
                }
            }
            return Reply.ok(list);
        });
        server.route("/api/gold/goldAuth", req -> {
            JSONObject record = ownRecord(req, req.intParam("id", 0));
            if (record == null) {
                return Reply.fail("没有该津贴记录");
            }
            record.put("rzStatus", 1);
            record.put("rzImg", req.param("goldImg"));
            return Reply.ok(null);
        });
        server.route("/api/gold/goldCheck", req -> {
            JSONObject record = ownRecord(req, req.intParam("goldId", 0));
            if (record == null) {
                return Reply.fail("没有该津贴记录");
            }
            JSONObject check = new JSONObject(true);
            check.put("id", ++lastCheckId);
            check.put("goldId", record.get("id"));
            check.put("isCheck", 0);
            check.put("checkImg", req.param("checkImg"));
            check.put("checkDate", LocalDate.now().toString());
            record.put("goldCheck", check);
            return Reply.ok(null);
        });
    }

    @Override
    public void reset() {
        lastCheckId = 0;
        Uploads uploads = server.api(Uploads.class);
        for (JSONObject record : server.api(GoldApi.class).records.values()) {
            String photo = record.getString("goldImg");
            if (photo != null && !photo.startsWith("http")) {
                record.put("goldImg", uploads.store(photo, Seed.bytes(photo)));
            }
        }
    }

    private JSONObject ownRecord(Req req, int id) {
        for (JSONObject record : server.api(GoldApi.class).records.values()) {
            if (record.getIntValue("id") == id && req.userId().equals(record.getString("userId"))) {
                return record;
            }
        }
        return null;
    }
}
