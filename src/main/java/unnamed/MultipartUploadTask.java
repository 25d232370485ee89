/*
 * Sends params and an optional file in one multipart/form-data POST. ChatRoomTask calls writeBody,
 * which replaces ApiRequestTask's form body. It writes a part for each field, then the file part,
 * then the closing delimiter, and then closes the stream so the reply can be read.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * POSTs params and one file as multipart/form-data; a part with no bytes is left out.
 */
public class MultipartUploadTask extends ApiRequestTask {
    public DataPart dataPart;

    public MultipartUploadTask(Context context, AsyncResponse listener, Map<String, String> params, DataPart dataPart) {
        super(context, listener, params);
        this.dataPart = dataPart;
    }

    @Override
    public void writeBody(HttpURLConnection connection) throws IOException {
        // The boundary is "----upload" followed by the current millisecond count. Each part opens
        // with "--" and the boundary, and the body ends with the boundary followed by "--".
        String boundary = "----upload" + System.currentTimeMillis();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each field part is a header line, a blank line, the raw value and then CRLF. Values
            // are not encoded, and a null value is sent as "null".
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                    + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
        }
        if (dataPart != null && dataPart.content != null) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + dataPart.paramName
                    + "\"; filename=\"" + dataPart.fileName + "\"\r\nContent-Type: " + dataPart.type + "\r\n\r\n").getBytes("UTF-8"));
            out.write(dataPart.content);
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter tells the server where the last part ends.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
