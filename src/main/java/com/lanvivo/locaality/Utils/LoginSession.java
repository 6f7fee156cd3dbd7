/*
 * Persists one user's session in a private SharedPreferences file. createLoginSession writes every
 * detail plus a logged-in flag, and getUserDetails reads the details back. checkLogin and
 * logoutUser send the user to the account screen when there is no session. Writes use apply, so
 * later reads see them at once while they reach disk in the background.
 */
package com.lanvivo.locaality.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanvivo.locaality.Activity.AccountActivity;

import java.util.HashMap;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class LoginSession {

    private static final String PREF_NAME = "LoginSession";
    private static final String IS_LOGIN = "is_logged_in";
    /**
     * getUserDetails reads these six keys back. createLoginSession writes the same names by hand,
     * so a new detail must be added in both places.
     */
    private static final String[] KEYS = {"user_name", "user_email", "user_image", "user_password", "fb_id", "login_method"};

    SharedPreferences pref;
    /**
     * Used to start the account screen from outside any activity. The shown callers pass the
     * application context.
     */
    Context context;

    public LoginSession(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String name, String email, String password, String image, String fbId, String loginMethod) {
        pref.edit()
                .putBoolean(IS_LOGIN, true)
                .putString("user_name", name)
                .putString("user_email", email)
                .putString("user_password", password)
                .putString("user_image", image)
                .putString("fb_id", fbId)
                .putString("login_method", loginMethod)
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    // Each detail is "" when none is stored, since the screens call equals on them.
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            user.put(key, pref.getString(key, ""));
        }
        return user;
    }

    // Signed out, the account screen opens.
    public void checkLogin() {
        if (!isLoggedIn()) {
            openAccount();
        }
    }

    public void logoutUser() {
        // clear removes the flag and every detail. Afterwards isLoggedIn returns false and every
        // detail reads as an empty string.
        pref.edit().clear().apply();
        openAccount();
    }

    private void openAccount() {
        Intent intent = new Intent(context, AccountActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TOP drops any
        // screens above an existing account screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
