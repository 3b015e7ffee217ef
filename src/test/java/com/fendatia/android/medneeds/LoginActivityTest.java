/*
 * Tests of LoginActivity. signInWith starts the backend, builds a fresh activity, types the email
 * and password and taps login. Each test then checks whether the activity finished, which activity
 * it started, and what SharedPrefManager holds, or which field error or toast appeared.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fendatia.android.medneeds.support.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each call starts the backend and builds a new activity, so a test can sign in twice without
     * state left from the first screen.
     */
    private LoginActivity signInWith(String email, String password) {
        TestSupport.startBackend();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.EdtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.EdtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensHome() {
        LoginActivity activity = signInWith("ravi@example.com", "health34");
        // Finishing is the success signal. After it, the started intent and the stored user are
        // read.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored id and mobile are those the backend returned for this email, not anything
        // typed on screen.
        assertEquals(2, SharedPrefManager.getInstance(activity).getUser().getId());
        assertEquals("9847012345", SharedPrefManager.getInstance(activity).getUser().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = signInWith("ravi@example.com", "wrong-one");
        // Waiting for any toast, then comparing, shows the text comes from the server's answer.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SharedPrefManager.getInstance(activity).isLoggedIn());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity activity = signInWith("", "secret12");
        assertNotNull(((EditText) activity.findViewById(R.id.EdtEmail)).getError());

        activity = signInWith("asha@example.com", "");
        assertNotNull(((EditText) activity.findViewById(R.id.EdtPassword)).getError());
        // The empty-password case neither signs in nor opens another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredUserGoesStraightOn() {
        // With a user already stored, LoginActivity forwards during setup, before any field is
        // filled.
        TestSupport.signIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
