// Stand-in for Umeng share (not served): no platform client is installed here, so sign-in always
// fails with "not installed" (code 2008) and never yields an account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final String NOT_INSTALLED = "2008: client not installed: ";
    private static final UMShareAPI API = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return API;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new Throwable(NOT_INSTALLED + platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
