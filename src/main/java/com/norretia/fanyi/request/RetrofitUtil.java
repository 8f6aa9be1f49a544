package com.norretia.fanyi.request;

import android.os.Handler;
import android.os.Looper;

import com.norretia.fanyi.request.token.TokenInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Retrofit services for the backend and the outside services. With the system property
 * "fanyi.server" set (e.g. http://127.0.0.1:8123/), every request goes to that address instead,
 * path and query kept; TokenInterceptor still sees the original URL.
 */
public class RetrofitUtil {
    public static final String BASE_URL = "https://app.translator.example/";

    private static OkHttpClient client;
    private static OkHttpClient clientIn;
    private static Request request;
    private static Request requestIn;

    /**
     * Backend service; requests carry the token header (TokenInterceptor).
     */
    public static synchronized Request getRequest() {
        if (request == null) {
            request = create(BASE_URL, getClient());
        }
        return request;
    }

    public static Request getUserRequest() {
        return getRequest();
    }

    /**
     * Backend service without TokenInterceptor, for the calls TokenInterceptor makes itself.
     */
    public static synchronized Request getUserRequestIn() {
        if (requestIn == null) {
            if (clientIn == null) {
                clientIn = builder().build();
            }
            requestIn = create(BASE_URL, clientIn);
        }
        return requestIn;
    }

    public static Request getRequest(String baseUrl) {
        return create(baseUrl, getClient());
    }

    /**
     * Service of a translation API at baseUrl.
     */
    public static Request getTranslateRequest(String baseUrl) {
        return create(baseUrl, getClient());
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = builder(new TokenInterceptor()).build();
        }
        return client;
    }

    private static OkHttpClient.Builder builder(Interceptor... first) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        for (Interceptor interceptor : first) {
            builder.addInterceptor(interceptor);
        }
        return builder.addInterceptor(new ServerInterceptor());
    }

    private static Request create(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Callbacks on the main thread, as Retrofit does on Android by default.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Request.class);
    }

    /**
     * Sends the request to the "fanyi.server" address when that property is set.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            okhttp3.Request original = chain.request();
            String server = System.getProperty("fanyi.server");
            if (server == null || server.isEmpty()) {
                return chain.proceed(original);
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = original.url();
            HttpUrl.Builder builder = url.newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port());
            String prefix = target.encodedPath();
            if (!prefix.equals("/")) {
                if (prefix.endsWith("/")) {
                    prefix = prefix.substring(0, prefix.length() - 1);
                }
                builder.encodedPath(prefix + url.encodedPath());
            }
            return chain.proceed(original.newBuilder().url(builder.build()).build());
        }
    }
}
