/*
 * Robolectric tests for the advertisement form reached from the navigation drawer. Each test signs
 * in, opens NavigationActivity, picks the menu entry and runs pending fragment transactions; pick
 * answers the image chooser with bytes served for a content URI, and fill types the four fields
 * and presses submit. One test checks that a valid submission toasts success and starts
 * NavigationActivity; the other walks the validation messages field by field and checks that a
 * missing or undecodable picture is refused.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementFragmentTest {

    @Test
    public void goodAdvertisementIsStoredAndOpensNavigation() {
        NavigationActivity activity = openAdvertisement();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG, so the picked image decodes as a bitmap.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pick(activity, png.toByteArray());

        fill(activity, "Sunrise Pharmacy", "sales@sunrise.example", "9845066666", "Half price on vitamins");
        // Submission finishes asynchronously, so the test waits for the success toast before
        // looking for the started activity.
        TestSupport.waitUntil(() -> "Advertisement submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Native graphics mode decodes images by real rules, so the text bytes picked below fail as a
     * picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyFieldsBadEmailAndMissingPictureAreRefused() {
        NavigationActivity activity = openAdvertisement();
        EditText name = activity.findViewById(R.id.EdtName);
        EditText email = activity.findViewById(R.id.EdtEmail);
        EditText mobile = activity.findViewById(R.id.EdtMobile);
        EditText message = activity.findViewById(R.id.EdtMessage);
        // Each fill adds one more valid field, so each assertion checks the next rule in order; a
        // name of one space is still refused as empty.
        fill(activity, " ", "", "", "");
        assertEquals("Username cannot be empty", String.valueOf(name.getError()));
        fill(activity, "Ann", "", "", "");
        assertEquals("Email cannot be empty", String.valueOf(email.getError()));
        fill(activity, "Ann", "ann@", "", "");
        assertEquals("Enter a valid email", String.valueOf(email.getError()));
        fill(activity, "Ann", "ann@example.com", "", "");
        assertEquals("Mobile no cannot be empty", String.valueOf(mobile.getError()));
        fill(activity, "Ann", "ann@example.com", "9000000000", "");
        assertEquals("Message cannot be empty", String.valueOf(message.getError()));
        fill(activity, "Ann", "ann@example.com", "9000000000", "Hello");
        // Every field passes but no image has been picked yet, so the refusal comes as a toast,
        // not a field error.
        assertEquals("Select A Profile Picture", ShadowToast.getTextOfLatestToast());

        // Reset so the later assertion can only match a toast raised after the bad picture.
        ShadowToast.reset();
        pick(activity, "not a picture".getBytes());
        fill(activity, "Ann", "ann@example.com", "9000000000", "Hello");
        assertEquals("Select A Profile Picture", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(NavigationActivity activity, byte[] content) {
        activity.findViewById(R.id.AddImage).performClick();
        // Clicking AddImage has to have launched a GET_CONTENT chooser; its intent is reused to
        // deliver the result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // The content resolver returns these bytes when the fragment opens the URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static NavigationActivity openAdvertisement() {
        TestSupport.signIn();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_advertisement);
        // Runs the fragment switch now so the form's views can be found right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static void fill(NavigationActivity activity, String name, String email, String mobile, String message) {
        ((EditText) activity.findViewById(R.id.EdtName)).setText(name);
        ((EditText) activity.findViewById(R.id.EdtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.EdtMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.EdtMessage)).setText(message);
        activity.findViewById(R.id.btnSubmit).performClick();
    }
}
