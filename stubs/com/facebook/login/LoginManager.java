// Stand-in for Facebook's LoginManager (a sign-in service, not rebuilt here): the one instance the
// screens ask for, whose logOut has no Facebook session to end.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Empty here; Facebook's logOut clears the current access token and profile.
     */
    public void logOut() {
    }
}
