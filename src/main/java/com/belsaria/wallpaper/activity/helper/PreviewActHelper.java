/*
 * Shows a simulated lock-screen overlay and wallpaper popups for PreViewActivity. The lock-screen
 * layout is inflated once in the constructor; showLockScreen attaches it to a FrameLayout, sets
 * its text and starts a one-second clock in which the posted runnable sends message 0 and handling
 * it refreshes the time and posts the runnable again. hideLockScreen detaches the view and stops
 * the clock, while onDestory only drops a queued message and the handler. Popup selections go back
 * to the activity's home, lock and phone-screen setters.
 */
package com.belsaria.wallpaper.activity.helper;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.activity.PreViewActivity;
import com.belsaria.wallpaper.utils.DateUtils;
import com.belsaria.wallpaper.view.popup.PreviewPopup;
import com.belsaria.wallpaper.view.popup.SetWallPaperPopup;

public class PreviewActHelper {
    private PreViewActivity activity;
    private View lockView = null;
    private LayoutInflater inflater;
    private TextView timeTv;
    private TextView dateTv;
    private TextView supplierTv;
    private TextView tip;
    private Handler handler = null;
    private SendDataRunable runable;
    ProgressDialog progressDialog;
    public PreviewActHelper(PreViewActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Inflated with no parent; the one instance is attached and detached on every show and
        // hide.
        lockView = inflater.inflate(R.layout.view_lock_screen, null);
        timeTv = lockView.findViewById(R.id.view_lock_screen_time);
        dateTv = lockView.findViewById(R.id.view_lock_screen_date);
        supplierTv = lockView.findViewById(R.id.view_lock_screen_supplier);
        tip = lockView.findViewById(R.id.view_lock_screen_up_tip);
    }

    public void showLockScreen(FrameLayout screen
            , int textColor) {
        // Each show makes a new handler whose message handling updates the time and schedules the
        // next tick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                timeTv.setText(DateUtils.getHSM());
                handler.postDelayed(runable, 1000);//每隔1s执行
            }
        };
        runable = new SendDataRunable();
        // The first refresh comes after one second; setLockScreenTv shows the current time at
        // once.
        handler.postDelayed(runable, 1000);
        setThemeType(textColor);
        setLockScreenTv();

        // The view must have no parent here, so a second show needs a hideLockScreen in between.
        screen.addView(lockView);
    }

    public void hideLockScreen(FrameLayout screen) {
        screen.removeView(lockView);
        // Clearing the pending callback, a queued tick and the handler ends the once-a-second
        // refresh.
        if (handler != null) {
            handler.removeCallbacks(runable);
            handler.removeMessages(0);
            handler = null;
        }
        if (runable != null) {
            runable = null;
        }
    }


    public void showPreviewPopup() {
        PreviewPopup previewPopup = new PreviewPopup();
        previewPopup.show(activity.getSupportFragmentManager(), "previewpop");
        previewPopup.setPreviewPopupListener(new PreviewPopup.OnPreviewPopupListener() {
            @Override
            public void onSelect(int position) {
                // Position 0 sets the home screen and 1 the lock screen; other positions are
                // ignored.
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
                // Goes through setWallPaper, which forwards the index unchanged.
                setWallPaper(position);
            }
        });
    }

    private void setWallPaper(final int index) {
        activity.setPhoneScreen(index);
    }

    private void setThemeType(int type) {
        // Only 0 switches the four texts to black; other values keep the layout's colors.
        if (type == 0) {
            timeTv.setTextColor(Color.BLACK);
            dateTv.setTextColor(Color.BLACK);
            supplierTv.setTextColor(Color.BLACK);
            tip.setTextColor(Color.BLACK);
        }
    }

    private void setLockScreenTv() {
        timeTv.setText(DateUtils.getHSM());
        // Date string and week label, separated by one space.
        dateTv.setText(DateUtils.getCurrentDateString() + " " + DateUtils.getWeek());
    }
    /**
     * Unlike hideLockScreen, this leaves the view attached and does not remove the posted
     * runnable.
     */
    public void onDestory() {
        // A queued tick is dropped with the handler. The next run of the runnable then finds it
        // null and sends nothing, which ends the tick chain.
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }

    /**
     * 时间控件改变线程
     */
    public class SendDataRunable implements Runnable {

        @Override
        public void run() {
            if (handler != null) {
                // Sends what 0, the message both hideLockScreen and onDestory remove.
                handler.sendEmptyMessage(0);
            }

        }

    }
}
