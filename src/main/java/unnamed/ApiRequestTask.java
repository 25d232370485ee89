/*
 * Adds a URL-encoded form body to ChatRoomTask's request: the parent calls writeBody before it
 * reads the response, and this override turns params into one form string.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs params as a form to params[0] of execute.
 */
public class ApiRequestTask extends ChatRoomTask {
    public Map<String, String> params;

    public ApiRequestTask(Context context, AsyncResponse listener, Map<String, String> params) {
        super(context, listener);
        this.params = params;
    }

    @Override
    public void writeBody(HttpURLConnection connection) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The '&' goes only between pairs. For example, {a=1, b="x y"} gives "a=1&b=x+y", but
            // in the HashMap's iteration order.
            if (body.length() > 0) body.append('&');
            // String.valueOf turns a null value into the text "null"; a null key makes URLEncoder
            // throw.
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        // Output must be enabled before getOutputStream; writing the body turns the request into a
        // POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
    }
}
