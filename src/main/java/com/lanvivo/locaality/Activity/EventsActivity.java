/*
 * Events screen showing the signed-in user's profile header, an upcoming/previous tab switch and a
 * side menu whose rows highlight when tapped. onCreate binds the views, runs the session login
 * check, fills in the name, email and picture, and registers the activity as the single click
 * listener for every tappable view. onClick then compares the clicked view by reference against
 * the bound fields to choose an action. The home and message icons, and the back key, open another
 * activity and finish this one. The menu rows only change background colours.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class EventsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivUserImg;
    TextView tvUserName, tvUserEmail,tvUpcoming, tvPrevious;
    RelativeLayout rltUpcoming, rltPrevious;
    /**
     * Indicator views shown under the active tab and hidden under the inactive one.
     */
    View viewUpcoming, viewPrevious;
    LoginSession session;
    /**
     * Upcoming and previous list containers, plus the user info panel toggled by the user icon.
     * That panel is bound from the llUserInfo1 id.
     */
    LinearLayout lnrUpcoming,lnrPrevious,llUserInfo;

    ImageView imgHome, imgUser,imgMessage;
    /**
     * The eight side-menu rows; onClick keeps exactly one of them highlighted after any menu tap.
     */
    LinearLayout llUser,llOffers,llAgenda,llCallUs,llCurrency,llChangePass,llSignOut,llHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        ivUserImg = (ImageView) findViewById(R.id.ivUserImg);

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserEmail = (TextView) findViewById(R.id.tvUserEmail);

        rltUpcoming = (RelativeLayout) findViewById(R.id.rltUpcoming);
        rltPrevious = (RelativeLayout) findViewById(R.id.rltPrevious);

        tvUpcoming = (TextView) findViewById(R.id.tvUpcoming);
        tvPrevious = (TextView) findViewById(R.id.tvPrevious);

        viewUpcoming = findViewById(R.id.viewUpcoming);
        viewPrevious = findViewById(R.id.viewPrevious);

        lnrUpcoming = (LinearLayout) findViewById(R.id.lnrUpcoming);
        lnrPrevious = (LinearLayout) findViewById(R.id.lnrPrevious);
        llUserInfo = (LinearLayout) findViewById(R.id.llUserInfo1);

        imgHome = (ImageView)findViewById(R.id.imgHome);
        imgMessage = (ImageView)findViewById(R.id.imgMessage);
        imgUser = (ImageView)findViewById(R.id.imgUser1);
        llUser = (LinearLayout)findViewById(R.id.llUser);
        llOffers = (LinearLayout)findViewById(R.id.llOffers);
        llAgenda = (LinearLayout)findViewById(R.id.llAgenda);
        llCallUs = (LinearLayout)findViewById(R.id.llCallUs);
        llCurrency = (LinearLayout)findViewById(R.id.llCurrency);
        llChangePass = (LinearLayout)findViewById(R.id.llChangePass);
        llSignOut = (LinearLayout)findViewById(R.id.llSignOut);
        llHelp = (LinearLayout)findViewById(R.id.llHelp);

        // Session class instance
        session = new LoginSession(getApplicationContext());
        // The login check runs before the user details below are read and shown.
        session.checkLogin();

        // user details
        final HashMap<String, String> user = session.getUserDetails();
        String name = user.get("user_name");
        String email = user.get("user_email");
        String image = user.get("user_image");

        tvUserName.setText(name);
        tvUserEmail.setText(email);

        // An empty image value falls back to the bundled logo. Otherwise Picasso fetches the image
        // and fills ivUserImg when it arrives, not synchronously.
        if(image.equals("")){
            ivUserImg.setImageResource(R.mipmap.ic_logo);
        }else{
            Picasso.with(getApplicationContext()).load(image).into(ivUserImg);
        }

        // The same listener serves every view, so each one tapped must be one of the fields
        // onClick compares against.
        imgHome.setOnClickListener(this);
        imgUser.setOnClickListener(this);
        imgMessage.setOnClickListener(this);

        rltUpcoming.setOnClickListener(this);
        rltPrevious.setOnClickListener(this);

        llUser.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llAgenda.setOnClickListener(this);
        llCallUs.setOnClickListener(this);
        llCurrency.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llSignOut.setOnClickListener(this);
        llHelp.setOnClickListener(this);


    }

    /**
     * Back always opens HomeActivity and finishes this screen, instead of returning to whatever
     * screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-ifs. Each compares the clicked view by
        // reference, so only the block for that field runs as long as the ids bind different
        // views.
        if(v == imgHome){
            Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
            startActivity(intent);
            finish();
        }
        // The user icon toggles the info panel between visible and gone; tapping twice restores
        // the first state.
        if(v == imgUser){
   
               if(llUserInfo.getVisibility()==View.VISIBLE)
               {
                   llUserInfo.setVisibility(View.GONE);
               }
               else
               {
                   llUserInfo.setVisibility(View.VISIBLE);
               }
            }

        if(v == imgMessage){
            Intent intent = new Intent(getApplicationContext(),MessageActivity.class);
            startActivity(intent);
            finish();
        }
        // Selecting Upcoming dims the Previous label to 0.7 alpha and hides its indicator. It
        // restores the Upcoming label to full alpha with its indicator and swaps the lists so only
        // the upcoming one shows.
        if (v == rltUpcoming) {
            tvPrevious.setAlpha(0.7f);
            viewPrevious.setVisibility(View.GONE);
            tvUpcoming.setAlpha(1.0f);
            viewUpcoming.setVisibility(View.VISIBLE);
            lnrUpcoming.setVisibility(View.VISIBLE);
            lnrPrevious.setVisibility(View.GONE);
        }
        // This is the mirror of the Upcoming branch. The two always leave exactly one list and one
        // indicator visible.
        if (v == rltPrevious) {
            tvUpcoming.setAlpha(0.7f);
            viewUpcoming.setVisibility(View.GONE);
            tvPrevious.setAlpha(1.0f);
            viewPrevious.setVisibility(View.VISIBLE);
            lnrUpcoming.setVisibility(View.GONE);
            lnrPrevious.setVisibility(View.VISIBLE);
        }


        // Every menu row block follows one pattern: the tapped row gets the accent colour and the
        // other seven are reset to white. Adding a row means adding a reset for it in every block,
        // or two rows can stay highlighted. Like the other rows, sign-out only changes colours
        // here.
        if(v==llSignOut){
            llSignOut.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Highlights the user row and clears the rest.
        if(v==llUser){
            llUser.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Highlights the offers row and clears the rest.
        if(v==llOffers){
            llOffers.setBackgroundColor(Color.parseColor("#2ebff0"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Highlights the agenda row and clears the rest.
        if(v==llAgenda){
            llAgenda.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        // Highlights the call-us row and clears the rest; it places no call.
        if(v==llCallUs){
            llCallUs.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        // Highlights the currency row and clears the rest.
        if(v==llCurrency){
            llCurrency.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Highlights the change-password row and clears the rest.
        if(v==llChangePass){
            llChangePass.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Highlights the help row and clears the rest. It is the last of the eight menu blocks.
        if(v==llHelp){
            llHelp.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
    }
}
