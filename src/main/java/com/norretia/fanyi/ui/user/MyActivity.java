/*
 * Shows the user's profile screen: name and head image, entries for feedback, about, VIP and
 * ad-free mode, and a banner ad. Setup in initHeaderView places the banner and asks once for
 * phone-state and location permissions when stored flags allow. It also queries remote switches
 * that can reveal the VIP and ad-free entries or show an app store prompt. Each onResume reloads
 * user info, so the name is refreshed after returning from another screen such as login; with no
 * stored uid it shows a login prompt instead of calling the server.
 */
package com.norretia.fanyi.ui.user;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.ad.BannerInfoAD;
import com.norretia.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.norretia.fanyi.ui.ad.no_ad.AppStorePop;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;
import com.norretia.fanyi.ui.setting.AboutActivity;
import com.norretia.fanyi.ui.setting.FeedbackActivity;
import com.norretia.fanyi.ui.setting.PermissionEntity;
import com.norretia.fanyi.ui.setting.PermissionPop;
import com.norretia.fanyi.ui.setting.PermissionPopUtil;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.LoginUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.ScreenUtil;
import com.norretia.fanyi.util.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivity extends BaseActivityButterKnife {

    /**
     * Views filled in by MyActivity_ViewBinding. flVip and llNoAd are kept as fields so that
     * loadAD can make them visible.
     */
    @BindView(R.id.img_user_head)
    CircleImageView imgUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.fl_vip)
    FrameLayout flVip;
    @BindView(R.id.ll_no_ad)
    LinearLayout llNoAd;

    @Override
    protected int getLayoutRes() {
        return R.layout.my_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        new BannerInfoAD(this, Constants.INFO_ID_1, container);

        setBackgroundStatusBar();

        // Offsets the content by the status bar height so it starts below the status bar.
        ScreenUtil.setMargins(findViewById(R.id.rl_content), 0, ScreenUtil.getStatusHeight(this), 0, 0);

        initPermissions();
        loadAD();
    }

    /**
     * 未显示隐私弹窗时，首次运行申请设备信息和定位权限
     */
    private void initPermissions() {
        // Returns while "show_private" is still true, which is also its default, so nothing is
        // requested until that flag has been stored as false.
        boolean privacyShow = MainUtil.getInstance().getBoolean("show_private", true);
        if (privacyShow) {
            return;
        }
        // Runs at most once, because first_run is set to false before the request is made; a
        // denial is therefore not asked again on later visits.
        boolean firstRun = MainUtil.getInstance().getBoolean("first_run", true);
        if (!firstRun) {
            return;
        }
        MainUtil.getInstance().putBoolean("first_run", false);
        ArrayList<PermissionEntity> entityList = new ArrayList<>(Arrays.asList(
                new PermissionEntity("定位", "基于粗略位置用于校正用户的地域分布数据，实现反舞弊功能，使报表数据更加准确。"),
                new PermissionEntity("设备信息", "用于识别用户，保障您的账号、网络、运营以系统安全，同时此权限可以实现广告归因、剔除作弊设备功能。")
        ));

        // The explanation popup lists what each permission is used for while the system request
        // runs. It may be null, which is why the callbacks check it before dismissing.
        PermissionPop permissionPop = PermissionPopUtil.showPermissionPop(this, entityList,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The popup is closed here only when every requested permission was
                        // granted; onDenied closes it in the other case.
                        if (all) {
                            if (permissionPop != null) {
                                permissionPop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionPop != null) {
                            permissionPop.dismiss();
                        }
                    }
                });
    }


    private void loadAD() {
        // Switch "20192" queried with false shows the VIP entry when its result is true. None of
        // these switch results ever hides a view.
        new AdSwitchUtil(this, "20192", false, (adEntity, isShow) -> {
            if (isShow) {
                flVip.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 检查 应用商店评论开关
         */
        new AdSwitchUtil(this, "20197", true, (adEntity, isShow) -> {
            if (isShow) {
                // The app store popup appears unless last_show_ad_time equals today's date as
                // formatted by getCurrentTime_ymd. This method only reads that key.
                String time = MainUtil.getInstance().getString("last_show_ad_time");
                String now = DateTimeUtil.getCurrentTime_ymd();
                if (!time.equals(now)) {
                    AppStorePop pop = new AppStorePop(this);
                    pop.showPopupWindow();
                }
            }
        });

        // The same key "20192" is queried again, this time with true, and a true result shows the
        // ad-free entry.
        new AdSwitchUtil(this, "20192", true, (adEntity, isShow) -> {
            if (isShow) {
                llNoAd.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.fl_vip, R.id.img_back, R.id.ll_feedback, R.id.ll_about, R.id.rl_login, R.id.ll_no_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_login:

                // The user info screen opens only when LoginUtil.isLogin returns true; otherwise
                // this click does nothing further here.
                if (LoginUtil.isLogin(this)) {
                    startActivity(UserInfoActivity.class);
                }

                break;
            case R.id.ll_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.fl_vip:
                startActivity(VipInfoActivity.class);
                break;
            case R.id.ll_no_ad:
                startActivity(ADCloseModeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Always loads the bundled default head image. The entity argument is not read, so passing
     * null when logged out works.
     */
    private void setUserHead(UserInfoEntity entity) {
        Glide.with(MyApp.getContext()).load(R.mipmap.ic_default_head).into(imgUserHead);
    }

    private void loadUserInfo() {

        // With no stored uid, shows the login prompt and the default head and skips the request.
        if (isEmpty(TokenUtil.getUid())) {
            tvName.setText("点我登录");
            setUserHead(null);
            return;
        }

        // Fetches profile info with action "info" and this package name; no uid is passed in the
        // call itself.
        RetrofitUtil.getUserRequest().getUserInfo(
                "info",
                PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, or a reply that does not parse into a UserInfoEntity, ends in
                    // the catch below with the data_fail toast.
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    if (entity.getStatus() == 0) {
                        // The display name falls back to the username when the name field is
                        // empty.
                        if (isEmpty(entity.getName())) {
                            tvName.setText(entity.getUsername());
                        } else {
                            tvName.setText(entity.getName());
                        }

                        setUserHead(entity);

                    } else {
                        showShortToast(entity.getMsg());
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the name and head current after returning from another
        // screen such as login.
        loadUserInfo();
    }
}
