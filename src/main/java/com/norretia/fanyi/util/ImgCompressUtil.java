package com.norretia.fanyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload or OCR: decode with a power-of-two sample size, scale into the
 * bounds, then lower the JPEG quality step by step until the size limit is met.
 */
public class ImgCompressUtil {

    /**
     * Compresses the picture at path to at most maxW x maxH pixels and, as far as quality 10
     * allows, maxKB kilobytes. Runs on the calling thread.
     *
     * @return the path of the written JPEG, or "" when the picture cannot be read or written
     */
    public static String compressImg(Context context, String path, int maxW, int maxH, int maxKB) {
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        bitmap.recycle();
        String out = FileUtil.getImgTempFile(context) + "compress_" + DateTimeUtil.getCurrentTimeTimestamp() + ".jpg";
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bos.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        LogUtil.i("compress " + path + " -> " + out + " " + bos.size() / 1024 + "KB q" + quality);
        return out;
    }

    /**
     * Compresses in the background to at most 1664 pixels a side and about 300 KB; the listener
     * hears the result on the main thread.
     */
    public static void compressImgLuban(Context context, String path, CompressListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String out = compressImg(context, path, 1664, 1664, 300);
            handler.post(() -> {
                if (StringUtil.isEmpty(out)) {
                    listener.error("文件压缩失败");
                } else {
                    listener.finish(out);
                }
            });
        }).start();
    }

    public interface CompressListener {
        void finish(String out);

        void error(String msg);
    }
}
