/*
 * Turns an image Uri into a file path. A Uri with a file scheme or no scheme gives its own path.
 * Any other Uri is resolved through the content resolver's DATA column.
 */
package com.ay.ftresthome.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具
 */
public class ImagUtils {

    /**
     * 相册返回的 Uri 对应的文件路径; 查不到时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A query that returns no cursor, or a cursor with no rows, leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not it had a row.
            cursor.close();
        }
        return path;
    }
}
