/*
 * Shows a profile-and-menu screen built from the session user's name, email and image, with two
 * switchable panels, a collapsible user-info block and a column of eight menu rows. onCreate binds
 * every view, reads the stored user details, fills the header and registers this activity as the
 * single click listener. onClick then checks the clicked view by reference and either opens
 * another screen, switches panels, toggles the info block or recolors the menu rows. Only one menu
 * row is highlighted after any row click, because each row branch sets its own row and resets the
 * other seven.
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

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivUserImg,imgHome,imgEvents,imgUser;
    TextView tvUserName,tvUserEmail,tvAction,tvShowAll;
    /**
     * Tab headers; clicking one shows its panel and dims the other header.
     */
    RelativeLayout rltAction,rltShowAll;
    /**
     * Underline indicators under the two tab headers, shown only for the selected tab.
     */
    View viewAction,viewShowAll;
    /**
     * lnrAction/lnrShowAll are the two panels; the remaining ll* rows are the eight highlightable
     * menu entries, apart from llUserInfo, which is the collapsible info block.
     */
    LinearLayout lnrAction,lnrShowAll,llUserInfo,llUser,llOffers,llAgenda,llCallUs,llCurrency
            ,llChangePass,llSignOut,llHelp;
   /**
    * Created in onCreate and used there to check the login and read the cached user fields.
    */
   LoginSession session ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_message);

        ivUserImg=(ImageView) findViewById(R.id.ivUserImg);
        tvUserName =(TextView)findViewById(R.id.tvUserName);
        tvUserEmail=(TextView) findViewById(R.id.tvUserEmail);
        rltAction=(RelativeLayout) findViewById(R.id.rltAction);
        rltShowAll=(RelativeLayout) findViewById(R.id.rltShowAll);
        tvAction=(TextView) findViewById(R.id.tvAction);
        tvShowAll=(TextView) findViewById(R.id.tvShowAll);
        viewAction=findViewById(R.id.viewAction);
        viewShowAll=findViewById(R.id.viewShowAll);
        lnrAction=(LinearLayout) findViewById(R.id.lnrAction);
        lnrShowAll=(LinearLayout) findViewById(R.id.lnrShowAll);
        imgHome=(ImageView) findViewById(R.id.imgHome);
        imgEvents=(ImageView) findViewById(R.id.imgEvents);
        imgUser=(ImageView) findViewById(R.id.imgUser);
        // Bound to the llUserInfo1 id in the layout, not llUserInfo.
        llUserInfo=(LinearLayout) findViewById(R.id.llUserInfo1);
        llUser=(LinearLayout) findViewById(R.id.llUser);
        llOffers=(LinearLayout) findViewById(R.id.llOffers);
        llAgenda=(LinearLayout) findViewById(R.id.llAgenda);
        llCallUs=(LinearLayout) findViewById(R.id.llCallUs);
        llCurrency=(LinearLayout) findViewById(R.id.llCurrency);
        llChangePass= (LinearLayout) findViewById(R.id.llChangePass);
        llSignOut= (LinearLayout) findViewById(R.id.llSignOut);
        llHelp=(LinearLayout) findViewById(R.id.llHelp);

        session = new LoginSession(getApplicationContext());
        // Runs before the details are read, so a logged-out user is handled by LoginSession before
        // the header is filled.
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        // These three keys must match the ones LoginSession stores; a missing key yields null from
        // the HashMap.
        String name = user.get("user_name");
        String email = user.get("user_email");
        String img = user.get("user_image");

        tvUserName.setText(name);
        tvUserEmail.setText(email);
        // An empty stored image string falls back to the bundled logo instead of asking Picasso to
        // load it.
        if(img.equals(""))
        {
            ivUserImg.setImageResource(R.mipmap.ic_logo);
        }
        else {

            // Picasso loads the image asynchronously and sets it on the view when it arrives, so
            // the header may briefly show no image.
            Picasso.with(getApplicationContext()).load(img).into(ivUserImg);
        }

        // All clickable views share this activity as listener, so every new clickable view must
        // also get a branch in onClick.
        imgHome.setOnClickListener(this);
        imgEvents.setOnClickListener(this);
        rltShowAll.setOnClickListener(this);
        rltAction.setOnClickListener(this);
        imgUser.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llAgenda.setOnClickListener(this);
        llCallUs.setOnClickListener(this);
        llCurrency.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llSignOut.setOnClickListener(this);
        llHelp.setOnClickListener(this);
    }
    @Override
    public void onBackPressed(){
        // Back always opens HomeActivity and finishes this screen, rather than returning to
        // whichever screen opened it.
        Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by reference against a bound field; the branches
        // are separate ifs, and a view that matches none is ignored.
        if(v==imgHome){
            Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
            startActivity(intent);
            finish();
        }
        if(v==imgEvents){
            Intent intent = new Intent(getApplicationContext(),EventsActivity.class);
            startActivity(intent);
            finish();
        }
        // Selecting the second tab: its header goes to alpha 1.0 with its underline and panel
        // shown, while the first header drops to 0.7 and its underline and panel are set to GONE.
        if(v==rltShowAll){
            tvAction.setAlpha(0.7f);
            viewAction.setVisibility(View.GONE);
            tvShowAll.setAlpha(1.0f);
            viewShowAll.setVisibility(View.VISIBLE);
            lnrShowAll.setVisibility(View.VISIBLE);
            lnrAction.setVisibility(View.GONE);
        }
        // Mirror of the branch above, so the two panels are never both left visible by a tab
        // click.
        if(v==rltAction){
            tvShowAll.setAlpha(0.7f);
            viewShowAll.setVisibility(View.GONE);
            tvAction.setAlpha(1.0f);
            viewAction.setVisibility(View.VISIBLE);
            lnrShowAll.setVisibility(View.GONE);
            lnrAction.setVisibility(View.VISIBLE);
        }
        if(v==imgUser){
            // GONE removes the block from layout, so toggling it shifts the views below it.
            if (llUserInfo.getVisibility() == View.VISIBLE) {
                llUserInfo.setVisibility(View.GONE);
            } else {
                llUserInfo.setVisibility(View.VISIBLE);
            }
        }
        // Row highlight: the clicked row gets the highlight color and the other seven rows get the
        // reset color; clicking llOffers after llUser, for example, moves the highlight from
        // llUser to llOffers.
        if (v==llSignOut){
            llSignOut.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        // Same highlight pattern; each row branch must list all eight rows, or a previously
        // highlighted row would keep its color.
        if (v==llUser){
            llUser.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        if (v==llOffers){
            llOffers.setBackgroundColor(Color.parseColor("#2ebff0"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        if (v==llAgenda){
            llAgenda.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        if (v==llCallUs){
            llCallUs.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Only the background changes here; this code starts no other screen for any menu row.
        if (v==llCurrency){
            llCurrency.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llChangePass.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        if (v==llChangePass){
            llChangePass.setBackgroundColor(Color.parseColor("#2ebff0"));
            llOffers.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llAgenda.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCallUs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llHelp.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llUser.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llCurrency.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llSignOut.setBackgroundColor(Color.parseColor("#FFFFFF"));


        }
        // Last row branch; adding a ninth row means resetting it in all eight existing branches
        // too.
        if (v==llHelp){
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
