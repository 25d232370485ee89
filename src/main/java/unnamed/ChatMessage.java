/*
 * Gson fills these fields from a direct-message JSON object, by the keys named. MessageAdapter
 * compares fromUserId with the signed-in user's id to pick the row's side.
 */
package unnamed;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.jalnenix.videocalling.chatwith.model.User;

import java.io.Serializable;

/**
 * One direct message; user is the sender. Serializable because pushes hand it on in an Intent.
 */
@Keep
public class ChatMessage implements Serializable {

    @SerializedName("chat_message_id")
    public int chatMessageId;

    @SerializedName("chat_id")
    public int chatId;

    @SerializedName("from_user_id")
    public int fromUserId;

    @SerializedName("to_user_id")
    public int toUserId;

    @SerializedName("message")
    public String message;

    @SerializedName("created_at")
    public String createdAt;

    /**
     * When user is absent, MessageAdapter shows the time without a sender name.
     */
    @SerializedName("user")
    public User user;
}
