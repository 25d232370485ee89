/*
 * Checks the home screen's routing and the two text screens reached from it, reading each started
 * intent off the Robolectric shadow of the activity that sent it. next reduces that intent to its
 * short class name, relative to the app package. assertShared checks for a chooser whose
 * EXTRA_INTENT is a send intent. Most tests use start from the base class, but the resume test
 * builds its own controller so it can pause and resume the same instance.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.MainActivity;
import com.jalnenix.videocalling.chatwith.ui.PrivacyPolicyActivity;
import com.jalnenix.videocalling.chatwith.ui.RegisterActivity;
import com.jalnenix.videocalling.chatwith.ui.TermsConditionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class HomeTest extends AppTestBase {

    /**
     * getNextStartedActivity takes the intent off the queue, so successive calls check successive
     * taps in order; if nothing was started, getComponent is called on null and throws.
     */
    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** The started intent is a chooser wrapping the share text. */
    static void assertShared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void homeRoutesEachButtonAndLeavesOnSecondBack() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Chat Rooms", main.title.getText().toString());
        click(main.findViewById(R.id.chatting_btn));
        Intent country = shadowOf(main).getNextStartedActivity();
        assertEquals("Online Dating", country.getStringExtra("title"));
        assertEquals(".ui.CountryActivity", country.getComponent().getShortClassName());
        // The chatting button must also store auto_match as true in the session preferences.
        assertTrue(main.userSession.prefs.getBoolean("auto_match", false));
        click(main.findViewById(R.id.privacy_policy_btn));
        assertEquals(".ui.PrivacyPolicyActivity", next(main));
        click(main.findViewById(R.id.share_btn));
        assertShared(main);

        // The timing puts the exit window between 1500 and 2100 ms: after 2100 ms the second press
        // only arms it again, while a third press 1500 ms later finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void userButtonsShowOnResumeOnceAUserIsSaved() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.user_btn.getVisibility());
        assertEquals(View.GONE, main.direct_chatting_btn.getVisibility());

        main.userSession.saveUser(new User(7, "Ann", "ann@example.com"));
        // The same instance is paused and resumed so that its resume handling sees the user just
        // saved; before that both buttons stay hidden.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.user_btn.getVisibility());
        click(main.user_btn);
        assertEquals(".ui.MyProfileActivity", next(main));
        click(main.direct_chatting_btn);
        assertEquals(".ui.DirectChattingActivity", next(main));
    }

    @Test
    public void privacyPolicyShowsItsTextAndBackCloses() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.privacy_policy_btn));
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) follow(main);
        assertTrue(policy.privacyText.getText().toString().startsWith("Privacy Policy\n\nChat Rooms lets you chat"));
        click(policy.shareBtn);
        assertShared(policy);
        click(policy.backBtn);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void termsShowTheirTextFromRegister() {
        RegisterActivity register = start(RegisterActivity.class, null);
        click(register.findViewById(R.id.terms_btn));
        TermsConditionActivity terms = (TermsConditionActivity) follow(register);
        // The terms screen shows its body in a field named privacyText and has its own title.
        assertTrue(terms.privacyText.getText().toString().startsWith("Terms & Conditions\n\nBy using Chat Rooms"));
        assertEquals("Terms & Conditions", terms.title.getText().toString());
    }
}
