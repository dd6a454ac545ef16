package de.solroza.advantextab_900.login;

import android.content.Context;

/**
 * Knows who is logged in on this device. The sign-in, outside this code, keeps the user's id in
 * the shared preferences PREFS_NAME under KEY_USER_ID.
 */
public class LoginManager {

    public static final String PREFS_NAME = "login";
    public static final String KEY_USER_ID = "USER_ID";

    private static final LoginManager sInstance = new LoginManager();

    public static LoginManager getInstance() {
        return sInstance;
    }

    public LoginState getLoginState(Context context) {
        return new LoginState(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_USER_ID, -1));
    }

    public static class LoginState {

        private final int mUserId;

        LoginState(int userId) {
            mUserId = userId;
        }

        // -1 when nobody is logged in
        public int getUserId() {
            return mUserId;
        }
    }
}
