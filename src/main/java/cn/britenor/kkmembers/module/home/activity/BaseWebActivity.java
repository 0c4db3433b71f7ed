/*
 * Shows one web page. initView sets up the toolbar and the WebView, initData loads the address,
 * and onDestroy releases the WebView. The title extra is read once into mTitle, which also decides
 * whether page titles may later replace the toolbar text. A progress bar follows loading and hides
 * itself when loading finishes.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;

/**
 * Opens the "url" extra in a WebView. The toolbar shows the "title" extra, or the page title when
 * the extra is absent (banner starts send none).
 */
public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pb_webview)
    ProgressBar pb_webview;
    @BindView(R.id.wv_webview)
    WebView wv_webview;

    private String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        // With no extra, the toolbar stays empty until the page reports a title.
        initTitleBar(mToolbar, mTitle == null ? "" : mTitle);
        // JavaScript and DOM storage are turned on, so pages that rely on scripts or local storage
        // can run.
        wv_webview.getSettings().setJavaScriptEnabled(true);
        wv_webview.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView instead of an external browser.
        wv_webview.setWebViewClient(new WebViewClient());
        wv_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_webview.setProgress(newProgress);
                // Hidden at 100; a later lower value, such as when a link is followed, shows it
                // again.
                pb_webview.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only when no title extra came: an extra that is present, even an empty one, is
                // never replaced by the page title.
                if (mTitle == null && title != null) {
                    initTitleBar(mToolbar, title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank and no error is shown.
        if (url != null) {
            wv_webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; it must not be used after this.
        wv_webview.destroy();
        super.onDestroy();
    }
}
