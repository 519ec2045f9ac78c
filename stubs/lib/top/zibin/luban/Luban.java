/*
 * Stand-in for Luban (top.zibin.luban, not served by any registry): compresses an image for real with
 * Bitmap (scaled to at most 1280 px a side, JPEG quality 60) on a worker thread and reports on the main
 * thread; an image no larger than ignoreBy KB is handed back as it is. Only the members the app calls.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private String path;
    private int ignoreBy = 100;
    private String targetDir;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        compressListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            compressListener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            compressListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws Exception {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IllegalArgumentException("no such image: " + path);
        }
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longer side is at most 1280 px: a 4000 px side gives
        // 4000/2 = 2000, then 4000/4 = 1000, so the sample is 4. The library picks its sample size
        // by a different rule, based on the side ratio.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // Decoding ignores the EXIF orientation, so the result is not turned upright as the
        // library does for JPEGs.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File target = new File(dir, renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        out.close();
        return target;
    }
}
