/*
 * Part of the stand-in server (see StubServer): the face cloud (Baidu AI face match), reached through the
 * face.cloud.url setting. /oauth/2.0/token gives a client a token; /rest/2.0/face/v3/match compares the two
 * images it is sent: both are shrunk to 16x16 grey cells and the score is their correlation (0-100), so the
 * same picture scores 100 and an unlike one low. A token this server did not give is refused (error 110).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public class FaceCloud implements StubServer.Api {
    private static final int CELLS = 16;
    private final Set<String> tokens = new HashSet<>();

    @Override
    public void routes(StubServer server) {
        server.open("/oauth/2.0/token", req -> {
            JSONObject reply = new JSONObject(true);
            if (!"client_credentials".equals(req.param("grant_type")) || isEmpty(req.param("client_id"))
                    || isEmpty(req.param("client_secret"))) {
                reply.put("error", "invalid_client");
                return reply;
            }
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            reply.put("access_token", token);
            reply.put("expires_in", 2592000);
            return reply;
        });
        server.open("/rest/2.0/face/v3/match", req -> {
            if (!tokens.contains(req.param("access_token"))) {
                return answer(110, "Access token invalid or no longer valid", null);
            }
            JSONArray images = JSON.parseArray(new String(req.body, "UTF-8"));
            if (images == null || images.size() != 2) {
                return answer(222001, "param[image] is wrong", null);
            }
            double[] a = cells(images.getJSONObject(0).getString("image"));
            double[] b = cells(images.getJSONObject(1).getString("image"));
            if (a == null || b == null) {
                return answer(222203, "image check fail", null);
            }
            JSONObject result = new JSONObject(true);
            result.put("score", Math.round(similarity(a, b) * 10000) / 100.0);
            return answer(0, "SUCCESS", result);
        });
    }

    @Override
    public void reset() {
        tokens.clear();
    }

    private static JSONObject answer(int code, String message, JSONObject result) {
        JSONObject reply = new JSONObject(true);
        reply.put("error_code", code);
        reply.put("error_msg", message);
        reply.put("result", result);
        return reply;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The image's mean grey in each of CELLS x CELLS cells, or null when it is no image. */
    private static double[] cells(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
            int w = image.getWidth();
            int h = image.getHeight();
            double[] sum = new double[CELLS * CELLS];
            int[] count = new int[CELLS * CELLS];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = image.getRGB(x, y);
                    int cell = (y * CELLS / h) * CELLS + x * CELLS / w;
                    sum[cell] += (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000.0;
                    count[cell]++;
                }
            }
            for (int i = 0; i < sum.length; i++) {
                sum[i] /= Math.max(1, count[i]);
            }
            return sum;
        } catch (Exception e) {
            return null;
        }
    }

    /** Correlation of the two cell vectors, 0 when they go against each other; even images match when alike. */
    private static double similarity(double[] a, double[] b) {
        double ma = 0, mb = 0;
        for (int i = 0; i < a.length; i++) {
            ma += a[i] / a.length;
            mb += b[i] / b.length;
        }
        double cov = 0, va = 0, vb = 0;
        for (int i = 0; i < a.length; i++) {
            cov += (a[i] - ma) * (b[i] - mb);
            va += (a[i] - ma) * (a[i] - ma);
            vb += (b[i] - mb) * (b[i] - mb);
        }
        if (va == 0 || vb == 0) {
            return va == vb && Math.abs(ma - mb) < 1 ? 1 : 0;
        }
        return Math.max(0, cov / Math.sqrt(va * vb));
    }
}
