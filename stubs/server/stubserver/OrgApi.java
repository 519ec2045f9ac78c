/*
 * Part of the stand-in server (see StubServer): the home-care organisations, the services each offers, their
 * prices, and which are near a point (within RADIUS_KM, nearest first). Month sales count the stored orders.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrgApi implements StubServer.Api {
    static final double RADIUS_KM = 10;
    private JSONArray orgs;

    @Override
    public void routes(StubServer server) {
        server.route("/api/serviceOrg/getRobServiceOrgs", req -> {
            JSONArray found = new JSONArray();
            for (JSONObject org : near(req)) {
                found.add(shown(org));
            }
            return Reply.ok(found);
        });
        server.route("/api/serviceOrg/list", req -> {
            JSONObject type = StubServer.get().api(ServiceTypeApi.class).type(0, req.param("serviceType"));
            JSONArray shown = new JSONArray();
            JSONArray prices = new JSONArray();
            JSONArray tasks = new JSONArray();
            for (JSONObject org : type == null ? new ArrayList<JSONObject>() : near(req)) {
                if (!org.getJSONArray("services").contains(type.getIntValue("id"))) {
                    continue;
                }
                shown.add(shown(org));
                prices.addAll(prices(org, type.getIntValue("id")));
                JSONObject task = new JSONObject();
                task.put("id", org.getIntValue("serviceOrgId"));
                task.put("count", StubServer.get().api(OrderApi.class).countFor(org.getIntValue("serviceOrgId")));
                tasks.add(task);
            }
            JSONObject data = new JSONObject(true);
            data.put("serviceOrgs", shown);
            data.put("ServiceOrgPrices", prices);
            data.put("serviceOrgTasks", tasks);
            return Reply.ok(data);
        });
    }

    @Override
    public void reset() {
        orgs = Seed.load("service_orgs");
    }

    public JSONObject org(int serviceOrgId) {
        for (int i = 0; i < orgs.size(); i++) {
            if (orgs.getJSONObject(i).getIntValue("serviceOrgId") == serviceOrgId) {
                return orgs.getJSONObject(i);
            }
        }
        return null;
    }

    /** Lowest and highest stated price of the service among the organisations near the point, or null when none. */
    public double[] priceRange(int serviceProjectId, double lat, double lng) {
        double[] range = null;
        for (JSONObject org : near(lat, lng)) {
            for (JSONObject price : prices(org, serviceProjectId)) {
                double amount = Double.parseDouble(price.getString("price"));
                if (amount >= 0) {
                    range = range == null ? new double[]{amount, amount}
                            : new double[]{Math.min(range[0], amount), Math.max(range[1], amount)};
                }
            }
        }
        return range;
    }

    private List<JSONObject> near(Req req) {
        return near(Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lng")));
    }

    private List<JSONObject> near(double lat, double lng) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < orgs.size(); i++) {
            JSONObject org = orgs.getJSONObject(i);
            if (km(lat, lng, org) <= RADIUS_KM) {
                found.add(org);
            }
        }
        found.sort(Comparator.comparingDouble(org -> km(lat, lng, org)));
        return found;
    }

    /** The organisation as the app reads it: without the store's lists, with the names of its services. */
    private static JSONObject shown(JSONObject org) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(org);
        shown.remove("services");
        shown.remove("prices");
        shown.put("id", org.getIntValue("serviceOrgId"));
        List<String> names = new ArrayList<>();
        for (Object id : org.getJSONArray("services")) {
            names.add(StubServer.get().api(ServiceTypeApi.class).type((Integer) id, null).getString("name"));
        }
        shown.put("serviceProjectName", String.join(",", names));
        return shown;
    }

    private static List<JSONObject> prices(JSONObject org, int serviceProjectId) {
        List<JSONObject> found = new ArrayList<>();
        JSONObject type = StubServer.get().api(ServiceTypeApi.class).type(serviceProjectId, null);
        for (int i = 0; i < org.getJSONArray("prices").size(); i++) {
            JSONObject price = org.getJSONArray("prices").getJSONObject(i);
            if (price.getIntValue("serviceProjectId") == serviceProjectId) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(price);
                shown.put("serviceOrgId", org.getIntValue("serviceOrgId"));
                shown.put("serviceProjectName", type.getString("name"));
                found.add(shown);
            }
        }
        return found;
    }

    static double km(double lat, double lng, JSONObject place) {
        double dLat = place.getDoubleValue("lat") - lat;
        double dLng = (place.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 111.2;
    }
}
