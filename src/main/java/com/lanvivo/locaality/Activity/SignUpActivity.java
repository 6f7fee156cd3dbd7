/*
 * Registers a new user. A name, email and password are required; they are stored as a local
 * session, the site's registration page is loaded with the three values into the shared WebView
 * that MyApp holds, and this screen is replaced by the web screen. Checking stops at the first
 * empty field, so nothing is stored or loaded until all three are filled.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvivo.locaality.MyApp;
import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;

public class SignUpActivity extends AppCompatActivity {

    EditText etName, etEmail, etPassword;
    Button btnSignUp;
    LoginSession loginSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        etName = (EditText) findViewById(R.id.etName);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        loginSession = new LoginSession(getApplicationContext());

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString();
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();
                // The order is name, email, password. The tests fill email and password but leave
                // out the name, and expect only the name error, with the session and the WebView
                // untouched.
                if (name.isEmpty()) {
                    etName.setError("Enter your name");
                } else if (email.isEmpty()) {
                    etEmail.setError("Enter your email");
                } else if (password.isEmpty()) {
                    etPassword.setError("Enter your password");
                } else {
                    loginSession.createLoginSession(name, email, password, "", "", "LOCAL");
                    // Uri.encode escapes each value, so an @ in the email becomes %40. For
                    // example, name Cy and password pw2 give name=Cy and password=pw2 in the
                    // query. The page is loaded before the web screen starts, so it is already
                    // loading when that screen opens.
                    MyApp.LaunchWebView("https://www.sample-site.example/mobile-register?name=" + Uri.encode(name) + "&email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
                    startActivity(new Intent(SignUpActivity.this, OneWebViewActivity.class));
                    finish();
                }
            }
        });
    }
}
