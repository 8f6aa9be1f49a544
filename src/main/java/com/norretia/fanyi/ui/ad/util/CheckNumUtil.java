/*
 * Decides asynchronously whether a feature counter identified by key still allows a use, and
 * reports the answer through OnCheck. Both constructors start the work at once: getInfo picks a
 * lookup by device id or a plain user-info request, and both lead to checkNum with the uid and gid
 * the server returns. checkNum compares the returned count with the num threshold. Every network,
 * parse or status failure reports false. When the count is used up, false is reported first, and
 * then an ad switch decides between a once-a-day purchase screen and a toast.
 */
package com.norretia.fanyi.ui.ad.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.ui.ad.entity.NumEntity;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;
import com.norretia.fanyi.ui.user.UserInfoEntity;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.util.ToastUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNumUtil {
    private Activity activity;
    private String key;
    /**
     * Threshold the returned count must exceed; 0 by default, so any count of at least 1 passes.
     */
    private int num = 0;
    public OnCheck onCheck;

    public CheckNumUtil(Activity activity, String id, OnCheck onCheck) {
        this.activity = activity;
        this.key = id;
        this.onCheck = onCheck;
        getInfo();
    }

    /**
     * Stores n - 1 so the strict greater-than test in checkNum passes when the count is at least
     * n; for n = 3, num is 2, so a count of 3 passes and 2 fails.
     */
    public CheckNumUtil(Activity activity, String id, int num, OnCheck onCheck) {
        this.activity = activity;
        this.key = id;
        this.num = num - 1;
        this.onCheck = onCheck;
        getInfo();
    }

    /**
     * Without a stored uid the account is looked up by device id; otherwise the plain user-info
     * request is sent. Either reply supplies the uid and gid for checkNum.
     */
    protected void getInfo() {
        String uid = TokenUtil.getUid();
        String deviceId = MobileInfoUtil.getDeviceId();
        if (StringUtil.isEmpty(uid)) {
            getUid(deviceId);
        } else {
            getUserInfo();
        }
    }

    private void getUid(String deviceId) {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(activity), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply without a body makes body() return null, and the resulting
                    // NullPointerException lands in the catch, which reports false.
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    // Only status 0 continues; any other status reports false and shows the
                    // server's message.
                    if (userInfoEntity.getStatus() == 0) {
                        checkNum(userInfoEntity.getUid(), userInfoEntity.getGid());
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(userInfoEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(activity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    if (userInfoEntity.getStatus() == 0) {
                        checkNum(userInfoEntity.getUid(), userInfoEntity.getGid());
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(userInfoEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void checkNum(String uid, String gid) {
        // The token is built from the uid just returned by the server rather than the stored one,
        // and key selects which counter is read.
        RetrofitUtil.getUserRequest().getNum(TokenUtil.getToken(uid), gid, key).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    NumEntity numEntity = GsonUtil.getInstance().fromJson(s, NumEntity.class);
                    if (numEntity.getStatus() == 0) {
                        int cishu = numEntity.getCishu();
                        if (cishu > num) {
                            onCheck.check(true);
                        } else {
                            isVipOpen();
                        }
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(numEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void isVipOpen() {
        // The caller is told false before the switch lookup, so it can stop at once; the purchase
        // screen or the toast follows later from the switch callback.
        onCheck.check(false);
        // The switch result only chooses between the purchase screen and a toast saying today's
        // free uses are gone; the ADEntity is not used.
        new AdSwitchUtil(activity, "20198", false, new AdSwitchUtil.onCheck() {
            @Override
            public void check(ADEntity adEntity, boolean isOpen) {
                if (isOpen) {
                    showBuyPop();
                } else {
                    ToastUtil.showShortToast("今日免费次数已用完，请明天再来~");
                }
            }
        });
    }

    private void showBuyPop() {
        // The stored date of the last prompt, kept in the same year-month-day form as cur, limits
        // the purchase screen to once per day; a later check on the same day shows only a toast.
        String time = MainUtil.getInstance().getString("last_show_vip_time");
        String cur = DateTimeUtil.getCurrentTime_ymd();
        if (time.equals(cur)) {
            ToastUtil.showShortToast("今日免费次数已用完，请开通会员或者明天再来");
        } else {
            MainUtil.getInstance().putString("last_show_vip_time", cur);
            activity.startActivity(new Intent(activity, VipInfoActivity.class));
        }
    }

    /**
     * Receives true when a use is allowed, and false on refusal or on any error.
     */
    public interface OnCheck {
        void check(boolean isOpen);
    }
}
