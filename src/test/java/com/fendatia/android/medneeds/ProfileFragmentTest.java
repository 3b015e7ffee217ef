/*
 * Tests the My Profile screen of NavigationActivity for user 3 under Robolectric. It checks that
 * stored values fill the fields and spinners, picks a picture, switches the state spinner so the
 * city list reloads, and saves. It then reopens the screen to see the saved values. A second test
 * checks the order of validation: name, then pincode, then picture. openProfile is the shared
 * entry point, and pickPicture feeds a 4×4 PNG through the content resolver as the result of the
 * image pick.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void profileLoadsAndAGoodUpdateIsStored() {
        NavigationActivity activity = openProfile();
        assertEquals("meena@example.com", text(activity, R.id.TxtEmail));
        assertEquals("9444012345", text(activity, R.id.TxtMobile));
        assertEquals("21-7-1978", text(activity, R.id.TxtDOB));
        assertEquals("5 Anna Salai", text(activity, R.id.EdtAddress));
        assertEquals("600002", text(activity, R.id.EdtPincode));
        assertEquals("Female", selected(activity, R.id.SpinnerGender));
        assertEquals("A+", selected(activity, R.id.SpinnerBloodGroup));
        assertEquals("Tamil Nadu", selected(activity, R.id.SpinnerState));
        Spinner state = activity.findViewById(R.id.SpinnerState);
        Spinner city = activity.findViewById(R.id.SpinnerCity);
        // items joins a spinner's entries with commas, so each list is compared as one string;
        // city lists begin with a "Select city" entry.
        assertEquals("Karnataka,Kerala,Tamil Nadu", items(state));
        assertEquals("Select city,Chennai,Madurai", items(city));

        // A picture is picked first because, as the second test shows, an update without one is
        // refused.
        pickPicture(activity);
        ((EditText) activity.findViewById(R.id.EdtAddress)).setText("9 Mint Street");
        ((EditText) activity.findViewById(R.id.EdtPincode)).setText("600001");
        Spinner blood = activity.findViewById(R.id.SpinnerBloodGroup);
        blood.setSelection(Utils.getIndex(blood, "B+"));
        // Switching to Kerala, back to Tamil Nadu and to Kerala again checks that the city list is
        // rebuilt on every change, not only the first.
        state.setSelection(Utils.getIndex(state, "Kerala"));
        TestSupport.waitUntil(() -> "Select city,Kochi,Thrissur".equals(items(city)));
        state.setSelection(Utils.getIndex(state, "Tamil Nadu"));
        TestSupport.waitUntil(() -> "Select city,Chennai,Madurai".equals(items(city)));
        state.setSelection(Utils.getIndex(state, "Kerala"));
        TestSupport.waitUntil(() -> "Select city,Kochi,Thrissur".equals(items(city)));
        city.setSelection(Utils.getIndex(city, "Thrissur"));
        activity.findViewById(R.id.btnUpdate).performClick();
        TestSupport.waitUntil(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A good update starts NavigationActivity and finishes the current activity.
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity shows the values below only if the update was stored, not just left in
        // the old views.
        NavigationActivity again = openProfile();
        assertEquals("9 Mint Street", text(again, R.id.EdtAddress));
        assertEquals("600001", text(again, R.id.EdtPincode));
        assertEquals("B+", selected(again, R.id.SpinnerBloodGroup));
        assertEquals("Kerala", selected(again, R.id.SpinnerState));
        assertEquals("Thrissur", selected(again, R.id.SpinnerCity));
    }

    @Test
    public void emptyNameLongPincodeAndMissingPictureAreRefused() {
        NavigationActivity activity = openProfile();
        EditText name = activity.findViewById(R.id.EdtName);
        EditText pincode = activity.findViewById(R.id.EdtPincode);
        // A single space counts as an empty name.
        name.setText(" ");
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter your User Name", String.valueOf(name.getError()));

        name.setText("Meena Iyer");
        // Seven digits break the six-digit pincode rule; "600002" below passes it.
        pincode.setText("6000021");
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("6 digits pin", String.valueOf(pincode.getError()));

        pincode.setText("600002");
        activity.findViewById(R.id.btnUpdate).performClick();
        // With name and pincode valid, the missing picture is reported by a toast rather than by a
        // field error.
        assertEquals("Select A Profile Picture", ShadowToast.getTextOfLatestToast());
    }

    /** Opens My Profile for user 3 and waits until the stand-in's profile and states have filled it. */
    private static NavigationActivity openProfile() {
        TestSupport.signIn(new User(3, "meena@example.com", "9444012345"));
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_profile);
        activity.getSupportFragmentManager().executePendingTransactions();
        Spinner city = activity.findViewById(R.id.SpinnerCity);
        // A city position above 0 means a real city, not "Select city", is chosen, so both the
        // profile and its state's city list have arrived.
        TestSupport.waitUntil(() -> "Meena Iyer".equals(text(activity, R.id.EdtName)) && city.getSelectedItemPosition() > 0);
        return activity;
    }

    private static void pickPicture(NavigationActivity activity) {
        activity.findViewById(R.id.AddImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The quality argument has no effect for PNG, which is lossless.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // A BitmapDrawable shows that the picked stream was decoded and put into the image view.
        assertTrue(((ImageView) activity.findViewById(R.id.AddImage)).getDrawable() instanceof BitmapDrawable);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String selected(Activity activity, int id) {
        // String.valueOf gives "null" for an empty selection instead of throwing.
        return String.valueOf(((Spinner) activity.findViewById(id)).getSelectedItem());
    }

    private static String items(Spinner spinner) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // The comma is added only before items after the first, so there is no trailing comma.
            sb.append(i > 0 ? "," : "").append(spinner.getItemAtPosition(i));
        }
        return sb.toString();
    }
}
