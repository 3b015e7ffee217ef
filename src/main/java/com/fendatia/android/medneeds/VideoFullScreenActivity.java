/*
 * Shows the page or video whose URL arrives in the "link" extra in a full-screen WebView with
 * JavaScript enabled. WebViewClient keeps link navigation inside the view, and WebChromeClient
 * supplies the callbacks that web video playback relies on.
 */
package com.fendatia.android.medneeds;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class VideoFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full_screen);

        final WebView webView = findViewById(R.id.webView);

        webView.loadUrl(getIntent().getStringExtra("link"));

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

    }
}
