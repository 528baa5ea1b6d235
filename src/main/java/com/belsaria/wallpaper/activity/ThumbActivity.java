package com.belsaria.wallpaper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.bean.UpdateMsg;
import com.belsaria.wallpaper.glide.GlideUtil;
import com.belsaria.wallpaper.mvp.presenter.ThumbPresenter;
import com.belsaria.wallpaper.mvp.view.IThumbView;
import com.belsaria.wallpaper.photo.PhotoView;
import com.belsaria.wallpaper.utils.ScreenUtils;
import com.belsaria.wallpaper.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Avatar cut: shows the picture picked in LocalPicsSingleActivity (extra "path") in a square
 * PhotoView. "完成" cuts the square in view and uploads it through ThumbPresenter; after the upload
 * UpdateMsg(1) closes the picker, and this screen closes as well.
 */
public class ThumbActivity extends BaseActivity implements IThumbView {

    PhotoView photoView;
    String path;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_thumb;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {
        presenter = new ThumbPresenter();
        presenter.attachView(this);
        photoView = findViewById(R.id.act_thumb_img);
        photoView.getLayoutParams().height = ScreenUtils.getScreenWidth(this);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        findViewById(R.id.act_thumb_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.act_thumb_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        // Shown at its own pixel size, because the cut maps the view back onto the file.
        GlideUtil.loadImgBitmapAndType(this, path, photoView, new GlideUtil.OnLoadImgAndTypeListener() {
            @Override
            public void onSuccess(String localPath, int type) {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("图片加载失败");
            }
        });
    }

    private void onFinish() {
        // Nothing to cut until the picture is shown.
        if (photoView.getDrawable() == null) {
            return;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        ((ThumbPresenter) presenter).uploadThumb(photoView, path, dot < 0 ? name : name.substring(0, dot),
                dot < 0 ? "jpg" : name.substring(dot + 1));
    }

    @Override
    public void uploadSuccess() {
        ToastUtils.showToast("头像已更新");
        EventBus.getDefault().post(new UpdateMsg(1, "头像已更新"));
        finish();
    }

    @Override
    public void uploadFail() {
        ToastUtils.showToast("上传失败");
    }

    @Override
    public void onShowLoading(String content) {

    }

    @Override
    public void onDismissLoading(boolean isComplete) {

    }
}
