/*
 * Tests the drawer of NavigationActivity: each menu item shows its fragment in R.id.frame, and the
 * location item starts an activity instead. Further tests check the home list, the magazine list
 * with its PDF download, and the appointment list for the signed-in user. open builds a fresh
 * activity per call and does no sign-in, so every test stores a user first. loadedList waits for
 * an adapter and at least one row.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.fragment.AdvertisementFragment;
import com.fendatia.android.medneeds.fragment.ChangePasswordFragment;
import com.fendatia.android.medneeds.fragment.HealthMagazineFragment;
import com.fendatia.android.medneeds.fragment.HomeFragment;
import com.fendatia.android.medneeds.fragment.MyAppointmentFragment;
import com.fendatia.android.medneeds.fragment.NewsFragment;
import com.fendatia.android.medneeds.fragment.OfferFragment;
import com.fendatia.android.medneeds.fragment.ProfileFragment;
import com.fendatia.android.medneeds.fragment.VideoGalleryFragment;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private static NavigationActivity open(int menuItem) {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(menuItem);
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static RecyclerView loadedList(NavigationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recylcerView);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void homeListsCategoriesAndRowZeroOpensDoctorSearch() {
        TestSupport.signIn();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // With no menu click, the activity starts on HomeFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);

        // Row 0 of the home list leads to DoctorSearchActivity.
        loadedList(activity).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuOpensEveryScreen() {
        TestSupport.signIn();
        // items and screens are paired by index. A new menu item needs its fragment class at the
        // same position in screens.
        int[] items = {R.id.nav_news, R.id.nav_offers, R.id.nav_videos, R.id.nav_magazine, R.id.nav_appointments,
                R.id.nav_profile, R.id.nav_password, R.id.nav_advertisement, R.id.nav_home};
        Class<?>[] screens = {NewsFragment.class, OfferFragment.class, VideoGalleryFragment.class,
                HealthMagazineFragment.class, MyAppointmentFragment.class, ProfileFragment.class,
                ChangePasswordFragment.class, AdvertisementFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Each item is opened on a new activity, so every screen is reached from a fresh start
            // rather than from the one before.
            Fragment shown = open(items[i]).getSupportFragmentManager().findFragmentById(R.id.frame);
            assertEquals(screens[i], shown.getClass());
        }
        // The location item starts SearchLocationActivity rather than replacing the fragment.
        Intent location = shadowOf(open(R.id.nav_location)).getNextStartedActivity();
        assertEquals(SearchLocationActivity.class.getName(), location.getComponent().getClassName());
    }

    @Test
    public void healthMagazineListsMagazinesAndDownloadOpensThePdf() {
        TestSupport.signIn();
        NavigationActivity activity = open(R.id.nav_magazine);
        View row = loadedList(activity).getChildAt(0);
        assertEquals("Healthy Heart", ((TextView) row.findViewById(R.id.Topic)).getText().toString());

        row.findViewById(R.id.Download).performClick();
        // The PDF viewer is started through the application, so its intent is recorded on the
        // application's shadow, not the activity's.
        Intent pdf = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The download opens the file's full URL with ACTION_VIEW.
        assertEquals(Uri.parse("http://backend.example/uploads/magazine_heart.pdf"), pdf.getData());
    }

    @Test
    public void myAppointmentsListsTheSignedInUsersBookings() {
        TestSupport.signIn(new User(2, "ravi@example.com", "9847012345"));
        HashMap<String, String> booking = new HashMap<>();
        booking.put("a_date", "20-1-2027");
        booking.put("a_time", "10:30 AM");
        booking.put("a_reason", "Yearly check");
        booking.put("a_doctor", "101");
        booking.put("a_user", "2");
        // The booking is posted directly before the screen opens, so the list has a row. a_user
        // "2" matches the signed-in user's id, and a_doctor "101" is Dr. Kiran Shetty.
        new RequestHandler().sendPostRequest("http://medical-directory.example/api/bookappoiment", booking);

        NavigationActivity activity = open(R.id.nav_appointments);
        View row = loadedList(activity).getChildAt(0);
        TextView bookedFor = row.findViewById(R.id.TxtUserName);
        // The patient's name fills in after the row appears, so the test waits for it before
        // comparing.
        TestSupport.waitUntil(() -> bookedFor.getText().length() > 0);
        assertEquals("Booked For : Ravi Menon", bookedFor.getText().toString());
        assertEquals("Appointment with Dr. Kiran Shetty",
                ((TextView) row.findViewById(R.id.TxtAppointmentDoctorName)).getText().toString());
        assertEquals("Yearly check", ((TextView) row.findViewById(R.id.TxtAppointmentReason)).getText().toString());
        // Time and date are joined as "time, date", for example "10:30 AM, 20-1-2027".
        assertEquals("10:30 AM, 20-1-2027", ((TextView) row.findViewById(R.id.TxtAppointmentTime)).getText().toString());
    }
}
