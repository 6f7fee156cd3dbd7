/*
 * Entry screen that either sends a user with a saved session straight on to the home screen or
 * offers sign-in and sign-up. On create it reads the stored login details. If a session exists, it
 * starts a web login chosen by the stored login method, then opens HomeActivity and finishes.
 * Otherwise the two text links lead to SignInActivity or SignUpActivity, and each also finishes
 * this screen so it leaves the back stack.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lanvivo.locaality.MyApp;
import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;

import java.util.HashMap;

public class AccountActivity extends AppCompatActivity {

    TextView tvSignIn,tvSignUp;
    LoginSession loginSession;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        tvSignIn = (TextView)findViewById(R.id.tvSignIn);
        tvSignUp = (TextView)findViewById(R.id.tvSignUp);
        loginSession = new LoginSession(getApplicationContext());


        // When a session exists, the login method picks how the web login URL is built. Each value
        // is passed through Uri.encode so characters such as '+', '&' or '@' stay inside one query
        // parameter.
        if(loginSession.isLoggedIn()){

            HashMap<String, String> user = loginSession.getUserDetails();
            String email = user.get("user_email");
            String password = user.get("user_password");
            String facebookID = user.get("fb_id");
            String loginMethod = user.get("login_method");
            // Matching ignores case, so "local" and "LOCAL" both take this branch. A method other
            // than LOCAL or SOCIAL starts nothing and leaves the sign-in and sign-up links on
            // screen.
            if(loginMethod.equalsIgnoreCase("LOCAL")){
                MyApp.LaunchWebView("https://www.sample-site.example/mobile-login?email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
            else if(loginMethod.equalsIgnoreCase("SOCIAL")){
                System.out.println("Facebook: "+email+ " "+ facebookID);
                MyApp.LaunchWebView("https://www.sample-site.example/mobile-login?email=" + Uri.encode(email) + "&fb_id=" + Uri.encode(facebookID));
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }


        }


        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountActivity.this,SignInActivity.class));
                finish();
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountActivity.this,SignUpActivity.class));
                finish();
            }
        });

      
    }

    /**
     * The empty body swallows the back key, so this screen cannot be left that way.
     */
    @Override
    public void onBackPressed() {

    }
}
