package com.norretia.fanyi.ui.ad.util;

import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告展示上报
 */
public class ADUtil {

    /**
     * Reports that an ad was shown; nothing waits on the answer.
     *
     * @param oid  the oid of the switch's ADEntity
     * @param type the network: 3 Huawei, 2 Pangle
     */
    public static void update(String oid, int type) {
        RetrofitUtil.getUserRequest().updateAd(oid, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e(response.body().string());
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("ad update failed: " + t.getMessage());
            }
        });
    }
}
