/*
 * Shows the account's membership status and the plans it can buy, and sends the selected plan to
 * payment. Each onResume reloads a chain of requests. The user info is fetched by stored login or
 * by device id, then the current membership, then the plan list. The chain ends in setData, which
 * binds the adapter and preselects the first plan. Fields set by earlier steps in the chain
 * (vipInfoEntity, vipGroupEntity, mData) are read by later ones and by the click handlers.
 */
package com.norretia.fanyi.ui.ad.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.entity.VipGroupEntity;
import com.norretia.fanyi.ui.ad.entity.VipInfoEntity;
import com.norretia.fanyi.ui.ad.pay.PayModeActivity;
import com.norretia.fanyi.ui.user.UserInfoEntity;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.LoginUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.ScreenUtil;
import com.norretia.fanyi.util.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipInfoActivity extends BaseActivityButterKnife {
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.img_user_head)
    CircleImageView imgUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_leave)
    TextView tvVipLeave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;


    /**
     * Set together with mData in getVipGroup before setData runs; setData reads its image without
     * a null check.
     */
    private VipGroupEntity vipGroupEntity;
    private String uid;
    /**
     * Plans whose level is above 3, rebuilt from scratch on every reload.
     */
    private List<VipGroupEntity.VipBean> mData;
    /**
     * Currently selected plan, handed to payment; it stays null until a non-empty plan list has
     * been shown.
     */
    private VipGroupEntity.VipBean mDataPrice;
    /**
     * Current membership; while null, the buy button always reads as a first purchase.
     */
    private VipInfoEntity vipInfoEntity;
    private String deviceId;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.grey2));
        // Top margin equal to the status bar height keeps the title below it.
        ScreenUtil.setMargins(flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.vip_info_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        // Without a stored uid, placeholder texts and the default avatar are shown at once while
        // the device-id lookup continues in the background.
        if (isEmpty(uid)) {
            getUid();
            tvName.setText("未登录");
            tvVipLeave.setText("未开通");
            tvTime.setText("开通会员尊享特权");
            setUserHead(null);
        } else {
            getUserInfo();
        }
    }

    private void getUid(){
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    // The device-id reply only feeds getVipInfo; name, expiry and avatar keep
                    // their placeholders.
                    if (entity.getStatus() == 0) {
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
                showShortToast(R.string.load_result_fail);
            }
        });
    }
    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that comes after the screen is gone is dropped: Glide refuses a destroyed activity.
                if (isDestroyed()) return;
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    if (entity.getStatus() == 0) {
                        // The displayed name falls back to the username when name is empty.
                        if (isEmpty(entity.getName())) {
                            tvName.setText(entity.getUsername());
                        } else {
                            tvName.setText(entity.getName());
                        }
                        tvTime.setText(entity.getEndtime() + "到期哦~");
                        setUserHead(entity);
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
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getVipInfo(UserInfoEntity userEntity) {
        // The token from the reply's uid, together with its gid, identifies the account whose
        // membership is fetched.
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(userEntity.getUid()), userEntity.getGid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    VipInfoEntity entity = GsonUtil.getInstance().fromJson(s, VipInfoEntity.class);
                    if (entity != null) {
                        if (entity.getStatus() == 0) {
                            vipInfoEntity = entity;
                            // The plan list is requested before the header texts below are set. A
                            // non-zero status, or a null reply, stops the chain here with no
                            // message.
                            getVipGroup();

                            // A device-only account keeps the not-opened label even with a valid
                            // reply. Otherwise the membership name is shown, and a validity of
                            // 9999 replaces the expiry text that getUserInfo set.
                            if (isEmpty(TokenUtil.getUid())) {
                                tvVipLeave.setText("未开通");
                            } else {
                                tvVipLeave.setText(entity.getName());
                                if (entity.getYouxiaoqi() == 9999) {
                                    tvTime.setText("长期有效");
                                }
                            }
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

    private void getVipGroup() {
        // Uses the uid field read in onResume, which is empty on the device-id path; the package
        // name selects the plan set.
        RetrofitUtil.getUserRequest().getVipInfo(TokenUtil.getToken(uid), PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that comes after the screen is gone is dropped: Glide refuses a destroyed activity.
                if (isDestroyed()) return;
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    VipGroupEntity entity = GsonUtil.getInstance().fromJson(s, VipGroupEntity.class);
                    if (entity != null) {
                        vipGroupEntity = entity;
                        mData = new ArrayList<>();
                        for (VipGroupEntity.VipBean vipBean : entity.getResults()) {
                            // Only plans with a level above 3 are offered; the others are left out
                            // of the list.
                            if (vipBean.getDengji() > 3) {
                                mData.add(vipBean);
                            }
                        }

                        initView();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Parse errors, including a null result list reached by the loop, show a
                    // data-failure toast.
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Sex 2 selects the female default image; a null entity or any other sex uses the general
     * default. A remote picture shows the matching default while it loads and if it fails.
     */
    private void setUserHead(UserInfoEntity entity) {
        if (entity == null) {
            Glide.with(this).load(R.mipmap.ic_default_head).into(imgUserHead);
        } else {
            if (entity.getSex() == 2) {
                if (isEmpty(entity.getUserpic())) {
                    Glide.with(this).load(R.mipmap.default_head_f).into(imgUserHead);
                } else {
                    Glide.with(this).load(entity.getUserpic()).placeholder(R.mipmap.default_head_f).error(R.mipmap.default_head_f).into(imgUserHead);
                }
            } else {
                if (isEmpty(entity.getUserpic())) {
                    Glide.with(this).load(R.mipmap.ic_default_head).into(imgUserHead);
                } else {
                    Glide.with(this).load(entity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(imgUserHead);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // Horizontal so the plan cards scroll side by side. Every reload calls this again and
        // replaces both the manager and the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        setData();
    }

    @Override
    protected void setData() {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        Glide.with(this).load(vipGroupEntity.getTu1()).into(imgVip);
        // With an empty list nothing is preselected, mDataPrice keeps its earlier value, and the
        // visibility of the list and the buy bar is left unchanged.
        if (mData.size() > 0) {
            mDataPrice = mData.get(0);
            mDataPrice.setChose(true);
            tvPrice.setText(decimalFormat.format(mDataPrice.getJiage()));
            // The button reads renew only when the selected plan's gid equals the current
            // membership's gid; otherwise it reads open.
            if (vipInfoEntity == null) {
                tvBuy.setText("立即开通");
            } else if (mDataPrice.getGid().equals(vipInfoEntity.getGid())) {
                tvBuy.setText("立即续费");
            } else {
                tvBuy.setText("立即开通");
            }

            recyclerView.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
        }
        VipBuyAdapter adapter = new VipBuyAdapter(R.layout.vip_buy_item, mData);
        recyclerView.setAdapter(adapter);

        // Every flag is cleared before the clicked one is set, which leaves exactly one card
        // highlighted; the full refresh redraws every background.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipGroupEntity.VipBean vipChargeEntity = mData.get(position);
            for (VipGroupEntity.VipBean vipCharge : mData) {
                vipCharge.setChose(false);
            }
            vipChargeEntity.setChose(true);
            adapter.notifyDataSetChanged();
            mDataPrice = vipChargeEntity;
            tvPrice.setText(decimalFormat.format(vipChargeEntity.getJiage()));
            if (vipInfoEntity == null) {
                tvBuy.setText("立即开通");
            } else if (mDataPrice.getGid().equals(vipInfoEntity.getGid())) {
                tvBuy.setText("立即续费");
            } else {
                tvBuy.setText("立即开通");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_buy:
                // Nothing happens unless LoginUtil.isLogin returns true and a plan is selected.
                // The plan goes to PayModeActivity under the extra key "data".
                if (LoginUtil.isLogin(this)) {
                    if (mDataPrice == null) {
                        return;
                    }
                    Intent intent = new Intent(this, PayModeActivity.class);
                    intent.putExtra("data", mDataPrice);
                    startActivity(intent);
                }
                break;
        }
    }

}
