/*
 * Keeps one process-wide user record (name, password, session id and picture) cached in memory and
 * mirrored to the private "userinfo" SharedPreferences file. isLoggedIn opens that file and loads
 * all four values. It must run before any setter or clear, because those write through the
 * preferences reference it assigns. Each setter updates the cached field and commits the change
 * synchronously.
 */
package com.bradedex.ddstudy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class UserSession {

    private static UserSession instance = null;

    private static String nameKey = "name";

    private static String sessionIdKey = "sessionid";
    private static String emailKey = "email";
    /**
     * Only clear uses this key; no getter or setter here writes it.
     */
    private static String scoreKey = "score";
    private static String picKey = "pic";
    private static String passwordKey = "password";

    private SharedPreferences preferences = null;
    
    
    private String userName;
    private String password;
    private String sessionId;
    private String pic;
    private Context context;

    private UserSession(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance with the first caller's context, and later calls ignore
     * their context argument.
     */
    public static UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession(context);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // The file is re-read on every call, so values saved by the setters reappear after a
        // restart.
        preferences = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        Log.e("log", "islogin");
        boolean isLogin = false;
        if (preferences != null) {
            userName = preferences.getString(nameKey, "");
            sessionId = preferences.getString(sessionIdKey, "");
            password = preferences.getString(passwordKey, "");
            pic = preferences.getString(picKey, "");
            // Logged in means a non-empty stored name; the other values are loaded but not
            // checked.
            if (!"".equals(userName) && userName != null) {
                isLogin = true;
                Log.e("log", "username:" + userName);
            }
        }
        return isLogin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // commit writes synchronously, and preferences stays null until isLoggedIn has run.
        preferences.edit().putString(nameKey, userName).commit();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        preferences.edit().putString(passwordKey, password).commit();
    }
    
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        preferences.edit().putString(sessionIdKey, sessionId).commit();
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
        preferences.edit().putString(picKey, pic).commit();
    }
    
    public void clear() {
        // Each key is removed and committed in its own edit.
        preferences.edit().remove(nameKey).commit();
        preferences.edit().remove(sessionIdKey).commit();
        preferences.edit().remove(scoreKey).commit();
        preferences.edit().remove(picKey).commit();
        preferences.edit().remove(passwordKey).commit();
        userName = null;
        sessionId = null;
        password = null;
    }
}
