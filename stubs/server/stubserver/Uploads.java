/* Part of the stand-in server (see StubServer): /minio/upload stores files, /files/ serves them back. */
package stubserver;

import java.util.HashMap;
import java.util.Map;

public class Uploads implements StubServer.Api {
    static final String FILES = "/files/";
    private static final String BASE = "http://203.0.113.10:8088" + FILES;
    private final Map<String, byte[]> stored = new HashMap<>();
    private int count;

    @Override
    public void routes(StubServer server) {
        server.route("/minio/upload", req -> {
            Object[] file = req.files.get("file");
            if (file == null) {
                return Reply.fail("没有上传文件");
            }
            return Reply.ok(store((String) file[0], (byte[]) file[1]));
        });
        server.open(FILES, req -> {
            byte[] bytes = stored.get(req.path.substring(FILES.length()));
            return bytes == null ? Reply.fail("no such file") : new Reply.Raw(bytes, "image/png");
        });
    }

    @Override
    public void reset() {
        stored.clear();
    }

    /** Stores the bytes and returns the address they are served at. */
    public String store(String fileName, byte[] bytes) {
        String name = (++count) + "_" + fileName.substring(fileName.lastIndexOf('/') + 1);
        stored.put(name, bytes);
        return BASE + name;
    }

    /** The bytes stored at an address this server gave out, or null. */
    public byte[] get(String url) {
        return url != null && url.startsWith(BASE) ? stored.get(url.substring(BASE.length())) : null;
    }
}
