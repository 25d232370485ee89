/*
 * Keeps the session in the private "session" preferences file, which every instance shares. A user
 * saved through one SessionManager can therefore be read back through a new one elsewhere. Writes
 * use apply, so they show at once in memory and reach disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnenix.videocalling.chatwith.model.User;

/**
 * The saved user (kept as JSON) and the user's choices, in SharedPreferences.
 */
public class SessionManager {
    public SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * Null until a user is saved.
     */
    public User getUser() {
        String json = prefs.getString("user", null);
        // Each call parses a fresh User, so changes to the returned object are not kept until
        // saveUser is called.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public String getUserId() {
        User user = getUser();
        // Returns null when no user is saved; AppUtils.getUserParams passes that value on
        // unchanged.
        return user == null ? null : String.valueOf(user.user_id);
    }

    public void saveUser(User user) {
        // Saving a user is the only place logged_in becomes true, and nothing in this class sets
        // it back to false.
        prefs.edit().putString("user", new Gson().toJson(user)).putBoolean("logged_in", true).apply();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setAutoMatch(boolean autoMatch) {
        prefs.edit().putBoolean("auto_match", autoMatch).apply();
    }

    public void saveSelectedState(String state) {
        prefs.edit().putString("selected_state", state).apply();
    }

    public void setUgcpAccepted() {
        prefs.edit().putBoolean("ugcp_accepted", true).apply();
    }

    public boolean isUgcpAccepted() {
        // It defaults to false, so a fresh install shows the policy screen first.
        return prefs.getBoolean("ugcp_accepted", false);
    }
}
