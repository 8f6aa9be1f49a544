/*
 * Rewrites each request passing through this OkHttp interceptor so it carries a form-urlencoded
 * Content-Type, keeping its method and body unchanged. Requests to the app's own API host also get
 * a token header. For URLs containing "api/union/", it first runs a blocking membership lookup
 * through isVip and stores the result under "is_vip" in MainUtil before the request is sent. isVip
 * resolves a uid (stored, or looked up by device id), gets a gid from the user-info endpoint, then
 * asks the VIP-detail endpoint and treats a dengji above zero as VIP.
 */
package com.norretia.fanyi.request.token;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.entity.VipInfoEntity;
import com.norretia.fanyi.ui.user.UserInfoEntity;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() below replaces any existing Content-Type instead of adding a second one, and
        // method(request.method(), request.body()) carries the original verb and body over
        // unchanged.
        Request request = chain.request();
        String oldUrl = request.url().toString();
        Request newRequest;
        if (oldUrl.contains("api/union/")) {
            // Runs synchronously on the OkHttp calling thread before the union request proceeds.
            // Because isVip returns false on any caught failure, a network error overwrites
            // "is_vip" with false rather than leaving the previous value.
            MainUtil.getInstance().putBoolean("is_vip", isVip());
            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(request.method(), request.body())
                    .build();
        } else if (oldUrl.startsWith("https://app.translator.example/")) {
            String old_token = request.header("token");
            String token;
            // A token header set by the caller wins. Only a missing or empty one is filled from
            // TokenUtil.getToken(), and header() then replaces it.
            if (old_token == null || StringUtil.isEmpty(old_token)) {
                token = TokenUtil.getToken();
            } else {
                token = old_token;
            }
            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .header("token", token)
                    .method(request.method(), request.body())
                    .build();
        } else {
            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(request.method(), request.body())
                    .build();
        }
        // Every branch builds newRequest, so the chain always continues with the rewritten copy
        // rather than the original request.
        return chain.proceed(newRequest);
    }

    private static synchronized String getUid() {
        String bao = MainUtil.getInstance().getString("bao");
        String uid = TokenUtil.getUid();
        if (StringUtil.isEmpty(uid)) {
            uid = TokenUtil.getDeviceUid();
            if (StringUtil.isEmpty(uid)) {
                try {
                    String deviceid = MobileInfoUtil.getDeviceId();
                    // 同步请求方式
                    retrofit2.Response<ResponseBody> response = RetrofitUtil.getUserRequestIn().getUserInfoByDeviceId("info", bao, deviceid).execute();
                    String result = response.body().string();
                    LogUtil.e(result);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                    if (entity.getStatus() == 0) {
                        uid = entity.getUid();
                        TokenUtil.setDeviceUid(uid);
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }
        return uid;
    }

    /**
     * Being static synchronized, concurrent union requests queue on the class lock, and each waits
     * for up to three sequential blocking calls: user info and VIP detail, or device lookup and
     * VIP detail.
     */
    private static synchronized boolean isVip() {
        try {
            String bao = MainUtil.getInstance().getString("bao");
            String uid = TokenUtil.getUid();
            String gid = "";
            // With no stored uid, the device id is sent to the user-info endpoint. On status 0,
            // the returned uid is cached via setDeviceUid and its gid kept. On any other status,
            // uid stays empty and gid stays "", and the VIP query below still runs with those
            // values.
            if (StringUtil.isEmpty(uid)) {
                String deviceid = MobileInfoUtil.getDeviceId();
                // 同步请求方式
                retrofit2.Response<ResponseBody> response = RetrofitUtil.getUserRequestIn().getUserInfoByDeviceId("info", bao, deviceid).execute();
                String result = response.body().string();
                LogUtil.e(result);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                if (entity.getStatus() == 0) {
                    uid = entity.getUid();
                    gid = entity.getGid();
                    TokenUtil.setDeviceUid(uid);
                }
            } else {
                // A signed-in user is looked up by token. Only status 0 supplies a gid; otherwise
                // gid remains "".
                String result = RetrofitUtil.getUserRequestIn().getUserInfo(TokenUtil.getToken(uid), "info", bao).execute().body().string();
                LogUtil.e(result);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, UserInfoEntity.class);
                if (entity.getStatus() == 0) {
                    gid = entity.getGid();
                }
            }
            String str = RetrofitUtil.getUserRequestIn().getVipInfoDetail(TokenUtil.getToken(uid), gid).execute().body().string();
            LogUtil.e(str);
            VipInfoEntity entity = GsonUtil.getInstance().fromJson(str, VipInfoEntity.class);
            // A null entity or a dengji of 0 or less both give false. For example, dengji 2 gives
            // true.
            return entity != null && entity.getDengji() > 0;
        } catch (IOException|NullPointerException|JsonSyntaxException|StackOverflowError e) {
            e.printStackTrace();
            return false;
        }
    }


    private String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        if (request != null)
            request.writeTo(buffer);
        else
            return "";
        return buffer.readUtf8();
    }


}
