// Stand-in for a Weibo share service (a neutral API of this project, not the Weibo SDK's): records each share request and answers it as done.
package com.sina.weibo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Created with the app's Weibo settings (AppConfigs.WB_APPKEY, WB_REDIRECT_URL, WB_SCOPE). share
 * keeps the request (getLastRequest) and calls the listener's onSuccess on the main thread.
 */
public class WeiboShare {

    private static volatile Request lastRequest;

    private final String appKey;
    private final String redirectUrl;
    private final String scope;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeiboShare(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /** Any text argument may be null or empty. */
    public void share(Activity activity, String title, String text, String url, String imageUrl,
                      final ShareListener listener) {
        lastRequest = new Request(appKey, redirectUrl, scope, title, text, url, imageUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /** The last share request, null before the first. */
    public static Request getLastRequest() {
        return lastRequest;
    }

    public interface ShareListener {
        void onSuccess();

        void onFailure(String message);

        void onCancel();
    }

    /** One share request as it was handed to share(). */
    public static final class Request {
        public final String appKey;
        public final String redirectUrl;
        public final String scope;
        public final String title;
        public final String text;
        public final String url;
        public final String imageUrl;

        Request(String appKey, String redirectUrl, String scope, String title, String text, String url,
                String imageUrl) {
            this.appKey = appKey;
            this.redirectUrl = redirectUrl;
            this.scope = scope;
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
        }
    }
}
