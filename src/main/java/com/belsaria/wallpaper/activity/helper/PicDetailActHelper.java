/*
 * Shows popups and a simulated lock-screen overlay for PicDetailActivity. The constructor inflates
 * the lock-screen layout once and keeps its four text views. showLockScreen attaches that view to
 * a given FrameLayout, fills time and date and starts a one-second tick: the runnable posted on
 * the handler sends message 0, and handling that message refreshes the time and posts the runnable
 * again. hideLockScreen detaches the view and breaks the chain. The popup methods show dialog
 * fragments and pass the chosen item back to the activity's wallpaper methods.
 */
package com.belsaria.wallpaper.activity.helper;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.activity.PicDetailActivity;
import com.belsaria.wallpaper.utils.DateUtils;
import com.belsaria.wallpaper.view.popup.PreviewPopup;
import com.belsaria.wallpaper.view.popup.SetWallPaperPopup;
import com.belsaria.wallpaper.view.popup.SharePopup;

public class PicDetailActHelper {
    /**
     * Held strongly; used for the fragment manager and for the wallpaper calls made from popup
     * callbacks.
     */
    private PicDetailActivity activity;
    private View lockView = null;
    private LayoutInflater inflater;
    private TextView timeTv;
    private TextView dateTv;
    private TextView supplierTv;
    private TextView tip;
    private Handler handler = null;
    private SendDataRunable runable;

    public PicDetailActHelper(PicDetailActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Inflated with no parent so it can be attached to any container; the same instance is
        // reused on every show and hide.
        lockView = inflater.inflate(R.layout.view_lock_screen, null);
        timeTv = lockView.findViewById(R.id.view_lock_screen_time);
        dateTv = lockView.findViewById(R.id.view_lock_screen_date);
        supplierTv = lockView.findViewById(R.id.view_lock_screen_supplier);
        tip = lockView.findViewById(R.id.view_lock_screen_up_tip);
    }

    public void showLockScreen(FrameLayout screen
            , int textColor) {
        // A new handler and runnable are made on each show; each handled message refreshes the
        // clock and schedules the next tick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                timeTv.setText(DateUtils.getHSM());
                handler.postDelayed(runable, 1000);//每隔1s执行
            }
        };
        runable = new SendDataRunable();
        // The first tick comes one second after showing, while setLockScreenTv fills the time at
        // once.
        handler.postDelayed(runable, 1000);
        setThemeType(textColor);
        setLockScreenTv();
        // A view that already has a parent cannot be added again, so hideLockScreen must remove it
        // before the next show.
        screen.addView(lockView);
    }

    private void setLockScreenTv() {
        timeTv.setText(DateUtils.getHSM());
        // The date string and the week label are joined with one space.
        dateTv.setText(DateUtils.getCurrentDateString() + " " + DateUtils.getWeek());
    }

    /**
     * 设置锁定屏幕的主题，黑字还是白字
     */
    private void setThemeType(int type) {
        // Only 0 turns all four texts black; any other value keeps the colors from the layout.
        if (type == 0) {
            timeTv.setTextColor(Color.BLACK);
            dateTv.setTextColor(Color.BLACK);
            supplierTv.setTextColor(Color.BLACK);
            tip.setTextColor(Color.BLACK);
        }
    }

    public void hideLockScreen(FrameLayout screen) {
        screen.removeView(lockView);
        // Removing the callback and a queued tick, then nulling the handler, stops the tick chain.
        // A runnable already running sees the null handler and sends nothing.
        if (handler != null) {
            handler.removeCallbacks(runable);
            handler.removeMessages(0);
            handler = null;
        }
        if (runable != null) {
            runable = null;
        }
    }

    /**
     * 分享
     */
    public void showSharePopup(String url) {
        SharePopup sharePopup = new SharePopup();
        // The url is passed as both the first and the last argument; the title and description
        // texts are fixed.
        sharePopup.setData(url,
                "我最爱的图片APP-WOO",
                "找不到满意的图片？快来WOO，每天换图片，更换一次惊喜一次",
                url);
        sharePopup.show(activity.getSupportFragmentManager(), "sharepop");
    }

    /**
     * 预览
     */
    public void showPreviewPopup() {
        PreviewPopup previewPopup = new PreviewPopup();
        previewPopup.show(activity.getSupportFragmentManager(), "previewpop");
        previewPopup.setPreviewPopupListener(new PreviewPopup.OnPreviewPopupListener() {
            @Override
            public void onSelect(int position) {
                // Position 0 sets the home screen and 1 the lock screen; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        activity.setHomeScreen();
                        break;
                    case 1:
                        activity.setLockScreen();
                        break;
                }
            }
        });
    }

    public void showSetWallPaperPopup() {
        SetWallPaperPopup popup = new SetWallPaperPopup();
        popup.show(activity.getSupportFragmentManager(), "wallpaperpop");
        popup.setWallPaperPopupListener(new SetWallPaperPopup.OnSetWallPaperPopupListener() {
            @Override
            public void onSelect(int position) {
                // The position is handed to the activity unchanged.
                activity.setPhoneScreen(position);
            }
        });
    }

    /**
     * 时间控件改变线程
     */
    public class SendDataRunable implements Runnable {

        @Override
        public void run() {
            if (handler != null) {
                // Message what is 0, which is what hideLockScreen removes with removeMessages(0).
                handler.sendEmptyMessage(0);
            }

        }

    }
}
