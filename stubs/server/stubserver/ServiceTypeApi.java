/* Part of the stand-in server (see StubServer): the service types (service projects) and their contents. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ServiceTypeApi implements StubServer.Api {
    private JSONArray types;

    @Override
    public void routes(StubServer server) {
        server.route("/api/serviceProject/list", req -> Reply.ok(types));
    }

    @Override
    public void reset() {
        types = Seed.load("service_types");
    }

    /** The type with that id or (when the id is 0) that name, or null. */
    public JSONObject type(int id, String name) {
        for (int i = 0; i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i);
            if (type.getIntValue("id") == id || type.getString("name").equals(name)) {
                return type;
            }
        }
        return null;
    }
}
