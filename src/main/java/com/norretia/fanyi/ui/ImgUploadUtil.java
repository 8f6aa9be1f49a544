/*
 * Uploads a local image to cloud storage and reports the final URL through UploadListener. The
 * constructor starts an asynchronous request for an upload token. Its response feeds
 * compressImgLuban, whose output file goes to uploadFile, which puts it through the storage SDK's
 * UploadManager under a randomised key. On success, the URL is registered with the backend via
 * addImg and then passed to listener.finish. Token, compression and upload failures go to
 * listener.error with a short message.
 */
package com.norretia.fanyi.ui;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.ImgCompressUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.StringUtil;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgUploadUtil {

    /**
     * Receives either the final image URL or a short error message describing which step failed.
     */
    public interface UploadListener {
        void finish(String img_url);

        void error(String msg);
    }

    /**
     * Work starts as soon as the object is constructed. Token, compression and upload failures call
     * listener.error.
     */
    public ImgUploadUtil(final Context context, final String pathIn, final UploadListener listener) {

        //获取上传图片token
        RetrofitUtil.getUserRequest().getImgUploadKey("token").enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    UploadKeyEntity entity = GsonUtil.getInstance().fromJson(json, UploadKeyEntity.class);
                    // A null body or a null parsed entity raises NullPointerException, which the
                    // catch reports as a JSON parse error. A token that parses but is null is
                    // still passed on to compression and upload.
                    compressImgLuban(context, pathIn, entity.getToken(), listener);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.error("json解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.error("图片上传失败");
            }
        });

    }

    private void compressImg(final Context context, final String pathIn, final String token, final UploadListener listener) {

        new Thread(() -> {
            String path = ImgCompressUtil.compressImg(context, pathIn, 2000, 2000, 1024);
            if (StringUtil.isEmpty(path)) {
                listener.error("文件压缩失败");
                return;
            }
            uploadFile(context, path, pathIn, token, listener);
        }).start();

    }


    private void compressImgLuban(final Context context, final String pathIn, final String token, final UploadListener listener) {

        ImgCompressUtil.compressImgLuban(context, pathIn, new ImgCompressUtil.CompressListener() {
            @Override
            public void finish(String out) {
                // The compressed output is uploaded, but pathIn is passed along too, so the
                // storage key keeps the original file name.
                uploadFile(context, out, pathIn, token, listener);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }

        });


    }


    /**
     * The key is 12 random characters, "_" and the last "/" segment of pathIn. For example,
     * "/sdcard/DCIM/a.jpg" gives something like "x7k2p9q1m3z8_a.jpg". The random prefix keeps
     * repeat uploads of the same name from sharing a key.
     */
    private void uploadFile(Context context, String outPut, String pathIn, String token, UploadListener listener) {

        String[] temp = pathIn.split("\\/");
        String name = temp[temp.length - 1];

        String key = StringUtil.getRandomStringNum(12) + "_" + name;
        LogUtil.e("in:" + pathIn + ",out:" + outPut);

        File f = new File(outPut);

        UploadManager uploadManager = new UploadManager();
        uploadManager.put(f, key, token, (key1, info, res) -> {
            //res包含key等上传结果信息
            if (info.isOK()) {
                try {
                    String url = res.getString("key");
                    // A key returned without an "http" scheme is turned into a full URL on the
                    // image host, while an already absolute value is used as is.
                    if (!url.startsWith("http"))
                        url = "https://img.translator.example/" + url;
                    LogUtil.e(url);
                    // addImg is fired before finish, and its outcome never reaches the listener.
                    addImg(context, url);
                    listener.finish(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.error("json解析错误");
                }
            } else {
                listener.error("图片上传失败");
            }
        }, null);
    }

    /**
     * Records the uploaded URL against this app's package name. The reply is only logged, and a
     * failed call is ignored.
     */
    private void addImg(Context context, String url) {
        RetrofitUtil.getUserRequest().addImg(PackageUtil.getPackageName(context), url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e(response.body().string());
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
