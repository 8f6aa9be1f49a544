/*
 * Sends user feedback. A tap on the submit button runs submit(), which trims both fields and
 * insists only on the content. It then posts the package name, content and contact asynchronously.
 * The reply goes through parseResult. Status 0 thanks the user and closes the screen, another
 * status shows the server's message, and a transport failure shows a generic error.
 */
package com.norretia.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.base.ResultEntity;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.databinding.FeedbackActivityBinding;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.ad.BannerInfoAD;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈：内容和联系方式提交到后台。
 */
public class FeedbackActivity extends BaseActivity {

    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_1, binding.container);
        setStatusBar(getResources().getColor(R.color.white));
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
        binding.tvFeedback.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String content = binding.etMsg.getText().toString().trim();
        // The contact field is optional and sent as typed after trimming, possibly as an empty
        // string.
        String tel = binding.etTel.getText().toString().trim();
        if (isEmpty(content)) {
            showShortToast("请输入反馈内容");
            return;
        }
        RetrofitUtil.getUserRequest().feedback(
                PackageUtil.getPackageName(this),
                content,
                tel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a non-2xx reply body() is null. The NullPointerException is caught below,
                    // and the user then sees no toast.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity entity = parseResult(result);
                    // A null entity ends the callback silently: no toast, and the screen stays
                    // open.
                    if (entity == null) {
                        return;
                    }
                    if (entity.getStatus() == 0) {
                        showShortToast("提交成功，感谢您的反馈");
                        // The screen closes only on status 0, so after a rejected submission the
                        // user can edit and retry.
                        finish();
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport-level failures arrive here. Error statuses from the server are
                // handled in onResponse.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
