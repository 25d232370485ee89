/*
 * Base of the HTTP tasks. doInBackground opens params[0] and lets writeBody add a body; the base
 * adds none, so the request is a plain GET. It then reads the whole reply as UTF-8, and
 * onPostExecute passes it to the listener on the main thread. Subclasses change only writeBody.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs params[0] in the background and hands the body to the listener on the main thread, or ""
 * when the request fails. Subclasses send a body by overriding writeBody.
 */
public class ChatRoomTask extends AsyncTask<String, Void, String> {
    public Context context;
    public AsyncResponse listener;

    public ChatRoomTask(Context context, AsyncResponse listener) {
        this.context = context;
        this.listener = listener;
    }

    public void writeBody(HttpURLConnection connection) throws IOException {
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Both timeouts are 15 s, so a silent server ends in "" instead of blocking the
            // background thread forever.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // writeBody must come before getInputStream, because reading the reply sends the
            // request and closes off the body.
            writeBody(connection);
            // HttpURLConnection throws here for error statuses of 400 and above, so error replies
            // also turn into "".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("ChatRoomTask", "request failed: " + e);
            // Only IOException is caught. An empty reply and a failed request both reach the
            // listener as "".
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // listener must be non-null; no check is made before the call.
        listener.processFinish(result);
    }
}
