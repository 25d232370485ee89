/*
 * Gson fills both fields by the JSON keys named. PostAdapter loads filePath through
 * AppUtils.getMediaUrl whatever the fileType is.
 */
package unnamed;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's post: the media path relative to the server, fileType 0 for an image, 1 for a video.
 */
@Keep
public class Post implements Serializable {

    @SerializedName("file_path")
    public String filePath;

    @SerializedName("file_type")
    public int fileType;
}
