package com.norretia.fanyi.ui.ad.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开关
 * Asks the backend for switch id and reports the entity and whether the switch is open, exactly
 * once. The request goes under api/union/, so TokenInterceptor refreshes "is_vip" before it is
 * sent; with isAd true a member always gets false. A failed request or an unreadable reply
 * reports (null, false).
 */
public class AdSwitchUtil {

    public AdSwitchUtil(Context context, String id, boolean isAd, onCheck onCheck) {
        RetrofitUtil.getUserRequest().getSwitch(id, PackageUtil.getPackageName(context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ADEntity entity = null;
                boolean isOpen = false;
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    entity = GsonUtil.getInstance().fromJson(s, ADEntity.class);
                    isOpen = entity.getStatus() == 0 && entity.getIsopen() == 1;
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // 会员不显示广告
                if (isAd && MainUtil.getInstance().getBoolean("is_vip", false)) {
                    isOpen = false;
                }
                onCheck.check(entity, isOpen);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(null, false);
            }
        });
    }

    public interface onCheck {
        void check(ADEntity adEntity, boolean isOpen);
    }
}
