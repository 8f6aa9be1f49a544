/*
 * Asks the server to check a piece of text for this app's package and reports the verdict through
 * TextCheckListener. Status 0 gives isOpen true with the server message; anything else gives
 * false. The request starts as soon as the object is built, with a progress dialog shown until a
 * reply or failure arrives.
 */
package com.norretia.fanyi.ui;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.ResultEntity;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.ToastUtil;
import com.norretia.fanyi.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextCheckUtil {
    public interface TextCheckListener {
        void check(boolean isOpen, String msg);
    }

    /**
     * The constructor does all the work; the object holds no state and need not be kept.
     */
    public TextCheckUtil(final Context context, String content, final TextCheckListener listener){
        final MyProgressDialog dialog = new MyProgressDialog(context, context.getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getUserRequest().textCheck(PackageUtil.getPackageName(context), content).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity entity = GsonUtil.getInstance().fromJson(result, ResultEntity.class);
                    // A parse that yields null makes getStatus throw NullPointerException, which
                    // the catch turns into isOpen false with data_fail, as for a missing or
                    // unreadable body.
                    if (entity.getStatus() == 0) {
                        listener.check(true, entity.getMsg());
                    } else {
                        listener.check(false, entity.getMsg());
                        // Only a server rejection is also shown as a toast; parse failures go to
                        // the listener alone.
                        ToastUtil.showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.check(false, context.getResources().getString(R.string.data_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // Network failure reports load_result_fail with isOpen false.
                listener.check(false, context.getResources().getString(R.string.load_result_fail));
            }
        });
    }

}
