/*
 * Shows one wallpaper image, named by a URL in the launching intent, and lets the user save it,
 * set it as wallpaper, share it, or see it inside home-screen and lock-screen mockups. initData
 * reads the extras, derives the file name, and asks the presenter to load; the presenter answers
 * through loadImg with a type: 0 marks the image as cached, 1 as already saved, and -1 means it
 * must be downloaded while a thumbnail is shown. Flags shared by the click handlers and the load
 * callbacks decide whether a save runs at once, waits until the download finishes
 * (isDownBeforeLoad), or saves a cropped copy after a mockup was viewed. An upward fling slides
 * the image up to reveal the source text; a single tap closes a mockup and toggles the header and
 * footer.
 */
package com.belsaria.wallpaper.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.activity.helper.PreviewActHelper;
import com.belsaria.wallpaper.bean.LoadImgType;
import com.belsaria.wallpaper.config.AppConfigs;
import com.belsaria.wallpaper.config.StatisticsConfig;
import com.belsaria.wallpaper.glide.GlideUtil;
import com.belsaria.wallpaper.mvp.presenter.PreviewPresenter;
import com.belsaria.wallpaper.mvp.view.IPreviewView;
import com.belsaria.wallpaper.photo.OnSingleFlingListener;
import com.belsaria.wallpaper.photo.PhotoView;
import com.belsaria.wallpaper.utils.AnimationUtil;
import com.belsaria.wallpaper.utils.StringUtils;
import com.belsaria.wallpaper.utils.ToastUtils;
import com.belsaria.wallpaper.view.ToastView;
import com.belsaria.wallpaper.view.popup.LoadingPopup;
import com.belsaria.wallpaper.view.popup.SharePopup;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives fling events from the PhotoView through OnSingleFlingListener, and the presenter's
 * results (copy state, load type, wallpaper progress) through IPreviewView.
 */
public class PreViewActivity extends BaseActivity implements OnSingleFlingListener, IPreviewView {


    @BindView(R.id.act_preview_header_back)
    public ImageView backImg;

    @BindView(R.id.act_preview_header_share)
    public ImageView shareImg;

    @BindView(R.id.act_preview_img)
    public PhotoView preImg;

    @BindView(R.id.act_preview_layout)
    public FrameLayout preFraLayout;

    @BindView(R.id.act_preview_img_error)
    public ImageView errorImg;

    @BindView(R.id.act_preview_error)
    public FrameLayout errorLayout;

    @BindView(R.id.act_preview_img_screen)
    public ImageView screenImg;

    @BindView(R.id.act_preview_header)
    public RelativeLayout header;

    @BindView(R.id.act_preview_footer)
    public LinearLayout footer;

    @BindView(R.id.act_preview_footer_popup)
    public LinearLayout popupImg;

    @BindView(R.id.act_preview_footer_set)
    public LinearLayout set;

    @BindView(R.id.act_preview_footer_download)
    public LinearLayout downImg;

    @BindView(R.id.act_preview_img_from)
    public TextView fromTv;


    /**
     * Path of the full image on disk; stays null until a cached, saved or downloaded file is
     * known, and is what presenter.downloadImg copies from.
     */
    String localPath = null;

    String url = null;

    String from = null;

    String imgId = null;

    /**
     * imgName and suffixName come from the last URL segment in setImgeName; they name the saved
     * file and are what isExist checks for.
     */
    String imgName = null;

    String suffixName = null;

    /**
     * Set by setDarkTheme from the Glide load result; 0 selects the dark mockup art and the light
     * status bar.
     */
    private int themeType = 1;

    private boolean isSuccess = false;

    private boolean isCacheHave = false;

    /**
     * True once the picture counts as saved: load type 1, or a successful copy reported through
     * copyState.
     */
    private boolean isDownload = false;

    /**
     * True once localPath points at the full image; until then a save request is only recorded in
     * isDownBeforeLoad.
     */
    private boolean isLoadFinsh = false;

    /**
     * A save was requested before the full image arrived; the download callback runs it and clears
     * the flag so it runs once.
     */
    private boolean isDownBeforeLoad = false;

    /**
     * isScreenShow is true only while a mockup is on screen; isHaveScreenShow stays true after the
     * first mockup, and only then does a save consider cropping.
     */
    private boolean isScreenShow = false;

    private boolean isHaveScreenShow = false;

    private boolean footerHeaderShow = true;

    /**
     * Blocks a second save while the presenter is copying; copyState clears it whatever the
     * outcome.
     */
    private boolean isDownloading = false;

