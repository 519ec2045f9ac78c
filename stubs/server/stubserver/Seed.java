/* Part of the stand-in server (see StubServer): reads the seed data files beside it. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Seed {
    private Seed() {
    }

    /** A fresh copy of seed/NAME.json, an array of records, their fields in the file's order. */
    public static JSONArray load(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("/seed/" + name + ".json")) {
            return (JSONArray) JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes of a seeded file under seed/. */
    public static byte[] bytes(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("/seed/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
