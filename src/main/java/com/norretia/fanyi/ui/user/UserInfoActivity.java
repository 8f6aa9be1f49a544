/*
 * Shows the signed-in user's profile and membership, and lets the user sign out. Once the layout
 * is inflated into binding, getUserInfo fetches the user record. On status 0 it fills in the name
 * and avatar and then calls getVipInfo with the same record. The membership request builds its
 * token from that record's uid, and the expiry text comes from its endtime. Signing out clears the
 * stored uid and closes the screen. A failure of either request shows a toast, while a malformed
 * reply is only printed.
 */
package com.norretia.fanyi.ui.user;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.databinding.UserInfoActivityBinding;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.entity.VipInfoEntity;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已登录用户的资料：昵称、头像、会员，以及退出登录。
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Set in getLayoutRes. Every other method here reads it, so none of them may run before the
     * view is inflated.
     */
    UserInfoActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        binding.includeToolbar.tvTitle.setText(R.string.user_info_title_screens);
        // Starts a chain of two requests; the second is sent only from the first one's success
        // branch.
        getUserInfo();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.includeToolbar.imgBack.setOnClickListener(v -> finish());
        // Clearing the uid to "" is what signs the user out. LoginUtil.isLogin treats a blank uid
        // as signed out, and TokenUtil.getToken() then falls back to the device uid.
        binding.tvLogout.setOnClickListener(v -> {
            TokenUtil.setUid("");
            showShortToast("已退出登录");
            finish();
        });
    }

    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that comes after the screen is gone is dropped: Glide refuses a destroyed activity.
                if (isDestroyed()) return;
                try {
                    // body() is null for a non-2xx reply, and Gson returns null for an empty body.
                    // Both cases end in the NullPointerException catch, so such replies leave the
                    // screen unchanged and only print a stack trace.
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    // Status 0 counts as success; any other status shows the backend's msg as a
                    // toast.
                    if (entity.getStatus() == 0) {
                        // The display name falls back to the login username when name is empty
                        // according to isEmpty.
                        if (isEmpty(entity.getName())) {
                            binding.tvName.setText(entity.getUsername());
                        } else {
                            binding.tvName.setText(entity.getName());
                        }
                        // With no picture URL the default head is loaded directly. Otherwise the
                        // default head is the placeholder while loading and the image shown if
                        // loading fails.
                        if (isEmpty(entity.getUserpic())) {
                            Glide.with(UserInfoActivity.this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
                        } else {
                            Glide.with(UserInfoActivity.this).load(entity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(binding.imgUserHead);
                        }
                        // Reached only on success, so the membership request always gets the uid
                        // and gid of a record that has loaded.
                        getVipInfo(entity);
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for network-level failures where no reply arrives; replies carrying error
                // codes go to onResponse instead.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getVipInfo(UserInfoEntity userEntity) {
        // The token comes from the fetched record's uid rather than the stored one. For example,
        // uid "42" gives "42." followed by the MD5 of "42com.norretia.fanyi", sent together with
        // the record's gid.
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(userEntity.getUid()), userEntity.getGid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    VipInfoEntity entity = GsonUtil.getInstance().fromJson(s, VipInfoEntity.class);
                    if (entity.getStatus() == 0) {
                        // The membership name is written only on status 0; otherwise both text
                        // views keep whatever the layout gave them.
                        binding.tvVip.setText(entity.getName());
                        // A validity of 9999 shows as long-term, whatever endtime says. Any other
                        // value shows the user's endtime with the expiry suffix, and nothing is
                        // written when endtime is empty.
                        if (entity.getYouxiaoqi() == 9999) {
                            binding.tvTime.setText("长期有效");
                        } else if (!isEmpty(userEntity.getEndtime())) {
                            binding.tvTime.setText(userEntity.getEndtime() + "到期");
                        }
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
