/*
 * Runs image text recognition as a chain of four asynchronous steps, each started from the
 * previous step's callback: a check tied to cid, an upload of the local image at path, a request
 * for the recognition endpoint, and a form POST of the uploaded image URL to that endpoint. Each
 * step shows its own progress dialog and dismisses it before moving on or reporting, so only one
 * dialog from the chain shows at a time. A failure at any step ends the chain with
 * OcrListener.onError, carrying a server message or a string resource. Success ends it with
 * onResult, carrying the recognized lines joined by newlines.
 */
package com.norretia.fanyi.ui;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.R;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.util.CheckNumUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OcrUtil {
    /**
     * Receives the outcome of ocr; none of its methods is called when the check reports isOpen
     * false.
     */
    public interface OcrListener {
        void onError(String msg);

        void onResult(String msg);
    }

    /**
     * @param path    图片地址
     */
    public void ocr(final Activity activity, final String cid, final String path, final OcrListener listener) {
        final MyProgressDialog dialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        dialog.show();
        // The first dialog covers only the CheckNumUtil call; when isOpen is false the dialog is
        // dismissed and the chain stops silently.
        new CheckNumUtil(activity, cid, new CheckNumUtil.OnCheck() {
            @Override
            public void check(boolean isOpen) {
                dialog.dismiss();
                if (isOpen)
                    uploadImg(activity, path, listener);
            }
        });
    }

    private void uploadImg(Activity activity, String path, OcrListener listener) {
        final MyProgressDialog dialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        dialog.show();
        // The URL handed to finish, not the local path, is what getOcr later sends as its url form
        // field.
        new ImgUploadUtil(activity, path, new ImgUploadUtil.UploadListener() {
            @Override
            public void finish(String url) {
                dialog.dismiss();
                LogUtil.e(url);
                getOcrPath(activity, url, listener);
            }

            @Override
            public void error(String msg) {
                dialog.dismiss();
                listener.onError(msg);
                LogUtil.e("" + msg);
            }
        });
    }

    /**
     * Fetches which recognition endpoint to use and how to read its reply: status 0 passes the
     * entity's url as the POST target and its zt value as the layout switch for getOcr; any other
     * status reports the entity's msg.
     */
    private void getOcrPath(Activity activity, final String imgUrl, OcrListener listener) {
        final MyProgressDialog dialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getRequest().getOcrUrl().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    // Retrofit gives a null body for a non-2xx reply, so string() throws
                    // NullPointerException and the catch reports data_fail, the same as a JSON
                    // syntax error.
                    String result = response.body().string();
                    LogUtil.e(result);
                    OcrUrlEntity entity = GsonUtil.getInstance().fromJson(result, OcrUrlEntity.class);
                    // fromJson gives null for an empty body, which is reported as data_fail rather
                    // than passed on.
                    if (entity == null) {
                        listener.onError(activity.getResources().getString(R.string.data_fail));
                    } else {
                        if (entity.getStatus() != 0) {
                            listener.onError(entity.getMsg());
                        } else {
                            getOcr(activity, entity.getZt(), imgUrl, entity.getUrl(), listener);
                        }
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    listener.onError(activity.getResources().getString(R.string.data_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                listener.onError(activity.getResources().getString(R.string.load_result_fail));
            }
        });
    }

    /**
     * Posts the uploaded image URL to the endpoint from getOcrPath; a reply with code 20000 is
     * turned into text, and any other code reports the reply's message. OkHttp callbacks run off
     * the UI thread, so each outcome is posted through runOnUiThread before the dialog is touched
     * or the listener is called.
     */
    private void getOcr(Activity activity, int zt, String imgUrl, String url, OcrListener listener) {
        final MyProgressDialog dialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        dialog.show();

        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("url", imgUrl).build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        okhttp3.Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    listener.onError(activity.getResources().getString(R.string.load_result_fail));
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // The body is read here, off the UI thread, where network reads are allowed.
                String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // A failed body read goes through onFailure so it ends like a network failure,
                    // with load_result_fail on the UI thread.
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    try {
                        LogUtil.e(result);
                        // Gson reads only code and message; the nested data arrays are walked
                        // afterwards by re-parsing the same text with org.json.
                        OcrEntity entity = GsonUtil.getInstance().fromJson(result, OcrEntity.class);
                        if (entity == null) {
                            listener.onError(activity.getResources().getString(R.string.data_fail));
                        } else {
                            if (entity.getCode() != 20000) {
                                listener.onError(entity.getMessage());
                            } else {
                                StringBuilder builder = new StringBuilder();
                                JSONObject object = new JSONObject(result);
                                JSONArray array = object.getJSONArray("data");
                                JSONArray arrayA, arrayB, arrayC;
                                int lengthA, lengthB, lengthC;
                                lengthA = array.length();
                                // With zt 0, data is a list of items whose last element is an
                                // array with the text first; for example, data
                                // [[[0,0],["hello",0.9]]] appends "hello\n". A last element that
                                // is not an array throws JSONException, and the whole result
                                // becomes data_fail.
                                if (zt == 0) {
                                    for (int i = 0; i < lengthA; i++) {
                                        arrayA = array.getJSONArray(i);
                                        lengthB = arrayA.length();
                                        if (lengthB > 0) {
                                            arrayB = arrayA.getJSONArray(lengthB - 1);
                                            if (arrayB.length() > 0) {
                                                builder.append(arrayB.getString(0));
                                                builder.append("\n");
                                            }
                                        }
                                    }
                                } else {
                                    // Any other zt adds one level: data is a list of groups of
                                    // such items, so [[[[0,0],["hi"]]]] appends "hi\n". Empty
                                    // items and empty text arrays are skipped, and an empty data
                                    // array gives an empty string.
                                    for (int i = 0; i < lengthA; i++) {
                                        arrayA = array.getJSONArray(i);
                                        lengthB = arrayA.length();
                                        for (int j = 0; j < lengthB; j++) {
                                            arrayB = arrayA.getJSONArray(j);
                                            lengthC = arrayB.length();
                                            if (lengthC > 0) {
                                                arrayC = arrayB.getJSONArray(lengthC - 1);
                                                if (arrayC.length() > 0) {
                                                    builder.append(arrayC.getString(0));
                                                    builder.append("\n");
                                                }
                                            }
                                        }
                                    }
                                }
                                // Each appended line ends with a newline, so a non-empty result
                                // ends with one too.
                                listener.onResult(builder.toString());
                            }
                        }
                    } catch (NullPointerException | JsonSyntaxException | JSONException e) {
                        e.printStackTrace();
                        listener.onError(activity.getResources().getString(R.string.data_fail));
                    }
                });
            }
        });
    }
}
