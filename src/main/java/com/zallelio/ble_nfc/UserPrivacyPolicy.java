/*
 * Shows the privacy policy page in a WebView, with a title and a cancel button. onCreate inflates
 * the layout, picks one of two policy pages by the system language, and wires the cancel button to
 * close the screen. onKeyDown lets the back key step back through the WebView's history before the
 * activity itself handles it.
 */
package com.zallelio.ble_nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class UserPrivacyPolicy extends Activity {
    private Button mCancelButton;
    private WebView webview;
    private static Boolean misPrivacyPolicyFlagBoolean;

    private TextView mTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_privacy_policy);
        // Copies the shared flag from globaldata into a static field, so it holds whatever value
        // globaldata had when this screen was created.
        misPrivacyPolicyFlagBoolean = globaldata.gPrivacyPolicyFlagBoolean;
        // 取得元件物件
        mCancelButton = findViewById(R.id.uCancel);
        webview = findViewById(R.id.webview);
        mTitle = findViewById(R.id.title_privacy);
        webview.getSettings().setJavaScriptEnabled(true); // 允許執行Javascript
        // Only the language code is read, so the region does not affect which page loads.
        String sysLocale = getResources().getConfiguration().locale.getLanguage();
        mTitle.setText(getString(R.string.gsPrivacyPolicyStr));
        // 顯示隱私權政策的網頁
        if(sysLocale.endsWith("zh")) {
            webview.loadUrl("http://cn.vendor.example/mobilePrivacy.html");
        }
        else {
            webview.loadUrl("http://www.vendor.example/mobilePrivacy.html");
        }
        webview.setWebViewClient(new MyWebViewClient()); // 自訂的WebViewClient

        // 設定取消按鈕的聆聽器
        mCancelButton.setOnClickListener(v -> finish());
    }

    public class MyWebViewClient extends WebViewClient {
        // 在目前的WebView中載入指定的網址
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    // 監控返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; on the first page it falls through
        // to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { // 當webview可返回時
            webview.goBack(); // 返回上一頁
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
