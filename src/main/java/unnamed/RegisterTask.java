/*
 * Builds a MultipartUploadTask for sign-up. The user's fields become form fields, and the image
 * bytes become a JPEG part. The server's reply arrives as the body string, like for every other
 * ChatRoomTask.
 */
package unnamed;

import android.content.Context;

import com.jalnenix.videocalling.chatwith.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the user: name, email, gender and push token as fields, the avatar as part
 * "profile_image".
 */
public class RegisterTask extends MultipartUploadTask {

    public RegisterTask(Context context, AsyncResponse listener, User user, byte[] imageBytes) {
        // The DataPart is always built. If imageBytes is null, MultipartUploadTask leaves it out
        // and sends only the fields.
        super(context, listener, fieldsOf(user), new DataPart("profile_image.jpeg", "image/jpeg", "profile_image", imageBytes));
    }

    /**
     * This method is static so it can run inside the super(...) call, before the instance exists.
     * A null field is stored as it is, and the multipart writer sends it as "null".
     */
    public static Map<String, String> fieldsOf(User user) {
        Map<String, String> params = new HashMap<>();
        params.put("name", user.name);
        params.put("email", user.email);
        params.put("gender", user.gender);
        params.put("gcm_registration_id", user.gcm_registration_id);
        return params;
    }
}
