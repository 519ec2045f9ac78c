/*
 * Part of the stand-in server (see StubServer): the admin API (port 9017) for care organisations: the areas with
 * their organisations, the list of organisations, and one organisation's page.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdminOrgApi implements StubServer.Api {
    private static final String[] ON_MAP = {"orgId", "serviceOrgName", "institutionTypeDictId", "lat", "lng"};
    private static final String[] IN_LIST = {"orgId", "serviceOrgName", "institutionTypeDictId", "address", "linkMan", "phone"};
    private static final String LOGO = "/admin/logo.png";
    private JSONArray areas;

    @Override
    public void routes(StubServer server) {
        server.route("/admin/api/serviceOrg/areaList", req -> {
            JSONArray data = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                JSONObject area = areas.getJSONObject(i);
                JSONArray orgs = new JSONArray();
                for (int j = 0; j < area.getJSONArray("orgList").size(); j++) {
                    orgs.add(pick(area.getJSONArray("orgList").getJSONObject(j), ON_MAP));
                }
                JSONObject item = pick(area, new String[]{"name", "lat", "lng"});
                item.put("count", String.valueOf(orgs.size()));
                item.put("orgList", orgs);
                data.add(item);
            }
            return Reply.ok(data);
        });
        server.route("/admin/api/serviceOrg/locationList", req -> {
            String name = req.param("serviceOrgName") == null ? "" : req.param("serviceOrgName");
            JSONArray data = new JSONArray();
            for (JSONObject org : orgs()) {
                if (org.getString("serviceOrgName").contains(name)) {
                    data.add(pick(org, IN_LIST));
                }
            }
            return Reply.ok(data);
        });
        server.route("/admin/api/institution/getById", req -> {
            for (JSONObject org : orgs()) {
                if (org.getString("orgId").equals(req.param("orgId"))) {
                    JSONObject data = (JSONObject) org.clone();
                    data.put("institutionName", org.getString("serviceOrgName"));
                    return Reply.ok(data);
                }
            }
            return Reply.fail("机构不存在");
        });
        server.open(LOGO, req -> new Reply.Raw(Seed.bytes("logo.png"), "image/png"));
    }

    @Override
    public void reset() {
        areas = Seed.load("organs");
        for (JSONObject org : orgs()) {
            org.put("logoUrl", "http://203.0.113.10:9017" + LOGO);
        }
    }

    /** Every organisation of every area. */
    private List<JSONObject> orgs() {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            JSONArray list = areas.getJSONObject(i).getJSONArray("orgList");
            for (int j = 0; j < list.size(); j++) {
                all.add(list.getJSONObject(j));
            }
        }
        return all;
    }

    private static JSONObject pick(JSONObject from, String[] keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            o.put(key, from.get(key));
        }
        return o;
    }
}
