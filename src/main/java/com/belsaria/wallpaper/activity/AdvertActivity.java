package com.belsaria.wallpaper.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.view.TitleBarView;

/**
 * Shows the page whose URL comes under the "advert" extra (a banner of type 3), under a title bar.
 */
public class AdvertActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected void init() {
        ((TitleBarView) findViewById(R.id.act_advert_title_bar)).showLeftImg(true)
                .setTitleText("详情")
                .setOnTitleBarBackClickListener(new TitleBarView.OnTitleBarBackClickListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                });
        webView = findViewById(R.id.act_advert_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.loadUrl(getIntent().getStringExtra("advert"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
