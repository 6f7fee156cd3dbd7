/*
 * Shows a list of rows labelled "1" to "10" and a side menu with the signed-in user's name, email
 * and picture, and sends taps to web pages. onCreate reads a city name and a base URL from the
 * starting Intent into fields that the click handlers read later. Each navigating tap passes a URL
 * to MyApp.LaunchWebView and then starts OneWebViewActivity from a zero-delay Handler post; the
 * URL is never put in that Intent. One onClick serves the header icons and all menu rows.
 * List-item taps, Back and sign-out finish this activity, and sign-out also clears the shared
 * MyApp._WebView and the login state.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvivo.locaality.Adapter.NumberAdapter;
import com.lanvivo.locaality.MyApp;
import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own click listener, so onClick tells the sources apart by comparing the View
 * reference against each field.
 */
public class SeatNumberActivity extends AppCompatActivity implements View.OnClickListener{

    //UI Comp
    private ImageView ivUserAccount;
    private ImageView ivCalender;
    private ImageView ivMessage;
    private LinearLayout llSeats;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_9;
    private TextView tv_10;
    private TextView tv_40;
    private TextView tv_41;
    private TextView tv_42;
    private TextView tv_43;
    private TextView tv_44;
    private TextView tv_45;
    private TextView tv_46;
    private TextView tv_47;
    private TextView tv_48;
    private TextView tv_49;
    private TextView tv_50;

    /**
     * Drawer header views, filled in onCreate from the values stored by LoginSession.
     */
    ImageView ivUserImg;
    TextView tvUserName;
    TextView tvUserEmail;

    /**
     * llUserInfo is only shown or hidden by the account icon; the other eight are menu rows whose
     * taps are handled in onClick.
     */
    LinearLayout llUserInfo,llUser,llOffers,llAgenda,llCallUs,llCurrency,llChangePass,llSignOut,llHelp;

    ListView listView;

    /**
     * Both come from the starting Intent ("CityName" and "URL") and may be null if the caller left
     * them out; cityName is passed on to OneWebViewActivity by the list, calendar and message taps
     * but not by the menu rows.
     */
    String cityName,cityUrl;
    /**
     * The same list is handed to the adapter and read by the item-click listener, so a row's
     * position indexes the label that row shows.
     */
    ArrayList<String> arrayList;
    NumberAdapter numberAdapter;

