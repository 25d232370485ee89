/*
 * Called by ChatRoomTask and its subclasses from onPostExecute, so implementations may touch views
 * directly.
 */
package unnamed;

/**
 * Receives a task's response body on the main thread; "" when the request failed.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
