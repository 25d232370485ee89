/*
 * Gathers the backend endpoints, intent extra keys, the country-to-places table and small
 * stateless helpers. Every URL is built once from BASE_URL when the class loads, so the
 * "chatwith.base_url" property has to be set before that. The param builders produce the string
 * maps that ApiRequestTask and MultipartUploadTask send as form fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.State;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Backend URLs, intent keys and small helpers shared by the screens.
 */
public class AppUtils {

    /**
     * The backend's address: the system property "chatwith.base_url", else a server on this
     * machine. Media paths from the server are relative to it.
     */
    public static final String BASE_URL = System.getProperty("chatwith.base_url", "http://127.0.0.1:8080/");

    /**
     * BASE_URL ends in "/", so each path is appended without a separator. These constants are
     * fixed at class load, so changing the property later has no effect.
     */
    public static final String ROOMS_URL = BASE_URL + "chat_rooms";
    // ChatActivity appends "/" and the room id.
    public static final String chatRoomUrl = BASE_URL + "chat_rooms";
    // ChatActivity puts the room id in place of _ID_.
    public static final String sendMessageUrl = BASE_URL + "chat_rooms/_ID_/message";
    public static final String REGISTER_URL = BASE_URL + "user/register";
    public static final String directChatsUrl = BASE_URL + "user/chats";
    public static final String GET_CHAT_MESSAGES_URL = BASE_URL + "user/chat_messages";
    public static final String SEND_MESSAGE_URL = BASE_URL + "user/send_message";
    public static final String BLOCK_URL = BASE_URL + "user/block";
    public static final String REPORT_URL = BASE_URL + "user/report";
    public static final String PROFILE_URL = BASE_URL + "user/profile";
    public static final String OTHER_USER_PROFILE_URL = BASE_URL + "user/other_profile";
    public static final String LIKE_URL = BASE_URL + "user/like";
    public static final String UNLIKE_URL = BASE_URL + "user/unlike";
    public static final String UPLOAD_POST_URL = BASE_URL + "user/upload_post";
    public static final String UPLOAD_PROFILE_IMAGE_URL = BASE_URL + "user/upload_profile_image";

    /**
     * These are Intent extra keys; the screen that sends and the screen that reads must use the
     * same constant.
     */
    public static final String EXTRA_USER = "extra_user";
    public static final String KEY_STATE_NAME = "state_name";
    public static final String KEY_STATE_TYPE = "state_type";
    public static final String KEY_STATE_ID = "state_id";

    /**
     * The state type (a country id of CountryActivity) whose list holds states rather than cities.
     */
    public static final int STATE_TYPE_STATE = 0;

    /**
     * The places of each country id of CountryActivity, in its order: states for India, cities for
     * the other countries, regions for All Global.
     */
    public static final String[][] PLACES = {
            {"Maharashtra", "Gujarat", "Punjab", "Kerala", "Tamil Nadu", "Rajasthan", "Karnataka", "West Bengal"},
            {"Karachi", "Lahore", "Islamabad", "Faisalabad", "Peshawar", "Multan"},
            {"London", "Manchester", "Birmingham", "Liverpool", "Glasgow", "Leeds"},
            {"New York", "Los Angeles", "Chicago", "Houston", "Miami", "Seattle"},
            {"Dubai", "Abu Dhabi", "Sharjah", "Ajman", "Fujairah"},
            {"Riyadh", "Jeddah", "Mecca", "Medina", "Dammam"},
            {"Tokyo", "Osaka", "Kyoto", "Yokohama", "Sapporo"},
            {"Seoul", "Busan", "Incheon", "Daegu", "Daejeon"},
            {"Asia", "Europe", "Africa", "North America", "South America", "Oceania"},
    };

    /**
     * Builds a new list on each call, with each id equal to the place's index. For example, type 4
     * gives five places with ids 0 to 4, starting at "Dubai". A type below 0 or at least
     * PLACES.length gives an empty list rather than throwing.
     */
    public static ArrayList<State> getStates(int type) {
        ArrayList<State> states = new ArrayList<>();
        if (type >= 0 && type < PLACES.length) {
            for (int i = 0; i < PLACES[type].length; i++) states.add(new State(i, PLACES[type][i]));
        }
        return states;
    }

    /**
     * Full screen: hides the status bar. Call after setContentView.
     */
    public static void setupActivity(Activity activity) {
        // The second argument is the mask, so only the fullscreen flag changes and the window's
        // other flags stay as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static String getMediaUrl(String path) {
        // The path is joined as it is. For example, "p/a.jpg" gives BASE_URL followed by
        // "p/a.jpg"; a path that starts with "/" would give a double slash.
        return BASE_URL + path;
    }

    public static Map<String, String> getUserParams(String userId) {
        Map<String, String> params = new HashMap<>();
        // A null userId, which SessionManager.getUserId returns when no user is saved, is stored
        // as it is, and ApiRequestTask then sends it as the text "null".
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> getChatParams(int userId, int otherUserId) {
        Map<String, String> params = new HashMap<>();
        // The ints become strings because the request tasks take only Map<String, String>.
        params.put("user_id", String.valueOf(userId));
        params.put("other_user_id", String.valueOf(otherUserId));
        return params;
    }

    public static Map<String, String> getSendMessageParams(int toUserId, int fromUserId, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("to_user_id", String.valueOf(toUserId));
        params.put("from_user_id", String.valueOf(fromUserId));
        params.put("message", message);
        return params;
    }

    public static boolean isValidEmail(String email) {
        // Pattern.matcher throws on a null string, so callers must pass a non-null value.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the largest JPEG setting. The result suits the "image/jpeg" part that
        // RegisterTask declares.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app's name followed by a store page link built from this
        // package's name.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser makes the user pick the target app each time, even if a default is set.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