    /**
     * Built and checked before getUserDetails is read below, so the header is filled only after
     * checkLogin has run.
     */
    LoginSession session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_number);

        ivUserAccount   = findViewById(R.id.ivUserAccount);
        ivCalender      = findViewById(R.id.ivCalender);
        ivMessage       = findViewById(R.id.ivMessage);

        llSeats         = findViewById(R.id.llSeats);

        ivUserImg       = findViewById(R.id.ivUserImg);
        tvUserName       = findViewById(R.id.tvUserName);
        tvUserEmail       = findViewById(R.id.tvUserEmail);
        llUserInfo        = findViewById(R.id.llUserInfo);
        llUser            = findViewById(R.id.llUser);
        llOffers          = findViewById(R.id.llOffers);
        llAgenda          = findViewById(R.id.llAgenda);
        llCallUs          = findViewById(R.id.llCallUs);
        llCurrency         = findViewById(R.id.llCurrency);
        llChangePass       = findViewById(R.id.llChangePass);
        llSignOut          = findViewById(R.id.llSignOut);
        llHelp             = findViewById(R.id.llHelp);

        listView           = findViewById(R.id.listView);

        // Extras are read after the views are bound but before any listener can fire, so the
        // handlers always see the values given at launch.
        Intent intent = getIntent();
        cityName = intent.getStringExtra("CityName");
        cityUrl  = intent.getStringExtra("URL");

        ivUserAccount.setOnClickListener(this);
        ivCalender.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        llSeats.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llAgenda.setOnClickListener(this);
        llCallUs.setOnClickListener(this);
        llCurrency.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llSignOut.setOnClickListener(this);
        llHelp.setOnClickListener(this);

        session= new LoginSession(getApplicationContext());
        session.checkLogin();

       arrayList = new ArrayList<>();
       // The loop runs for i = 1 to 10 inclusive, so position 0 holds "1" and position 9 holds
       // "10", giving ten rows.
       for (int i = 1; i < 11; i++){
           arrayList.add(String.valueOf(i));
       }
        numberAdapter = new NumberAdapter(getApplicationContext(),arrayList);
       listView.setAdapter(numberAdapter);

        // Keys "user_name", "user_email" and "user_image" must match the ones LoginSession uses
        // when it stores the map.
        final HashMap<String,String> user = session.getUserDetails();
        String name  = user.get("user_name");
        String email = user.get("user_email");
        String image = user.get("user_image");
        tvUserName.setText(name);
        tvUserEmail.setText(email);
        // An empty image string falls back to the app logo; any other value is handed to Picasso
        // as the image path or URL, which loads it into ivUserImg.
        if(image.equals("")){
            ivUserImg.setImageResource(R.mipmap.ic_logo);
        }else{
            Picasso.with(getApplicationContext()).load(image).into(ivUserImg);
        }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The URL is cityUrl with the tapped row's label appended, so tapping row "3"
                // loads cityUrl + "3"; the labels are the strings "1" to "10" built in onCreate,
                // and a null URL extra yields a URL starting with "null".
                String url = cityUrl + arrayList.get(position);
                MyApp.LaunchWebView(url);
                // A zero-delay post queues the Runnable on this thread's Looper, so the new
                // activity starts after this click callback has returned and after LaunchWebView
                // has been called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), OneWebViewActivity.class);
                        intent.putExtra("CityName", cityName);
                        startActivity(intent);
                        // Finishing here takes this screen off the back stack, so Back from the
                        // web view does not come back to the number list.
                        finish();
                    }
                }, 0);

            }
        });

    }

    /**
     * Back always starts HomeActivity and then finishes this one, rather than returning to
     * whatever screen launched it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SeatNumberActivity.this,HomeActivity.class));
        finish();
    }

    /**
     * The checks are separate ifs, not else-ifs, but a View matches at most one field, so only one
     * branch runs per tap; a tap on llSeats matches a branch with no body.
     */
    @Override
    public void onClick(View v) {
        if(v == llSeats){

        }

        // Toggles llUserInfo between VISIBLE and GONE; if it starts INVISIBLE, the first tap makes
        // it VISIBLE.
        if(v == ivUserAccount){
            if(llUserInfo.getVisibility() == View.VISIBLE){
                llUserInfo.setVisibility(View.GONE);
            }else{
                llUserInfo.setVisibility(View.VISIBLE);
            }
        }
        // Unlike a list-item tap, the calendar and message icons leave this activity running, so
        // Back from the web view returns here.
        if(v == ivCalender){
            MyApp.LaunchWebView("http://www.cityseats.example/schedule");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent  = new Intent(getApplicationContext(),OneWebViewActivity.class);
                    intent.putExtra("CityName",cityName);
                    startActivity(intent);
                }
            }, 0);
        }
        if(v == ivMessage){
            MyApp.LaunchWebView("http://www.cityseats.example/messages");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent  = new Intent(getApplicationContext(),OneWebViewActivity.class);
                    intent.putExtra("CityName",cityName);
                    startActivity(intent);
                }
            }, 0);
        }

        // Each menu-row branch paints its own row #5ae8f2 and the other seven white, so after any
        // row tap exactly one row stays highlighted.
        if(v == llUser){
            llUser.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
            MyApp.LaunchWebView("http://www.cityseats.example/profile");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The menu rows start OneWebViewActivity without the "CityName" extra, unlike
                    // the list and the header icons.
                    startActivity(new Intent(SeatNumberActivity.this,OneWebViewActivity.class));
                }
            }, 0);
        }
        if(v == llOffers){
            llOffers.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
            MyApp.LaunchWebView("http://www.cityseats.example/offers/all");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SeatNumberActivity.this,OneWebViewActivity.class));
                }
            }, 0);
        }
        // Agenda, Call Us and Currency only change the highlight; they start no activity and call
        // no web view method.
        if(v == llAgenda){

            llAgenda.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if(v == llCallUs){
            llCallUs.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if(v == llCurrency){
            llCurrency.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if(v == llChangePass){
            llChangePass.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
            MyApp.LaunchWebView("http://www.cityseats.example/change-password");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SeatNumberActivity.this,OneWebViewActivity.class));
                }
            }, 0);
        }
        if(v == llSignOut){
            llSignOut.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The shared web view's cache and history are cleared before the session ends, so this
            // step assumes MyApp._WebView has already been set.
            MyApp._WebView.clearCache(true);
            MyApp._WebView.clearHistory();
            // Signs out of the Facebook SDK first, then calls logoutUser on the app's own session,
            // then finishes this activity.
            LoginManager.getInstance().logOut();
            session.logoutUser();
            finish();
        }
        // Help opens a fixed page and, like the other menu rows, keeps this activity on the back
        // stack.
        if(v == llHelp){
            llHelp.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
            MyApp.LaunchWebView("http://www.cityseats.example/info/index.php/home/how-it-works/");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SeatNumberActivity.this,OneWebViewActivity.class));
                }
            }, 0);
        }
    }
}
