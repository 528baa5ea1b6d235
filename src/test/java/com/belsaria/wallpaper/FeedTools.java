package com.belsaria.wallpaper;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belsaria.wallpaper.bean.UserInfo;
import com.belsaria.wallpaper.config.UserInfoConfig;
import com.belsaria.wallpaper.mvp.model.ReleaseModel;
import com.bumptech.glide.request.Request;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Shared by the home feed, channel tab and channel page tests: a stored login, pictures released
 * into a channel, pull gestures on a refresh layout and the drawable Glide shows.
 */
public final class FeedTools {

    /** The channel that gets more than a page of pictures ("城市", the fourth tab). */
    public static final int FULL_CHANNEL = 4;

    private static boolean released;

    private FeedTools() {
    }

    /** Logs the phone in and stores the user as LoginActivity.loginSuccess does; returns the token. */
    public static String loginAs(String phone) {
        UserInfo userInfo = new UserInfo();
        userInfo.telephone = phone;
        userInfo.password = StandIn.login(phone);
        UserInfoConfig.setUser(RuntimeEnvironment.getApplication(), userInfo);
        return userInfo.password;
    }

    /** Once per JVM: 21 pictures released into FULL_CHANNEL, so it and the feed have a second page. */
    public static synchronized void fillChannel() throws Exception {
        if (released) {
            return;
        }
        String phone = "1380000599";
        String token = StandIn.login(phone);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            File file = File.createTempFile("feed", ".png");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(10 + i, 20, BufferedImage.TYPE_INT_RGB), "png", file);
            parts.add(MultipartBody.Part.createFormData("image[]", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file)));
        }
        AtomicReference<ResponseBody> body = new AtomicReference<>();
        new ReleaseModel().uploadPersonImgs(phone, token, String.valueOf(FULL_CHANNEL), parts).subscribe(body::set);
        StandIn.await(body::get);
        released = true;
    }

    /** Scrolls the list to its end (dy < 0) or start, then drags the refresh layout by dy pixels. */
    public static void pull(View refreshLayout, RecyclerView list, float dy) {
        list.scrollBy(0, dy < 0 ? 100000 : -100000);
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * The drawable id that Glide last put into the view, or null while its request runs. Glide
     * turns a shape into a bitmap, which Robolectric's legacy graphics draw blank, so the request's
     * model is read instead.
     */
    public static Object shown(ImageView view) throws Exception {
        Object request = view.getTag();
        if (!(request instanceof Request) || !((Request) request).isComplete()) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
