package com.lanvivo.locaality;

import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Creates the one WebView that every screen hands pages to and OneWebViewActivity shows.
 */
public class MyApp extends Application {

    /**
     * It is set in onCreate, so it is null before the Application starts. Its history carries over
     * from screen to screen.
     */
    public static WebView _WebView;

    @Override
    public void onCreate() {
        super.onCreate();
        _WebView = new WebView(this);
        _WebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the app rather than in a browser.
        _WebView.setWebViewClient(new WebViewClient());
    }

    /**
     * This loads into the shared view whether or not any screen is showing it.
     */
    public static void LaunchWebView(String url) {
        _WebView.loadUrl(url);
    }
}
