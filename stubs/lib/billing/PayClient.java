// Stands in for the payment service (the Alipay / WeChat Pay checkout the membership page hands the
// order to). No payment can be made here: every order is answered as not paid.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayClient {
    public static final int WAY_ALIPAY = 1;
    public static final int WAY_WECHAT = 2;

    public interface PayCallback {
        /**
         * Called on the main thread once the checkout ends.
         */
        void onResult(boolean paid, String msg);
    }

    private PayClient() {
    }

    /**
     * Hands the order (plan id and amount) to the checkout of the chosen way. The answer comes later
     * on the main thread, as the checkout's would.
     */
    public static void pay(Activity activity, int way, String gid, double amount, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false, "支付未完成"));
    }
}
