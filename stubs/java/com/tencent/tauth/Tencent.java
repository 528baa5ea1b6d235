// Stand-in for the QQ open SDK's Tencent: no QQ app is reached; each share request is recorded and answered as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

/**
 * shareToQQ and shareToQzone keep the request (getLastShareTarget, getLastShareParams) and then
 * call the listener's onComplete on the main thread with a JSONObject {"ret":0}.
 */
public class Tencent {

    public static final String TARGET_QQ = "qq";
    public static final String TARGET_QZONE = "qzone";

    private static volatile String lastShareTarget;
    private static volatile Bundle lastShareParams;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(TARGET_QQ, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(TARGET_QZONE, params, listener);
    }

    private void share(String target, Bundle params, final IUiListener listener) {
        lastShareParams = new Bundle(params);
        lastShareTarget = target;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
            }
        });
    }

    /**
     * This stand-in starts no activity and answers its listeners directly, so no activity result
     * is its own: always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Nothing to hand on: this stand-in's answers never come back as activity results. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    /** TARGET_QQ or TARGET_QZONE for the last share request, null before the first. */
    public static String getLastShareTarget() {
        return lastShareTarget;
    }

    /** A copy of the Bundle of the last share request, null before the first. */
    public static Bundle getLastShareParams() {
        return lastShareParams;
    }
}
