package com.norretia.fanyi.util;

import android.app.Activity;
import android.content.Intent;

import com.norretia.fanyi.ui.user.LoginActivity;

public class LoginUtil {
    /**
     * True when a user is signed in; otherwise opens the login screen and returns false.
     */
    public static boolean isLogin(Activity activity) {
        if (!StringUtil.isEmpty(TokenUtil.getUid())) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }
}
