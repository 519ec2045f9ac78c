/* Part of the stand-in server (see StubServer): news items (newest first, ten a page) and the home banners. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class NewsApi implements StubServer.Api {
    static final int PAGE_SIZE = 10;
    private static final String IMAGES = "/images/";
    private JSONArray news;
    private JSONArray banners;

    @Override
    public void routes(StubServer server) {
        server.route("/api/gold/getMes", req -> {
            int page = req.intParam("page", 1);
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(news.size(), page * PAGE_SIZE); i++) {
                items.add(news.get(i));
            }
            return Reply.ok(items);
        });
        server.open("/advertisement/advertisement/bootpages/list", req -> {
            JSONArray pictures = new JSONArray();
            for (int i = 0; i < banners.size(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                if (banner.getString("purpose").equals(req.param("purpose"))) {
                    pictures.add(banner);
                }
            }
            return Reply.ok(pictures);
        });
        for (String name : new String[]{"banner1.png", "banner2.png"}) {
            server.open(IMAGES + name, req -> new Reply.Raw(Seed.bytes(name), "image/png"));
        }
    }

    @Override
    public void reset() {
        news = Seed.load("news");
        banners = Seed.load("banners");
    }

    /** Removes every banner, as when the server has none to show. */
    public void clearBanners() {
        banners.clear();
    }
}
