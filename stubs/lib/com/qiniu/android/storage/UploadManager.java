// Stand-in for the Qiniu SDK's UploadManager (com.qiniu.android.storage), written from its caller
// ImgUploadUtil. The real SDK uploads to its own cloud; this one sends the same multipart form
// (token, key, file) with OkHttp to <fanyi.server>upload, the stand-in server's image store, and
// hands the JSON reply to the handler on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * This stub ignores options. In the Qiniu SDK, UploadOptions can carry extra parameters, a
     * MIME type, a progress handler and a cancellation signal for the upload.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String server = System.getProperty("fanyi.server");
        if (server == null || server.isEmpty()) {
            deliver(handler, key, new ResponseInfo(-1, "no upload server: fanyi.server is not set"), null);
            return;
        }
        if (!server.endsWith("/")) {
            server += "/";
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(server + "upload").post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, key, new ResponseInfo(-1, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(text);
                    error = json.optString("error", null);
                } catch (JSONException e) {
                    error = "reply is not JSON: " + text;
                }
                if (error == null && !response.isSuccessful()) {
                    error = "HTTP " + response.code();
                }
                deliver(handler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private static void deliver(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject res) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, res));
    }
}