    /**
     * The three animators move the image layout, the source text and the header together;
     * showImgFrom and hideImgFrom replace them each time.
     */
    ValueAnimator animator1;

    ValueAnimator animator2;

    ValueAnimator animator3;

    PreviewActHelper helper;

    LoadingPopup loading;

    /**
     * Minimum vertical distance in pixels between the start and end of a fling before the source
     * panel moves.
     */
    private static final float MIN_SLIDE = 60;

    /**
     * Horizontal offset of the displayed image recorded just after loading, so isScoller can tell
     * whether the user has dragged it since.
     */
    private int xOffset = 0;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; msg.what is
     * the toast kind passed to UIshowToast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(msg.what);
        }
    };

    @Override
    protected void beforeSetContent() {
        hideState();
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_pre_view;
    }

    @Override
    protected void init() {
        initPresenter();
        helper = new PreviewActHelper(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url_img");
        from = getIntent().getStringExtra("url_from");
        imgId = getIntent().getStringExtra("img_id");
        fromTv.setText("来源：" + from);
        // Must run before the load, because the presenter receives imgName.
        setImgeName();
        preImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //加载图片操作
        ((PreviewPresenter) presenter).loadImg(url, imgName, this);

        // Flings go to onFling; single taps are handled by the listener below.
        preImg.setOnSingleFlingListener(this);
        preImg.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

                // A layout moved up (negative Y) means the source panel is open; the tap only
                // closes it.
                if (preFraLayout.getY() < 0) {
                    hideImgFrom();
                    return true;
                }


                // A tap during a mockup ends it, logs the time since preTime for that mockup kind,
                // and for the lock screen removes the helper's overlay. The mockup hid the bars
                // without animation, so the toggle below then shows them again.
                if (isScreenShow) {
                    cancleFullScreen();
                    hideScreenImg();
                    isScreenShow = false;
                    if (preType == 1) {
                        myStatistics("previewHomeScreen", (int) (new Date().getTime() - preTime));
                    } else if (preType == 2) {
                        myStatistics("previewLockScreen", (int) (new Date().getTime() - preTime));
                        helper.hideLockScreen(preFraLayout);
                    }
                }

                if (footerHeaderShow) {
                    hideFooterHeader();
                } else {
                    showFooterHeader();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Returning false leaves double-tap events unconsumed here.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });
    }

    @Override
    protected void requestPermissionSuccess() {
        // Reached after requestPermission grants storage access, so the save flow only runs with
        // permission.
        onDownload();
    }

    @Override
    protected void requestPermissionFail() {
        ToastUtils.showToast("请先授权存储权限");
    }

    @Override
    public void copyState(int type) {
        // Any result ends the running save so the user can try again; 0 also marks the image saved
        // and shows the saved icon, and values other than -1 and 0 only clear the flag.
        isDownloading = false;
        switch (type) {
            case -1:
                ToastUtils.showToast("下载失败");
                break;
            case 0:
                isDownload = true;
                UIshowToast(1);
                break;
        }
    }

    @Override
    public void loadImg(LoadImgType type) {
        // The bars appear 300 ms later for every load type.
        showFooterHeaderDelay();
        switch (type.type) {
            case 0:
                /*type:0*/
                isCacheHave = true;
                localPath = type.path;
                // The file already exists, so isLoadFinsh is set right away below without waiting
                // for Glide; the callback only records the theme and the starting x offset, and a
                // failure leaves the view as it is.
                GlideUtil.loadImgBitmapAndType(this, type.path, preImg, new GlideUtil.OnLoadImgAndTypeListener() {
                    @Override
                    public void onSuccess(String localPath, int type1) {
                        setDarkTheme(type1);
                        setImgXOffset();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                isLoadFinsh = true;
                break;
            case 1:
                /*type:1*/
                isDownload = true;
                localPath = type.path;
                GlideUtil.loadImgBitmapAndType(this, type.path, preImg, new GlideUtil.OnLoadImgAndTypeListener() {
                    @Override
                    public void onSuccess(String localPath, int type1) {
                        setDarkTheme(type1);
                        setImgXOffset();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                isLoadFinsh = true;
                break;
            case -1:
                /*type:-1*/
                GlideUtil.loadImgBitmap(this, AppConfigs.getThumpImgUrl(url), preImg);
                GlideUtil.downloadImgAndTypeToSd(this, url, imgName, preImg, new GlideUtil.OnLoadImgAndTypeListener() {
                    @Override
                    public void onSuccess(String localPath, int type) {
                        setDarkTheme(type);
                        isLoadFinsh = true;
                        PreViewActivity.this.localPath = localPath;
                        setImgXOffset();
                        // A save tapped during the download runs here with the new path.
                        if (isDownBeforeLoad) {
                            ((PreviewPresenter) presenter).downloadImg(localPath, imgName, suffixName);
                            isDownBeforeLoad = false;
                        }
                    }

                    @Override
                    public void onFailed() {
                        onLoadFailed();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.act_preview_footer_download)
    public void onClickDownload(View view) {
        // Asks for both storage permissions; the result arrives in requestPermissionSuccess or
        // requestPermissionFail.
        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The checks run in order, and the first that applies returns. Examples: not saved, load done,
     * no mockup viewed, so the plain file is copied; saved, mockup viewed, image dragged, so the
     * cropped view is saved; saved and not dragged, so only a toast is shown.
     */
    public void onDownload() {
        /*下载埋点*/
        myStatistics("preview_save");
        if (preFraLayout.getY() < 0) {
            hideImgFrom();
            return;
        }
        // With no mockup viewed, an existing file under the app's image folder means there is
        // nothing new to save.
        if (!isHaveScreenShow && isExist()) {
            Toast.makeText(this, "图片已经保存", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDownloading) {
            Toast.makeText(this, "正在保存，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        /*已下载、预览过屏幕且图片被移动过，保存裁剪后的图片*/
        if (isDownload && isScoller() && isHaveScreenShow) {
            UIshowToast(0);
            isDownloading = true;
            ((PreviewPresenter) presenter).downloadCutImg(imgName, suffixName, preImg);
            return;
        }
        /*已下载且图片未被移动*/
        if (isDownload && !isScoller()) {
            ToastUtils.showToast("已经保存了");
            return;
        }


        // The flag and the saving icon are set before the branch, so a deferred save also blocks
        // repeat taps and shows progress.
        if (!isDownload) {
            isDownloading = true;
            UIshowToast(0);
            if (isLoadFinsh) {
                if (isScoller() && isHaveScreenShow) {
                    ((PreviewPresenter) presenter).downloadCutImg(imgName, suffixName, preImg);
                } else {
                    ((PreviewPresenter) presenter).downloadImg(localPath, imgName, suffixName);
                }
            } else {
                // The full image has not finished loading. The save runs from the download
                // callback in loadImg, or from the retry in onErrorImg, once localPath is known.
                isDownBeforeLoad = true;
            }
        }
    }

    private boolean isExist() {
        // Rebuilds the saved-file path from the image folder, name and suffix; only the file's
        // existence is checked.
        String localPath = AppConfigs.getPathSdImg() + imgName + "." + suffixName;
        File file = new File(localPath);
        return file.exists();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        handleImgFrom(e1, e2, x, y);
        // Returning false leaves the fling unconsumed after moving the source panel.
        return false;
    }

    @Override
    public void onShowLoading(String msg) {
        // The message text is not shown; only the loading popup appears.
        showDialog();
    }

    @Override
    public void onDismissLoading(boolean success) {
        hideDialog();
        ToastUtils.showToast(success ? "已设定壁纸" : "设定壁纸失败");
    }

    @OnClick(R.id.act_preview_img_error)
    public void onErrorImg(View view) {
        // Retry from the error image: downloads the full image again and, on success, hides the
        // error layout and runs any save that was waiting.
        GlideUtil.downloadImgToSd(this, url, imgName, preImg, new GlideUtil.OnLoadImgListener() {
            @Override
            public void onSuccess(String localPath) {
                isLoadFinsh = true;
                PreViewActivity.this.localPath = localPath;
                onLoadSuccess();
                if (isDownBeforeLoad) {
                    ((PreviewPresenter) presenter).downloadImg(localPath, imgName, suffixName);
                    isDownBeforeLoad = false;
                }
            }

            @Override
            public void onFailed() {
                onLoadFailed();
            }
        });
    }

    @OnClick(R.id.act_preview_header_back)
    public void onBackImg() {
        onBackPressed();
    }


    @OnClick(R.id.act_preview_header_share)
    public void onShareImg() {
        SharePopup popup = new SharePopup();
        popup.setData(url, "我最爱的图片APP-WOO", "找不到满意的图片？快来WOO，每天换图片，更换一次惊喜一次", url);
        popup.show(getSupportFragmentManager(), "sharepop");
    }

    @OnClick(R.id.act_preview_footer_popup)
    public void onClickPopup(View view) {
        // Same rule as in onDownload: with the source panel open, a button only closes it.
        if (preFraLayout.getY() < 0) {
            hideImgFrom();
            return;
        }
        helper.showPreviewPopup();
    }

    @OnClick(R.id.act_preview_footer_set)
    public void onSetPopup(View view) {
        if (preFraLayout.getY() < 0) {
            hideImgFrom();
            return;
        }
        helper.showSetWallPaperPopup();
    }


    private void initPresenter() {
        // presenter is the field inherited from BaseActivity; attaching this view lets it call
        // loadImg, copyState and the loading callbacks.
        presenter = new PreviewPresenter();
        presenter.attachView(this);
    }

    private void showFooterHeaderDelay() {
        // The Handler is created on the calling thread and runs showFooterHeader 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFooterHeader();
            }
        }, 300);
    }


    private void showFooterHeader() {
        footer.setVisibility(View.VISIBLE);
        footer.setAnimation(AnimationUtil.moveToViewFromBottom());
        header.setVisibility(View.VISIBLE);
        header.setAnimation(AnimationUtil.moveToViewFromTop());
        footerHeaderShow = true;
    }

    /**
     * Used when a mockup opens, so the bars vanish at once instead of sliding out over it.
     */
    private void hideFooterHeaderNoAnim() {
        footer.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        footerHeaderShow = false;
    }

    private void hideFooterHeader() {
        footer.setVisibility(View.GONE);
        footer.setAnimation(AnimationUtil.moveToViewBottom());
        header.setVisibility(View.GONE);
        header.setAnimation(AnimationUtil.moveToViewTop());
        footerHeaderShow = false;
    }


    private void handleImgFrom(MotionEvent e1, MotionEvent e2, float x, float y) {
        // Without a source string there is no panel to reveal, so flings do nothing.
        if (StringUtils.isEmpty(from)) {
            return;
        }
        // Screen Y grows downward: a fling from y 800 to 700 gives -100, below -60, so the panel
        // opens; 700 to 800 gives +100 and closes it.
        if (e2.getY() - e1.getY() < -MIN_SLIDE) {
            showImgFrom();
        }
        if (e2.getY() - e1.getY() > MIN_SLIDE) {
            hideImgFrom();
        }
    }

    private void showImgFrom() {
        // The panel stays closed while a mockup is showing.
        if (isScreenShow) {
            return;
        }
        // getY adds the view's top to its translation, so these checks equal the translation only
        // while the layout's top is 0.
        if (preFraLayout.getY() == -fromTv.getHeight()) {
            return;
        }
        // The image layout and the source text move up by the text's height while the header moves
        // down by the same amount; all three take 300 ms.
        animator1 = ObjectAnimator.ofFloat(preFraLayout, "translationY", 0, -fromTv.getHeight());
        animator1.setDuration(300);
        animator1.start();
        animator2 = ObjectAnimator.ofFloat(fromTv, "translationY", 0, -fromTv.getHeight());
        animator2.setDuration(300);
        animator2.start();
        animator3 = ObjectAnimator.ofFloat(header, "translationY", 0, fromTv.getHeight());
        animator3.setDuration(300);
        animator3.start();
    }


    private void hideImgFrom() {
        // Already closed; the reverse animation is skipped.
        if (preFraLayout.getY() == 0) {
            return;
        }
        animator1 = ObjectAnimator.ofFloat(preFraLayout, "translationY", -fromTv.getHeight(), 0);
        animator1.setDuration(300);
        animator1.start();
        animator2 = ObjectAnimator.ofFloat(fromTv, "translationY", -fromTv.getHeight(), 0);
        animator2.setDuration(300);
        animator2.start();
        animator3 = ObjectAnimator.ofFloat(header, "translationY", fromTv.getHeight(), 0);
        animator3.setDuration(300);
        animator3.start();
    }

    private void onLoadFailed() {
        isSuccess = false;
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void onLoadSuccess() {
        isSuccess = true;
        errorLayout.setVisibility(View.INVISIBLE);
    }

    private void showScreenImg() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // screenImg holds the home-screen mockup art loaded by setHomeScreen.
                screenImg.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void hideScreenImg() {
        screenImg.setVisibility(View.INVISIBLE);
    }

    private void setImgeName() {
        // Example: ".../wp/pic123.jpg" gives "pic123" and "jpg"; a last segment with no dot makes
        // index 1 throw, and "a.b.c" gives "a" and "b".
        String[] arr = url.split("/");
        String name = arr[arr.length - 1];
        imgName = name.split("\\.")[0];
        suffixName = name.split("\\.")[1];
    }

    /**
     * preTime and preType record when the current mockup opened and its kind (1 home, 2 lock), so
     * closing it can log how long it was viewed.
     */
    private long preTime = 0;

    private int preType = 0;

    public void setHomeScreen() {
        /*设置主屏埋点*/
        preTime = new Date().getTime();
        preType = 1;
        // themeType 0 picks the dark home-screen art, matching setDarkTheme.
        if (themeType == 0) {
            GlideUtil.loadImg(this, R.mipmap.home_screen_dark, screenImg);
        } else {
            GlideUtil.loadImg(this, R.mipmap.home_screen, screenImg);
        }
        setScreen();
    }

    /**
     * The lock-screen mockup is drawn by the helper on the image layout, not in screenImg.
     */
    public void setLockScreen() {
        /*设置锁屏预览*/
        preTime = new Date().getTime();
        preType = 2;
        isScreenShow = true;
        isHaveScreenShow = true;
        hideFooterHeaderNoAnim();
        helper.showLockScreen(preFraLayout, themeType);
    }

    /**
     * Also sets isHaveScreenShow, which lets a later save of a dragged image store the cropped
     * view.
     */
    private void setScreen() {

        isScreenShow = true;
        isHaveScreenShow = true;
        hideFooterHeaderNoAnim();
        showScreenImg();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void cancleFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void UIshowToast(int i) {
        // Goes through the Handler so the toast is shown from its looper; 0 shows the saving icon,
        // 1 the saved icon.
        handler.sendEmptyMessage(i);
    }

    private void showToast(int type) {
        ToastView view = ToastView.instance(this);
        // A new tip layout is inflated for each toast and given to ToastView.
        View v = LayoutInflater.from(this).inflate(R.layout.toast_view_tip, null);
        ImageView toastTip = v.findViewById(R.id.toast_preview_tip_img);
        switch (type) {
            case 0:
                toastTip.setBackgroundResource(R.drawable.is_save);
                break;
            case 1:
                toastTip.setBackgroundResource(R.drawable.has_save);
                break;
        }
        view.setView(v);
        view.show();
    }

    private void setImgXOffset() {
        RectF f = preImg.getDisplayRect();
        // CENTER_CROP shifts a wide image left; a display rect with left -120 gives xOffset 120,
        // and left 0 gives 0.
        xOffset = f.left == 0 ? 0 : (int) Math.abs(f.left);
    }

    /*图片是否被横向移动过*/
    private boolean isScoller() {
        // Compares whole pixels of the absolute left edge: if the drag moves left from -120 to
        // -80, this returns true; a change under one pixel, or a move to +120, still counts as not
        // moved.
        return (int) Math.abs(preImg.getDisplayRect().left) == xOffset ? false : true;
    }

    /**
     * Each analytics event carries the image id; this overload also sends a duration in
     * milliseconds.
     */
    private void myStatistics(String eventName, int duration) {
        Map<String, String> map = new HashMap<>();
        map.put("imgId", imgId);
        StatisticsConfig.UMengEventValue(this, eventName, map, duration);
    }

    private void myStatistics(String eventName) {
        Map<String, String> map = new HashMap<>();
        map.put("imgId", imgId);
        StatisticsConfig.UMengEvent(this, eventName, map);
    }


    private void setDarkTheme(int type) {
        themeType = type;
        // On API 23 and up, type 0 asks for a light status bar with dark icons and a layout that
        // extends under the status bar; other types leave the flags unchanged.
        if (type == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void setPhoneScreen(int type) {
        ((PreviewPresenter) presenter).setWallpaper(preImg, type);
    }

    private void showDialog() {
        // A new popup is created each time; hideDialog dismisses the most recent one.
        loading = new LoadingPopup();
        loading.show(getSupportFragmentManager(), "loading");
    }

    private void hideDialog() {
        if (loading != null) {
            loading.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // enterTime comes from BaseActivity, so this logs the whole time spent on the preview.
        myStatistics("preview_back", (int) (new Date().getTime() - enterTime));
        if (preImg != null) {
            // Drops the view's image and background before the reference to the view is cleared.
            preImg.setImageBitmap(null);
            preImg.setImageDrawable(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                preImg.setBackground(null);
            }
            Drawable d = preImg.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            preImg = null;
        }

        if (animator1 != null) animator1 = null;
        if (animator2 != null) animator2 = null;
        if (animator3 != null) animator3 = null;

        System.gc();
    }


}
