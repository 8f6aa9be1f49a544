/*
 * Runs the login screen. A username of six or more characters enables the login button, and
 * tapping it checks the agreement, the name and the password before sending either a password
 * login or a passwordless register-and-login request. A remote switch queried at startup decides
 * whether the password may be left blank; its answer is kept in noPwd and read later by check().
 * Both requests parse the reply as LoginEntity, store the returned uid through TokenUtil on status
 * 0 and close the screen, and any other status shows the server's message. A RESULT_OK return from
 * the register screen also closes this screen.
 */
package com.norretia.fanyi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.databinding.LoginActivityBinding;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.ad.BannerInfoAD;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.setting.FeedbackActivity;
import com.norretia.fanyi.ui.setting.PrivateActivity;
import com.norretia.fanyi.ui.setting.UserActivity;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MD5Util;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.ScreenUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    /**
     * View binding created in getLayoutRes(); the listeners and checks below read all their views
     * from it.
     */
    LoginActivityBinding binding;

    /**
     * Request code passed when opening RegisterActivity and matched again in onActivityResult.
     */
    private static int REGISTER_CODE = 1;

    /**
     * Whether the privacy checkbox is ticked. It starts false, each tap on imgPrivate flips it,
     * and check() refuses to log in while it is false.
     */
    private boolean isAgree = false;

    /**
     * True when the remote switch allows a blank password. It stays false until that callback
     * arrives, so until then a blank password is rejected.
     */
    private boolean noPwd = false;

    @Override
    protected View getLayoutRes() {
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        new BannerInfoAD(this, Constants.INFO_ID_1, binding.container);

        setStatusBar(getResources().getColor(R.color.white));

        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        // Login starts disabled, and the watcher below is the only place that enables it.
        binding.tvLogin.setEnabled(false);

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables login once the username reaches six characters: "abcde" (5) keeps it
                // disabled and "abcdef" (6) enables it. Deleting back below six disables it again.
                if (editable.length() >= 6) {
                    binding.tvLogin.setEnabled(true);
                } else {
                    binding.tvLogin.setEnabled(false);
                }
            }
        });

        // The isOpen result for switch "20191" sets noPwd and swaps the password hint between
        // optional and required.
        new AdSwitchUtil(this, "20191", false, (adEntity, isOpen) -> {
            noPwd = isOpen;
            if (isOpen) {
                binding.etPwd.setHint("请输入密码(可不填写)");
            } else {
                binding.etPwd.setHint("请输入密码");
            }
        });


    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void setData() {


    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> finish());

        // Each tap toggles agreement and swaps the checkbox icon to match the new state.
        binding.imgPrivate.setOnClickListener(v -> {
            isAgree = !isAgree;
            if (isAgree) {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
            } else {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose);
            }
        });

        binding.tvForget.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });

        // Login runs the checks in check(), which also picks which request to send.
        binding.tvLogin.setOnClickListener(v -> check());

        // Register is opened for a result so that a successful registration can also close this
        // screen (see onActivityResult).
        binding.tvRegister.setOnClickListener(v -> {
            startActivityForResult(RegisterActivity.class, REGISTER_CODE);
        });

        binding.tvPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });
        binding.tvUser.setOnClickListener(v -> {
            startActivity(UserActivity.class);
        });
    }

    /**
     * The order of checks matters: agreement first, then a non-empty username, then the password,
     * which may be blank only when noPwd is true.
     */
    private void check() {
        if (!isAgree) {
            showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }

        String name = binding.etName.getText().toString();
        String psw = binding.etPwd.getText().toString();

        if (isEmpty(name)) {
            showShortToast("请输入用户名");
            return;
        }
        if (!noPwd && isEmpty(psw)) {
            showShortToast("请输入密码");
            return;
        }

        // A blank password reaches this branch only when noPwd is true, so this is the
        // passwordless path. Its password is the username plus the device id, encoded twice with
        // MD5Util, so the same name on the same device gives the same value each time.
        if (isEmpty(psw)) {
            loginNoPwd(name, MD5Util.encode(MD5Util.encode(name + MobileInfoUtil.getDeviceId())));
        } else {
            login(name, psw);
        }

    }


    /**
     * Sends the passwordless call with action "nologin", this package name, the name, the derived
     * password and the device id. On status 0 it saves the uid, reports RESULT_OK to the caller
     * and finishes.
     */
    private void loginNoPwd(String name, String psw) {
        RetrofitUtil.getUserRequest().registerNoPwd(
                "nologin",
                PackageUtil.getPackageName(this),
                name,
                psw,
                MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, or a reply that does not parse into a LoginEntity, ends in the
                    // catch below and shows the data_fail toast instead of crashing.
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    if (entity.getStatus() == 0) {

                        TokenUtil.setUid(entity.getUid());
                        showShortToast("注册登录成功");

                        Intent intent = new Intent();
                        // RESULT_OK lets an activity that opened this screen for a result know the
                        // login succeeded.
                        setResult(RESULT_OK, intent);
                        finish();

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
                // Reached when the request fails at the network level, before any reply is parsed.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Sends a password login with action "login", the package name, the name and the password as
     * typed. On status 0 it stores the uid and finishes.
     */
    private void login(String name, String psw) {

        RetrofitUtil.getUserRequest().login(
                "login",
                PackageUtil.getPackageName(this),
                name,
                psw).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    if (entity.getStatus() == 0) {
                        TokenUtil.setUid(entity.getUid());
                        showShortToast("登录成功");

                        finish();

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RegisterActivity closes this screen. A cancelled
        // registration leaves the user here to try again.
        if (resultCode == RESULT_OK) {
            if (requestCode == REGISTER_CODE) {
                finish();
            }
        }
    }
}
