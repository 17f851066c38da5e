/*
 * Hosts a full-screen WebView whose pages can start an in-app payment. The page's JSON goes to
 * WebPayViewModel, and the model's LiveData later loads a page or shows a tip. The model outlives
 * rotation, so its observers are attached again in each onCreate.
 */
package com.dorronor.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorronor.common.model.WebPaymentJson;
import com.dorronor.mall.viewmodel.WebPayViewModel;
import com.google.gson.Gson;

/**
 * The in-app web page. A page pays through the JavaScript interface "app": app.payment(json) with
 * a WebPaymentJson; after the payment the page's return address is loaded.
 */
public class WebActivity extends AppCompatActivity {
    private static final String URL = "url";
    WebView webView;
    WebPayViewModel viewModel;

    /** Startable from the application context. */
    public static Intent buildIntent(Context context, String link) {
        return new Intent(context, WebActivity.class).putExtra(URL, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(WebPayViewModel.class);
        // The observers are tied to this activity's lifecycle, so a value set while it is stopped
        // is delivered once it starts again.
        viewModel.getPaymentResultUrl().observe(this, url -> webView.loadUrl(url));
        viewModel.getTip().observe(this, tip -> Toast.makeText(this, tip, Toast.LENGTH_SHORT).show());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void payment(String json) {
                WebPaymentJson payment = new Gson().fromJson(json, WebPaymentJson.class);
                // JavaScript calls arrive on a WebView background thread, so the request moves to
                // the UI thread.
                runOnUiThread(() -> viewModel.requestPay(payment, WebActivity.this));
            }
        }, "app");
        // Loaded after the interface is added, because an added interface only appears in pages
        // loaded afterwards.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
