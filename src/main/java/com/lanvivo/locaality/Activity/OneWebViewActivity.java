/*
 * Hosts a single WebView that lives in the application object, attaching it to this screen's
 * layout so the same page survives across instances of this activity. onCreate shows a loading
 * overlay, hides it after a fixed delay, makes the window fullscreen and sizes the WebView to the
 * display. A layout listener keeps the WebView at display size, and onDestroy detaches it so the
 * next instance can attach it again. The back button and hardware back key both walk the web
 * history first and fall back to HomeActivity. Static fields let static methods log out or show a
 * toast through the latest instance.
 */
package com.lanvivo.locaality.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvivo.locaality.MyApp;
import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;

public class OneWebViewActivity extends AppCompatActivity {

    public WebView _WebView;
    public RelativeLayout _Layout,rlProgressDialog;
    public static ProgressDialog OneWebViewDialog;
    public LinearLayout llLayMain;
    String current_url;
    /**
     * Set in each onCreate, so the static methods below act on the most recently created instance.
     */
    static Activity activity;
    static LoginSession loginSession;

    private ImageView imgBack,imgHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_webview);

        activity=this;
        loginSession= new LoginSession(getApplicationContext());

        llLayMain=(LinearLayout) findViewById(R.id.llLayMain);
        _Layout=(RelativeLayout) findViewById(R.id.rl);
        rlProgressDialog = (RelativeLayout) findViewById(R.id.rlProgressDialog);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgHome = (ImageView) findViewById(R.id.imgHome);

        // Starts with the overlay shown and the content hidden; the delayed task below swaps them
        // after 5000 ms whether or not the page has finished.
        rlProgressDialog.setVisibility(View.VISIBLE);
        llLayMain.setVisibility(View.GONE);
        OneWebViewDialog = new ProgressDialog(this);
        OneWebViewDialog.setMessage("Please wait...");
        OneWebViewDialog.setCanceledOnTouchOutside(false);
        // Reveal the content after a fixed delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlProgressDialog.setVisibility(View.GONE);
                llLayMain.setVisibility(View.VISIBLE);
            }
        }, 5000);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each global layout pass re-lays the WebView to the full display size.
        ViewTreeObserver vto = _Layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new MyLayoutListener());

        Display display = getWindowManager().getDefaultDisplay();

        // The WebView instance is shared through the application object
        try {
            _WebView = MyApp._WebView;
            // An Android view can have only one parent, so adding the shared WebView depends on
            // the previous instance having removed it in onDestroy; any exception is printed and
            // onCreate continues.
            _Layout.addView(_WebView, display.getWidth(), display.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read once, when the activity is created.
        current_url=_WebView.getUrl();
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OneWebViewActivity.this, HomeActivity.class));
                finish();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as the hardware back key in onKeyDown: go back in web history if
                // possible, otherwise open HomeActivity and finish.
                if (_WebView.canGoBack()) {
                    _WebView.goBack();
                } else {
                    startActivity(new Intent(OneWebViewActivity.this, HomeActivity.class));
                    finish();
                }

            }
        });

    }

    /**
     * Uses the static fields set in onCreate, so it must only be called after an instance has been
     * created.
     */
    public static void onExit(){
        loginSession.logoutUser();
        activity.finish();
    }
    public static void onChangeActivity(){
        Toast.makeText(activity,"jds",Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class so it can reach getWindowManager and the current _WebView.
     */
    class MyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            Display display = getWindowManager().getDefaultDisplay();
            _WebView.layout(0, 0, display.getWidth(), display.getHeight());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy(){
        // Detaches the shared WebView so the next OneWebViewActivity can add it to its own layout.
        _Layout.removeView(_WebView);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Only ACTION_DOWN of the back key is handled and consumed with true; every other key goes
        // to the default handling.
        if (event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if (_WebView.canGoBack()) {
                        _WebView.goBack();
                    } else {
                        startActivity(new Intent(OneWebViewActivity.this, HomeActivity.class));
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
