// Stands in for the Pangle ad SDK (com.bykv.vk.openvk): no network, plain placeholder ads.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads placeholder ads: one per requested ad, handed back on the main thread after the call
 * returns. A request with no slot id fails with onError.
 */
public class TTVfNative {
    public static final int ERROR_NO_CODE_ID = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTVfNative(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface SphVfListener {
        void onError(int code, String message);

        void onTimeout();

        void onSphVsLoad(TTSphObject ad);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            List<TTNtExpressObject> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNtExpressObject(context, "穿山甲信息流广告 " + (i + 1)));
            }
            listener.onNtExpressVnLoad(ads);
        });
    }

    /** The placeholder comes at once, so timeout is never reached. */
    public void loadSphVs(VfSlot slot, SphVfListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            listener.onSphVsLoad(new TTSphObject(context));
        });
    }
}
