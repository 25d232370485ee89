/*
 * Gson fills both fields from the JSON keys named; DirectChatAdapter shows only name.
 */
package unnamed;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One direct conversation: the other user's id and name.
 */
@Keep
public class Chat implements Serializable {

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("name")
    public String name;
}
