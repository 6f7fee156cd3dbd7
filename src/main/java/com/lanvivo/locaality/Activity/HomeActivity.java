/*
 * Shows the home screen after login. It reads the stored user from LoginSession and builds a login
 * URL from those details, passing it to MyApp.LaunchWebView in onCreate and again in onResume. It
 * fills the header with the user's name, email and picture, and lists a fixed set of cities.
 * Tapping a city builds a country-specific experiences URL, hands it to SeatNumberActivity and
 * closes this screen. onClick is the single listener for the header icons, the search area, the
 * background and eight menu rows: most menu rows highlight themselves, pass a page URL to
 * MyApp.LaunchWebView and open OneWebViewActivity, while sign-out clears the shared web view and
 * the session and closes the screen.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivo.locaality.Adapter.CountryAdapter;
import com.lanvivo.locaality.MyApp;
import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so that one onClick method serves every clickable widget set up
 * in onCreate, telling them apart by comparing the clicked view's identity.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    CountryAdapter countryAdapter;
    Animation animSlideDown, animSlideUp;
    /**
     * countryImage and cityName are parallel lists: entry i of each describes the same row, so
     * they must be appended together and stay the same length for CountryAdapter and for the
     * lookup by position in onItemClick.
     */
    ArrayList<Integer> countryImage;
    ArrayList<String> cityName;
    /**
     * Copied from the session once in onCreate and reused by onResume to rebuild the login URL, so
     * they hold whatever was stored when the screen was created.
     */
    String loginMethod, name, image, email, password, facebookID;

    // defining all widgets:
    ImageView ivUserImg, ivMessage, ivCalender, ivUser;
    TextView  tvUserName, tvUserEmail, tvLogoName;
    /**
     * The eight menu rows act as a single-selection group: each menu branch in onClick paints its
     * own row #5ae8f2 and the other seven white.
     */
    LinearLayout llUser, llUserInfo, llOffers, llAgenda, llCallUs, llCurrency, llChangePass, llSignOut, llHelp;
    ListView listView;
    RelativeLayout rlHomeActivity, rlSearchBox, rlSearch;
    ImageView ivSearch;
    LoginSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // initializing all widgets:
        ivUserImg = (ImageView) findViewById(R.id.ivUserImg);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserEmail = (TextView) findViewById(R.id.tvUserEmail);
        ivMessage = (ImageView) findViewById(R.id.ivMessage);
        ivUser = (ImageView) findViewById(R.id.ivUserAccount);
        ivCalender = (ImageView) findViewById(R.id.ivCalender);
        tvLogoName = (TextView) findViewById(R.id.tvLogoName);
        llUserInfo = (LinearLayout) findViewById(R.id.llUserInfo);
        llUser = (LinearLayout) findViewById(R.id.llUser);
        llOffers = (LinearLayout) findViewById(R.id.llOffers);
        llAgenda = (LinearLayout) findViewById(R.id.llAgenda);
        llCallUs = (LinearLayout) findViewById(R.id.llCallUs);
        llCurrency = (LinearLayout) findViewById(R.id.llCurrency);
        llChangePass = (LinearLayout) findViewById(R.id.llChangePass);
        llSignOut = (LinearLayout) findViewById(R.id.llSignOut);
        llHelp = (LinearLayout) findViewById(R.id.llHelp);
        listView = (ListView) findViewById(R.id.listView);
        ivSearch = (ImageView) findViewById(R.id.search);
        rlHomeActivity = (RelativeLayout) findViewById(R.id.rlHomeActivity);
        rlSearchBox = (RelativeLayout) findViewById(R.id.rlSearchBox);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);

        // logo animation (slide up):
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // The logo animates as soon as the layout is set; tvLogoName is later hidden while the
        // city list is shown.
        tvLogoName.startAnimation(animSlideUp);

        // getting user details from the login session:
        session = new LoginSession(getApplicationContext());
        // checkLogin runs before the details are read. The values below are looked up by fixed key
        // names, which must match the keys LoginSession stores.
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        name = user.get("user_name");
        email = user.get("user_email");
        image = user.get("user_image");
        password = user.get("user_password");
        facebookID = user.get("fb_id");
        loginMethod = user.get("login_method");

        if (session.isLoggedIn()){

            if (loginMethod.equalsIgnoreCase("LOCAL")) {
                MyApp.LaunchWebView("https://www.tourhost.example/mobile-login?email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
            } else if (loginMethod.equalsIgnoreCase("SOCIAL")){
                System.out.println("Facebook: " + email);
                MyApp.LaunchWebView("https://www.tourhost.example/mobile-login?email=" + Uri.encode(email) + "&fb_id=" + Uri.encode(facebookID));
            }
        }

        // displaying to user details:
        tvUserName.setText(name);
        tvUserEmail.setText(email);
        // An empty stored image string falls back to the bundled logo. Any other value is treated
        // as an image location and loaded into the header by Picasso.
        if (image.equals("")){
            ivUserImg.setImageResource(R.mipmap.ic_logo);
        } else {
            Picasso.with(getApplicationContext()).load(image).into(ivUserImg);
        }

        // populating Cities to listview as per search:
        countryImage = new ArrayList<>();
        // Rows are added in display order, so a row's list position equals its index in these
        // lists: Mumbai is 0, Singapore-City 3, Johar 4 and Hanoi 16, for 17 rows in all.
        cityName = new ArrayList<>();

        // Images and City-Name of Cities of India:
        cityName.add("Mumbai");  countryImage.add(R.drawable.india);
        cityName.add("Kochi");   countryImage.add(R.drawable.india);
        cityName.add("Delhi");   countryImage.add(R.drawable.india);

        // Image and City-Name of Cities of Singapore:
        cityName.add("Singapore-City");  countryImage.add(R.drawable.singapore);

        // Image and City-Name of Cities of Malaysia:
        cityName.add("Johar");          countryImage.add(R.drawable.malasya);
        cityName.add("Kuala-Lumpur");   countryImage.add(R.drawable.malasya);
        cityName.add("Penang");         countryImage.add(R.drawable.malasya);
        cityName.add("Malacca");        countryImage.add(R.drawable.malasya);
        cityName.add("Selangor");       countryImage.add(R.drawable.malasya);
        cityName.add("Kuching");        countryImage.add(R.drawable.malasya);
        cityName.add("Serawak");        countryImage.add(R.drawable.malasya);
        cityName.add("Kota-Kinabalu");  countryImage.add(R.drawable.malasya);

        // Image and City-Name of Cities of Thailand:
        cityName.add("Bangkok");      countryImage.add(R.drawable.thailand);
        cityName.add("Phuket");       countryImage.add(R.drawable.thailand);
        cityName.add("Chiang-Mai");   countryImage.add(R.drawable.thailand);

        // Image and City-Name of Cities of Vietnam:
        cityName.add("Ho-Chi-Minh");   countryImage.add(R.drawable.vietnam);
        cityName.add("Hanoi");         countryImage.add(R.drawable.vietnam);

        // The adapter receives both parallel lists. Calling notifyDataSetChanged right after
        // setAdapter asks the list to draw the rows already in them.
        countryAdapter = new CountryAdapter(getApplicationContext(), countryImage, cityName);
        listView.setAdapter(countryAdapter); countryAdapter.notifyDataSetChanged();

        // on-click events on widgets:
        ivMessage.setOnClickListener(this);
        ivCalender.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llAgenda.setOnClickListener(this);
        llCallUs.setOnClickListener(this);
        llCurrency.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llSignOut.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rlHomeActivity.setOnClickListener(this);
        rlSearchBox.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The name is lowercased before matching and before it goes into the URL path, so
                // the path segment is always lowercase. For example, tapping position 5 gives
                // "kuala-lumpur", which matches the Malaysia branch and yields a URL ending in
                // /experiences/malaysia/kuala-lumpur?guests= with the guests value left empty. A
                // name added to the lists without a matching branch here does nothing when tapped.
                String CityName = cityName.get(position).toLowerCase();

                // CITIES of INDIA:
                if (CityName.equalsIgnoreCase("Mumbai") || CityName.equalsIgnoreCase("Kochi") || CityName.equalsIgnoreCase("Delhi")) {
                    String url = "http://www.tourhost.example/experiences/india/" + CityName + "?guests=";

                    Intent in = new Intent(HomeActivity.this, SeatNumberActivity.class);
                    in.putExtra("URL", url);
                    // Calling finish() after startActivity takes the home screen off the back
                    // stack, so Back from the next screen does not return here.
                    startActivity(in); finish();

                    // CITIES of THAILAND:
                } else if (CityName.equalsIgnoreCase("Bangkok") || CityName.equalsIgnoreCase("Phuket") || CityName.equalsIgnoreCase("Chiang-Mai")) {
                    String url = "http://www.tourhost.example/experiences/thailand/" + CityName + "?guests=";

                    Intent in = new Intent(HomeActivity.this, SeatNumberActivity.class);
                    in.putExtra("URL", url);
                    startActivity(in); finish();

                    // CITIES of VIETNAM:
                } else if (CityName.equalsIgnoreCase("Ho-Chi-Minh") || CityName.equalsIgnoreCase("Hanoi")) {
                    String url = "http://www.tourhost.example/experiences/vietnam/" + CityName + "?guests=";

                    Intent in = new Intent(HomeActivity.this, SeatNumberActivity.class);
                    in.putExtra("URL", url);
                    startActivity(in); finish();

                    // CITY of SINGAPORE:
                } else if (CityName.equalsIgnoreCase("Singapore-City")) {
                    String url = "http://www.tourhost.example/experiences/singapore/" + CityName + "?guests=";

                    Intent in = new Intent(HomeActivity.this, SeatNumberActivity.class);
                    in.putExtra("URL", url);
                    startActivity(in); finish();

                    // CITIES of MALAYSIA:
                } else if (CityName.equalsIgnoreCase("Johar") || CityName.equalsIgnoreCase("Kuala-Lumpur") || CityName.equalsIgnoreCase("Penang") ||
                        CityName.equalsIgnoreCase("Malacca")  || CityName.equalsIgnoreCase("Selangor")     || CityName.equalsIgnoreCase("Kuching")  ||
                        CityName.equalsIgnoreCase("Serawak")  || CityName.equalsIgnoreCase("Kota-Kinabalu")) {
                    String url = "http://www.tourhost.example/experiences/malaysia/" + CityName + "?guests=";

                    Intent in = new Intent(HomeActivity.this, SeatNumberActivity.class);
                    in.putExtra("URL", url);
                    startActivity(in); finish();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Android calls onResume after onCreate as well, so on first launch this repeats the login
        // call made there; it also runs each time the screen comes back to the front. Unlike
        // onCreate, it does not check session.isLoggedIn() first, and it relies on loginMethod
        // having been set in onCreate.
        if (loginMethod.equalsIgnoreCase("LOCAL")) {
            MyApp.LaunchWebView("https://www.tourhost.example/mobile-login?email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
        } else if (loginMethod.equalsIgnoreCase("SOCIAL")){
            System.out.println("Facebook: " + email);
            MyApp.LaunchWebView("https://www.tourhost.example/mobile-login?email=" + Uri.encode(email) + "&fb_id=" + Uri.encode(facebookID));
        }
    }

    /**
     * Overriding without calling super keeps the back key from closing this screen. The screen
     * closes itself on sign-out or a city tap, both of which call finish().
     */
    @Override
    public void onBackPressed()
    {
        // back navigation is disabled on this screen
    }

    @Override
    public void onClick(View v) {

        // Each widget has its own if-block rather than an else-if chain; v matches at most one of
        // these fields per click, so at most one block acts.
        if (v == ivMessage) {
            // The page URL goes to MyApp.LaunchWebView first. The activity start is then posted
            // with zero delay, which queues it on this thread's message loop so it runs after the
            // current click handling returns. putExtra with an ArrayList picks the Serializable
            // overload, so OneWebViewActivity receives the whole city list under "CityName".
            MyApp.LaunchWebView("http://www.tourhost.example/messages");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), OneWebViewActivity.class);
                    i.putExtra("CityName", cityName);
                    startActivity(i);
                }
            }, 0);
        }

        // The calendar icon mirrors the message icon, passing its own page URL and the same
        // city-list extra.
        if (v == ivCalender){
            MyApp.LaunchWebView("http://www.tourhost.example/schedule");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), OneWebViewActivity.class);
                    i.putExtra("CityName", cityName);
                    startActivity(i);
                }
            }, 0);
        }

        // Tapping the search box shows the city list in place of the logo.
        if( v == rlSearchBox ) {
            listView.setVisibility(View.VISIBLE);
            tvLogoName.setVisibility(View.GONE);
        }

        // Tapping the background reverses the search-box change and also collapses the user panel
        // if it is open.
        if (v == rlHomeActivity){
            listView.setVisibility(View.GONE);
            tvLogoName.setVisibility(View.VISIBLE);

            if (llUserInfo.getVisibility() == View.VISIBLE){
                llUserInfo.setVisibility(View.GONE);
            }
        }

        // The user icon toggles the user info panel between visible and gone.
        if (v == ivUser) {
            if (llUserInfo.getVisibility() == View.VISIBLE){
                llUserInfo.setVisibility(View.GONE);
            } else {
                llUserInfo.setVisibility(View.VISIBLE);
            }
        }

        // logic for when view-Type-Account is Clicked:
        if ( v == llUser) {
            // Highlight pattern shared by the menu rows: the tapped row gets #5ae8f2 and every
            // other row turns white, so after any menu tap exactly one row is highlighted.
            llUser.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Opens the profile page: the URL goes to MyApp.LaunchWebView, and OneWebViewActivity
            // is started on the next message-loop pass without the city-list extra that the header
            // icons send.
            MyApp.LaunchWebView("http://www.tourhost.example/profile");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(HomeActivity.this, OneWebViewActivity.class));
                }
            }, 0);
        }

        // logic for when view-Offers is Clicked:
        if (v == llOffers) {
            llOffers.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

            MyApp.LaunchWebView("http://www.tourhost.example/offers/all");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(HomeActivity.this, OneWebViewActivity.class));
                }
            }, 0);
        }

        // logic for when view-Agenda is Clicked:
        if (v == llAgenda) {
            // Agenda only moves the highlight and launches no page.
            llAgenda.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // logic for when view-CallUs is Clicked:
        if (v == llCallUs) {
            // Call Us, like Agenda, only moves the highlight.
            llCallUs.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // logic for when view-Currency is Clicked:
        if (v == llCurrency) {
            // Currency, like Agenda, only moves the highlight.
            llCurrency.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // logic for when view-Change-Password is Clicked:
        if (v == llChangePass) {
            llChangePass.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Change password follows the profile pattern with its own page URL.
            MyApp.LaunchWebView("http://www.tourhost.example/change-password");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(HomeActivity.this, OneWebViewActivity.class));
                }
            }, 0);
        }

        // logic for when view-sign-out is Clicked:
        if (v == llSignOut) {
            llSignOut.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Sign-out order: the shared web view's cache (the true argument includes disk files)
            // and its back history are cleared, then the social login library and LoginSession are
            // logged out, and only then is the screen closed.
            MyApp._WebView.clearCache(true);
            MyApp._WebView.clearHistory();
            LoginManager.getInstance().logOut();
            session.logoutUser();
            finish();
        }

        // logic for when view-HELP is Clicked:
        if (v == llHelp) {
            llHelp.setBackgroundColor(Color.parseColor("#5ae8f2"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Help uses the same pattern as profile: pass the page URL, then start
            // OneWebViewActivity on the next message-loop pass.
            MyApp.LaunchWebView("http://www.tourhost.example/info/index.php/home/how-it-works/");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(HomeActivity.this, OneWebViewActivity.class));
                }
            }, 0);
        }
    }
}
