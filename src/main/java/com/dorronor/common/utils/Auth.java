package com.dorronor.common.utils;

import android.text.TextUtils;

public class Auth {
    /** True while a session token is held. */
    public static boolean hasLogin() {
        // A null token counts as logged out, like an empty one.
        return !TextUtils.isEmpty(Api.TOKEN);
    }
}
