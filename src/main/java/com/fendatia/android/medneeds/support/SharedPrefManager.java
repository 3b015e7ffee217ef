/*
 * Stores and reads the signed-in user in a private preferences file through one shared instance
 * tied to the application context; userLogin writes all three fields, isLoggedIn checks only the
 * id, and getUser rebuilds a User from whatever is stored.
 */
package com.fendatia.android.medneeds.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatia.android.medneeds.model.User;

/**
 * Keeps the signed-in user (id, email, mobile) in a private preferences file.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "medneedsuser";
    private static final String KEY_ID = "keyid";
    private static final String KEY_EMAIL = "keyemail";
    private static final String KEY_MOBILE = "keymobile";

    private static SharedPrefManager mInstance;
    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        // Made again only if the application changes (a new one per test run).
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public void userLogin(User user) {
        SharedPreferences.Editor editor = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_ID, user.getId());
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_MOBILE, user.getMobile());
        // apply writes to disk in the background, but reads in this process see the new values at
        // once.
        editor.apply();
    }

    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // -1 is the marker for no stored id, so a user whose id is -1 would read as signed out.
        return sharedPreferences.getInt(KEY_ID, -1) != -1;
    }

    public User getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return new User(
                sharedPreferences.getInt(KEY_ID, -1),
                sharedPreferences.getString(KEY_EMAIL, null),
                sharedPreferences.getString(KEY_MOBILE, null)
        );
    }
}
