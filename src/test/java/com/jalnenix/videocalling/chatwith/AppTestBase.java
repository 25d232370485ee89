/*
 * Base for the Robolectric tests. A static block points AppUtils at a ChatServer started once per
 * JVM. A @Before hook reports Play services as available. Helpers start activities, follow the
 * intents they fire, and run the app's own tasks against the server. Background tasks post their
 * results to the main looper, so tests call waitFor or idle to let those results land.
 */
package com.jalnenix.videocalling.chatwith;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.gms.common.ShadowGoogleApiAvailability;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.RegisterTask;
import unnamed.SessionManager;

/**
 * Shared by the tests: the stub backend (started once per JVM, AppUtils pointed at it before the
 * app's classes load), Play services available (the host's part), and waiting for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // The static block runs when the test class loads, before any test touches AppUtils, whose
        // BASE_URL is fixed at its own load. A property set from outside is kept, so another
        // server can be used.
        if (System.getProperty("chatwith.base_url") == null) {
            try {
                // The server starts on port 0, and the value it returns is used as the port in the
                // URL.
                System.setProperty("chatwith.base_url", "http://127.0.0.1:" + ChatServer.start(0) + "/");
            } catch (Exception e) {
                // A failure here aborts class initialisation, so every test in the JVM fails with
                // ExceptionInInitializerError.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void playServicesAvailable() {
        // The shadow of the GoogleApiAvailability singleton is changed, so screens that check Play
        // services see SUCCESS.
        ShadowGoogleApiAvailability shadow = Shadow.extract(GoogleApiAvailability.getInstance());
        shadow.setIsGooglePlayServicesAvailable(ConnectionResult.SUCCESS);
    }

    /** Runs the main looper until the condition holds (background replies land there); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // idle runs everything posted so far, such as onPostExecute, and then the condition is
        // tested. The 10 ms sleep gives background threads time to post. The deadline is checked
        // only after the condition, so a condition that becomes true on the last pass still
        // succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        // idle after the click lets handlers that post work finish before the test asserts.
        view.performClick();
        idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a user on the server through the app's RegisterTask and returns the server's copy. */
    public static User registerOnServer(String name) throws Exception {
        User user = new User();
        user.name = name;
        // The nanosecond count keeps emails unique across runs. For example, "Test User" gives the
        // local part "test.user" followed by that count.
        user.email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.com";
        user.gender = "Male";
        user.gcm_registration_id = "token-" + name;
        // get blocks the test thread until doInBackground returns, so no looper run is needed; the
        // listener is left empty. Three non-empty bytes make sure the profile part is sent.
        String body = new RegisterTask(RuntimeEnvironment.getApplication(), output -> { }, user, new byte[]{1, 2, 3})
                .execute(AppUtils.REGISTER_URL).get();
        return new com.google.gson.Gson().fromJson(body, Data.class).user;
    }

    /** Registers a user on the server and saves it as this device's user. */
    public static User signIn(String name) throws Exception {
        User user = registerOnServer(name);
        // saveUser also sets logged_in, so screens treat the device as signed in.
        new SessionManager(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one. A given intent is re-targeted at cls, so its extras
        // reach the activity. setup drives the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent.setClass(RuntimeEnvironment.getApplication(), cls));
        return controller.setup().get();
    }

    /** Starts the activity that the given one last asked for, as the host would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity fails unless that activity started another one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs the form to the server through the app's ApiRequestTask and returns the reply. */
    public static Data post(String url, Map<String, String> params) throws Exception {
        // Blocks until the reply body is read; a failed request gives "", which Gson parses to
        // null.
        String body = new ApiRequestTask(RuntimeEnvironment.getApplication(), output -> { }, params).execute(url).get();
        return new com.google.gson.Gson().fromJson(body, Data.class);
    }

    /** A real small JPEG, as a gallery or camera would hold. */
    public static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 blank bitmap compressed at quality 90 gives real JPEG bytes for upload tests.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
