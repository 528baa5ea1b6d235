package com.belsaria.wallpaper;

import android.app.Application;
import android.provider.Settings;

import com.belsaria.wallpaper.config.AppConfigs;
import com.belsaria.wallpaper.mvp.presenter.UserStaticsPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: the singleton context the configs and utils use, and the WeChat, QQ and UMeng
 * setup. The device is reported to the server once per start.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private IWXAPI iwxapi;
    private Tencent tencent;

    public static MyApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        iwxapi = WXAPIFactory.createWXAPI(this, AppConfigs.WX_APPID, true);
        iwxapi.registerApp(AppConfigs.WX_APPID);
        tencent = Tencent.createInstance(AppConfigs.QQ_APPID, this);
        // The UMeng key is the UMENG_APPKEY meta-data of the manifest.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        new UserStaticsPresenter().registDevice(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public IWXAPI getIWXAPI() {
        return iwxapi;
    }

    public Tencent getIQQAPI() {
        return tencent;
    }
}
