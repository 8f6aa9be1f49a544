/*
 * Declares the app's HTTP endpoints for Retrofit as one interface; each method returns an
 * unexecuted Call<ResponseBody>, so the caller chooses execute or enqueue and parses the raw body
 * itself. Methods marked @FormUrlEncoded send their @Field values as a form body of a POST, @GET
 * methods put their parameters in the query string, and @Header("token") adds that header from the
 * argument. Paths have no leading slash, so Retrofit resolves them against the full base URL of
 * the service they are called on, path included: a base path /a/b/ plus translate gives
 * /a/b/translate.
 */
package com.norretia.fanyi.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call the app makes. The backend calls are relative to https://app.translator.example/; the translation
 * calls to the base URL each caller passes to RetrofitUtil.getTranslateRequest.
 */
public interface Request {
    @FormUrlEncoded
    @POST("api/user/device")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("act") String act, @Field("bao") String bao, @Field("deviceid") String deviceId);

    /**
     * Same path as the overload below; this one sends no token header of its own, so any token
     * comes only from the client the service was built on.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Call<ResponseBody> getUserInfo(@Field("act") String act, @Field("bao") String bao);

    /**
     * Puts the given token in the token header; the body carries the same two fields as the
     * overload above.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Call<ResponseBody> getUserInfo(@Header("token") String token, @Field("act") String act, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/user/login")
    Call<ResponseBody> login(@Field("act") String act, @Field("bao") String bao, @Field("username") String username, @Field("password") String password);

    /**
     * Sends the same five fields as register and differs only in its path.
     */
    @FormUrlEncoded
    @POST("api/user/nologin")
    Call<ResponseBody> registerNoPwd(@Field("act") String act, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("api/user/register")
    Call<ResponseBody> register(@Field("act") String act, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("deviceid") String deviceId);

    /**
     * gid travels as a form field while the token goes in the header.
     */
    @FormUrlEncoded
    @POST("api/vip/detail")
    Call<ResponseBody> getVipInfoDetail(@Header("token") String token, @Field("gid") String gid);

    @FormUrlEncoded
    @POST("api/vip/group")
    Call<ResponseBody> getVipInfo(@Header("token") String token, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/num/check")
    Call<ResponseBody> getNum(@Header("token") String token, @Field("gid") String gid, @Field("key") String key);

    @FormUrlEncoded
    @POST("api/union/switch")
    Call<ResponseBody> getSwitch(@Field("id") String id, @Field("bao") String bao);

    /**
     * Retrofit turns the int into its decimal text, so type 2 is sent as type=2 in the body.
     */
    @FormUrlEncoded
    @POST("api/ad/update")
    Call<ResponseBody> updateAd(@Field("oid") String oid, @Field("type") int type);

    /**
     * Sends neither a token header nor act, only bao and the two text fields.
     */
    @FormUrlEncoded
    @POST("api/feedback/add")
    Call<ResponseBody> feedback(@Field("bao") String bao, @Field("content") String content, @Field("tel") String tel);

    @FormUrlEncoded
    @POST("api/text/check")
    Call<ResponseBody> textCheck(@Field("bao") String bao, @Field("content") String content);

    /**
     * Plain GET with no body; getAppId(1) requests api/key/appid?type=1.
     */
    @GET("api/key/appid")
    Call<ResponseBody> getAppId(@Query("type") int type);

    /**
     * Both ints become query parameters, e.g. type=1 and id=5 give api/key/token?type=1&id=5.
     */
    @GET("api/key/token")
    Call<ResponseBody> getToken(@Query("type") int type, @Query("id") int id);

    /**
     * Takes no parameters; the path alone identifies the request.
     */
    @GET("api/ocr/url")
    Call<ResponseBody> getOcrUrl();

    @FormUrlEncoded
    @POST("api/img/token")
    Call<ResponseBody> getImgUploadKey(@Field("act") String act);

    /**
     * The url value is form-encoded by Retrofit, so characters such as colon and slash are
     * percent-escaped in the body.
     */
    @FormUrlEncoded
    @POST("api/img/add")
    Call<ResponseBody> addImg(@Field("bao") String bao, @Field("url") String url);

    /** Baidu OCR (base https://aip.baidubce.com/). */
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/general_basic")
    Call<ResponseBody> ocrNormal(@Query("access_token") String token, @Field("image") String image);

    /** Baidu translation (base https://fanyi-api.baidu.com/api/trans/vip/). */
    @GET("translate")
    Call<ResponseBody> getTranslate(@Query("q") String q, @Query("from") String from, @Query("to") String to, @Query("appid") String appid, @Query("salt") String salt, @Query("sign") String sign);

    /** Google translation (base https://translate.googleapis.com/). */
    @GET("translate_a/single?client=gtx&dt=t")
    Call<ResponseBody> translateGoogle(@Query("q") String q, @Query("sl") String from, @Query("tl") String to);

    /** QQ text translation (base https://api.ai.qq.com/fcgi-bin/nlp/). */
    @FormUrlEncoded
    @POST("nlp_texttranslate")
    Call<ResponseBody> translateQQ(@Field("app_id") String appId, @Field("time_stamp") String timeStamp, @Field("nonce_str") String nonceStr, @Field("sign") String sign, @Field("text") String text, @Field("source") String source, @Field("target") String target);

    /** QQ picture translation (base https://api.ai.qq.com/fcgi-bin/nlp/). */
    @FormUrlEncoded
    @POST("nlp_imagetranslate")
    Call<ResponseBody> translateQQImg(@Field("app_id") String appId, @Field("time_stamp") String timeStamp, @Field("nonce_str") String nonceStr, @Field("sign") String sign, @Field("image") String image, @Field("session_id") String sessionId, @Field("scene") String scene, @Field("source") String source, @Field("target") String target);
}
