/* Part of the stand-in server (see StubServer): the care institutions (homes for the elderly) and their beds. */
package stubserver;

import com.alibaba.fastjson.JSONArray;

public class InstitutionApi implements StubServer.Api {
    private JSONArray institutions;

    @Override
    public void routes(StubServer server) {
        server.route("/api/institution/list", req -> Reply.ok(institutions));
    }

    @Override
    public void reset() {
        institutions = Seed.load("institutions");
    }
}
