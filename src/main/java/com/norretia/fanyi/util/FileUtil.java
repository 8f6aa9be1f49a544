package com.norretia.fanyi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * A file path for uri: the path of a file:// uri; for content:// the MediaStore data column,
     * or, when the provider gives none, a copy of the content in the image temp folder. null when
     * neither works.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = null;
        // try-with-resources closes the cursor. Query errors, including permission errors, are
        // printed and then fall through to the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The column may be absent or null, or may name a file this app cannot read. The path is
        // therefore used only when it can actually be read.
        if (!StringUtil.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToTemp(context, uri);
    }

    private static String copyToTemp(Context context, Uri uri) {
        // The copy is named by the current millisecond timestamp and always ends in .jpg, whatever
        // the stream holds.
        File out = new File(getImgTempFile(context) + DateTimeUtil.getCurrentTimeTimestamp() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null; a null resource is allowed in try-with-resources
            // and is simply not closed.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // Deletes a partly written copy so that a failed attempt leaves no file behind.
            out.delete();
            return null;
        }
    }

    /**
     * Folder for the app's temporary pictures (crops, copies, compressed files), ending in "/".
     */
    public static String getImgTempFile(Context context) {
        // Callers append file names directly to this string, hence the trailing slash.
        return dir(context, "img_temp").getAbsolutePath() + "/";
    }

    /**
     * Folder of Glide's picture disk cache.
     */
    public static String getPicCacheDirectory(Context context) {
        return dir(context, "pic_cache").getAbsolutePath();
    }

    private static File dir(Context context, String name) {
        // getExternalCacheDir returns null when shared storage is not available.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
