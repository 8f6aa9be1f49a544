/*
 * Sign-up screen. The register button stays disabled until the user name reaches six characters. A
 * tap runs check(), which only demands a non-empty password, then register(). That posts the name,
 * password, package name and device id asynchronously and parses the reply as LoginEntity. On
 * status 0 the uid is saved, RESULT_OK is set and the screen closes. Another status shows the
 * server's message, a transport failure shows a generic error, and I/O, parse or null failures are
 * only logged.
 */
package com.norretia.fanyi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.databinding.RegisterActivityBinding;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册页：成功后保存 uid 并以 RESULT_OK 返回登录页。
 */
public class RegisterActivity extends BaseActivity {

    RegisterActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        binding.includeToolbar.tvTitle.setText(R.string.register_title_screens);

        // 用户名至少 6 个字符，与登录页一致
        binding.tvRegister.setEnabled(false);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every edit. For example, "abcde" (5) keeps the button
                // disabled, "abcdef" (6) enables it, and deleting back to five disables it again.
                // Spaces count because the text is not trimmed.
                binding.tvRegister.setEnabled(editable.length() >= 6);
            }
        });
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
        binding.tvRegister.setOnClickListener(v -> check());
    }

    private void check() {
        // Neither field is trimmed. The name's length rule is enforced only through the disabled
        // button, not here.
        String name = binding.etName.getText().toString();
        String psw = binding.etPwd.getText().toString();
        // The password has no length rule, only a non-empty check.
        if (isEmpty(psw)) {
            showShortToast("请输入密码");
            return;
        }
        register(name, psw);
    }

    private void register(String name, String psw) {
        RetrofitUtil.getUserRequest().register(
                "register",
                PackageUtil.getPackageName(this),
                name,
                psw,
                MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null on a non-2xx reply. The resulting NullPointerException is
                    // caught below and nothing is shown.
                    String result = response.body().string();
                    LogUtil.e(result);
                    // Gson returns null for an empty body, which makes the next line throw a
                    // caught NullPointerException. Malformed JSON throws JsonSyntaxException, also
                    // caught.
                    LoginEntity entity = GsonUtil.getInstance().fromJson(result, LoginEntity.class);
                    if (entity.getStatus() == 0) {
                        // The uid is saved before finishing, so the caller can read it once the
                        // result arrives.
                        TokenUtil.setUid(entity.getUid());
                        showShortToast("注册成功");
                        // The intent carries no extras; only the result code tells the caller that
                        // sign-up worked.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport-level failures arrive here. Error statuses come through
                // onResponse with their own message.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
