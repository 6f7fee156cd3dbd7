/*
 * Collects an email and password, refuses to go on while either is empty, then stores a local
 * session through LoginSession and replaces itself with the home screen. The fields are checked
 * one at a time, so each tap marks at most one of them.
 */
package com.lanvivo.locaality.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvivo.locaality.R;
import com.lanvivo.locaality.Utils.LoginSession;

public class SignInActivity extends AppCompatActivity {

    EditText etEmail, etPassword;
    Button btnSignIn;
    LoginSession loginSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        loginSession = new LoginSession(getApplicationContext());

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();
                // Email is checked before password. With both empty, only the email field is
                // marked, and nothing is stored or started.
                if (email.isEmpty()) {
                    etEmail.setError("Enter your email");
                } else if (password.isEmpty()) {
                    etPassword.setError("Enter your password");
                } else {
                    // Name, image and Facebook id are stored as empty strings, with LOCAL as the
                    // method. The session is written before the home screen starts, so that screen
                    // reads the new details.
                    loginSession.createLoginSession("", email, password, "", "", "LOCAL");
                    startActivity(new Intent(SignInActivity.this, HomeActivity.class));
                    // Finishing keeps this form off the back stack, so Back from home does not
                    // return to it.
                    finish();
                }
            }
        });
    }
}
