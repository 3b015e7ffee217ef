/*
 * Walks the other-services branch under Robolectric, from a home row through the category and
 * sub-category screens to the service list. Each screen has a search box that filters its rows.
 * The list's profile, contact and booking actions are also tested. Each screen is built from the
 * intent the previous one started, so the extras and the "Title" value in the "Pref" preferences
 * carry the choice forward. The helpers share one pattern: rows waits for an exact child count,
 * clickRow returns the next started intent, and choose idles the main looper after a spinner
 * selection.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.MyAppointmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherBranchTest {

    @Test
    public void homeRowOneLeadsThroughFilteredCategoriesAndSubCategoriesToTheList() {
        TestSupport.signIn();
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView homeList = home.findViewById(R.id.recylcerView);
        // The test clicks position 1, the second home item, so it needs at least two children.
        TestSupport.waitUntil(() -> homeList.getChildCount() > 1);
        homeList.getChildAt(1).performClick();
        Intent toCategories = shadowOf(home).getNextStartedActivity();
        assertEquals(OtherServiceCategorySearchActivity.class.getName(), toCategories.getComponent().getClassName());
        // The home click stores the row's name under "Title" in "Pref", and the service list later
        // shows this value on its hospital line.
        assertEquals("Hospitals", home.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("Title", null));

        Activity categories = Robolectric.buildActivity(OtherServiceCategorySearchActivity.class, toCategories).setup().get();
        assertEquals(Arrays.asList("Multi-speciality Hospitals", "Maternity Hospitals"), titles(categories, 2));
        ((EditText) categories.findViewById(R.id.EdtSearch)).setText("MULTI");
        // Filtering ignores case: "MULTI" keeps only "Multi-speciality Hospitals", and "private"
        // below keeps "Private Hospitals".
        assertEquals(Arrays.asList("Multi-speciality Hospitals"), titles(categories, 1));
        Intent toSubCategories = clickRow(categories, 0);
        assertEquals(OtherSubCategoryActivity.class.getName(), toSubCategories.getComponent().getClassName());

        Activity subCategories = Robolectric.buildActivity(OtherSubCategoryActivity.class, toSubCategories).setup().get();
        // The sub-category screen takes its title from the category chosen on the screen before.
        assertEquals("Multi-speciality Hospitals", subCategories.getTitle().toString());
        assertEquals(Arrays.asList("Private Hospitals", "Government Hospitals"), titles(subCategories, 2));
        ((EditText) subCategories.findViewById(R.id.EdtSearch)).setText("private");
        assertEquals(Arrays.asList("Private Hospitals"), titles(subCategories, 1));
        Intent toList = clickRow(subCategories, 0);
        assertEquals(OtherServiceCategoryListActivity.class.getName(), toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(OtherServiceCategoryListActivity.class, toList).setup().get();
        View row = rows(list, 1).getChildAt(0);
        assertEquals("Sunrise Multispeciality Hospital", text(row, R.id.TxtOtherServiceTitle));
        // This line shows the "Title" value stored in "Pref" by the home click, not the service's
        // own name.
        assertEquals("Hospitals", text(row, R.id.TxtOtherServiceHospital));
        assertEquals("Mysuru, Karnataka, 570017", text(row, R.id.TxtOtherServiceLocation));
        row.findViewById(R.id.btnViewProfile).performClick();
        Intent toProfile = shadowOf(list).getNextStartedActivity();
        assertEquals(HospitalViewProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        // The profile is reached through the service's id, passed as the string extra
        // "OtherListID".
        assertEquals("201", toProfile.getStringExtra("OtherListID"));

        ((EditText) list.findViewById(R.id.EdtSearch)).setText("nothing like this");
        // A search that matches nothing must leave zero rows, and then the Empty view is shown.
        rows(list, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.Empty).getVisibility());
    }

    @Test
    public void homeRowsPastTheEighthOpenTheirOwnCategories() {
        TestSupport.signIn();
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView homeList = home.findViewById(R.id.recylcerView);
        // The test waits on the adapter's item count rather than on children, because a
        // RecyclerView lays out only the rows that fit on screen.
        TestSupport.waitUntil(() -> homeList.getAdapter() != null && homeList.getAdapter().getItemCount() == 10);
        homeList.scrollToPosition(9);
        // The holder for position 9 exists only after a layout pass following the scroll, hence
        // the second wait.
        TestSupport.waitUntil(() -> homeList.findViewHolderForAdapterPosition(9) != null);
        homeList.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent toCategories = shadowOf(home).getNextStartedActivity();
        // The tenth home row passes "10" and its name as extras and also stores that name under
        // "Title".
        assertEquals("10", toCategories.getStringExtra("SearchServiceID"));
        assertEquals("Home Nursing", toCategories.getStringExtra("ServiceCategoryName"));
        assertEquals("Home Nursing", home.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("Title", null));
    }

    @Test
    public void contactClinicSavesTheContactThenAsksForThePermissionOrCalls() {
        Activity list = openList();
        View row = rows(list, 1).getChildAt(0);
        row.findViewById(R.id.btnContactClinic).performClick();
        // Without CALL_PHONE, the click only requests the permission. Robolectric records the
        // request as a started ACTION_REQUEST_PERMISSIONS intent, and the assertNull shows that no
        // call intent follows it.
        TestSupport.waitUntil(() -> shadowOf(list).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(list).getNextStartedActivity().getAction());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Granting the permission on the application shadow lets the second click go straight to
        // saving the contact and calling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.btnContactClinic).performClick();
        TestSupport.waitUntil(() -> "Contact saved".equals(ShadowToast.getTextOfLatestToast()));
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9845066666", call.getDataString());
    }

    @Test
    public void bookingDialogRefusesEachMissingChoiceThenBooks() {
        Activity list = openList();
        View row = rows(list, 1).getChildAt(0);
        row.findViewById(R.id.btnBookAppointment).performClick();
        // The booking form is the latest dialog, and its book button is looked up inside that
        // dialog rather than in the row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View book = dialog.findViewById(R.id.btnBookAppointment);

        // Each click with one choice missing shows a toast naming it, in the order date, time,
        // minutes, AM/PM. The reason field instead reports through setError.
        book.performClick();
        assertEquals("Appointment Date", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.TxtAppointmentDate)).setText("5-3-2030");
        book.performClick();
        assertEquals("Select Time", ShadowToast.getTextOfLatestToast());
        choose(dialog, R.id.SpinnerTime, 10);
        book.performClick();
        assertEquals("Select Minutes", ShadowToast.getTextOfLatestToast());
        choose(dialog, R.id.SpinnerMinute, 6);
        book.performClick();
        assertEquals("Select AM/PM", ShadowToast.getTextOfLatestToast());
        choose(dialog, R.id.SpinnerAMPM, 1);
        book.performClick();
        EditText reason = dialog.findViewById(R.id.EdtDescription);
        assertEquals("Enter for Reason", reason.getError().toString());

        reason.setText("Knee pain");
        book.performClick();
        // A complete form hides the book button and shows the row's contact button at once, before
        // the success toast arrives.
        assertEquals(View.GONE, book.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnContactClinic).getVisibility());
        TestSupport.waitUntil(() -> "Appointment booked successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // A new NavigationActivity is opened on the appointments screen to confirm that the
        // booking is listed.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(nav).clickMenuItem(R.id.nav_appointments);
        nav.getSupportFragmentManager().executePendingTransactions();
        RecyclerView appointments = nav.findViewById(R.id.recylcerView);
        // Checking the adapter type ensures the appointments fragment has replaced the home list,
        // which uses the same recylcerView id.
        TestSupport.waitUntil(() -> appointments.getAdapter() instanceof MyAppointmentAdapter
                && appointments.getAdapter().getItemCount() > 0);
        // The new appointment is expected to be last, so the list scrolls to the end and reads the
        // last laid-out child.
        appointments.scrollToPosition(appointments.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> appointments.getChildCount() > 0);
        View last = appointments.getChildAt(appointments.getChildCount() - 1);
        assertEquals("Knee pain", text(last, R.id.TxtAppointmentReason));
        assertEquals("Appointment with Sunrise Multispeciality Hospital", text(last, R.id.TxtAppointmentDoctorName));
    }

    /**
     * Opens the service list directly, as the sub-category screen would: "Title" is set in "Pref",
     * and the intent carries SearchServiceID "1" and SearchServiceName. commit writes
     * synchronously, so the value is there when the activity starts.
     */
    private static Activity openList() {
        TestSupport.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .edit().putString("Title", "Hospitals").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherServiceCategoryListActivity.class)
                .putExtra("SearchServiceID", "1").putExtra("SearchServiceName", "Private Hospitals");
        return Robolectric.buildActivity(OtherServiceCategoryListActivity.class, intent).setup().get();
    }

    private static List<String> titles(Activity activity, int count) {
        RecyclerView list = rows(activity, count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(text(list.getChildAt(i), R.id.TxtServiceCategoryName));
        return out;
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recylcerView);
        // Requiring an adapter stops a wanted count of 0 from matching before the list has loaded
        // at all.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    private static Intent clickRow(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recylcerView)).getChildAt(position).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void choose(Dialog dialog, int spinnerId, int position) {
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper delivers the spinner's selection callback before the next book
        // click reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
