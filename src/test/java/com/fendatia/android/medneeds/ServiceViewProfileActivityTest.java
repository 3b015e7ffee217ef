/*
 * Tests the doctor profile screen, ServiceViewProfileActivity, for doctor 101 under Robolectric.
 * It covers the text fields, the visible photo slots and the URLs Glide was asked for, the zoom
 * dialog, and the dial, email, website, WhatsApp and map links. It also covers the contact-clinic
 * permission flow and the booking dialog. openDoctor101 prepares what the screen reads and waits
 * for the name to load. The last test books an appointment and finds it by a unique reason in a
 * new NavigationActivity's My Appointments fragment.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.fragment.MyAppointmentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceViewProfileActivityTest {

    /**
     * Each checked image URL is this base followed by a file name.
     */
    private static final String UPLOADS = "http://medical-directory.example/uploads/";

    /** Opens doctor 101's profile as DoctorServiceListActivity leaves things: "Title" in MyPref, "ServiceListID". */
    private static ServiceViewProfileActivity openDoctor101() {
        TestSupport.signIn();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPref", 0).edit().putString("Title", "General Physician").commit();
        Intent intent = new Intent(app, ServiceViewProfileActivity.class).putExtra("ServiceListID", "101");
        ServiceViewProfileActivity activity = Robolectric.buildActivity(ServiceViewProfileActivity.class, intent).setup().get();
        // A non-empty name field is taken as the sign that the profile has loaded.
        TestSupport.waitUntil(() -> text(activity, R.id.TxtServiceName).length() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(ServiceViewProfileActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Glide keeps its request, whose text names the loaded URL, in the view's tag. */
    private static String glideRequest(View view) {
        // String.valueOf turns a missing tag into "null", so a URL check fails instead of
        // throwing.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static Intent click(ServiceViewProfileActivity activity, int id) {
        activity.findViewById(id).performClick();
        // A link click is judged by the next intent the activity started, which this call also
        // removes from the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog openBooking(ServiceViewProfileActivity activity) {
        activity.findViewById(R.id.btnBookAppointment).performClick();
        // The booking form is read as the latest AlertDialog, not through ShadowDialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(AlertDialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // Idling the main looper runs the selection listener, so the choice is recorded before the
        // next booking click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String bookAndToast(AlertDialog dialog) {
        // Clearing toasts first lets a click that shows no toast return null, which the last
        // booking check relies on.
        ShadowToast.reset();
        dialog.findViewById(R.id.btnBookAppointment).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheDoctorItsPhotosAndLinks() {
        ServiceViewProfileActivity activity = openDoctor101();
        // Each pair holds the expected text and the view id name. The name is resolved at run time
        // with getIdentifier and also serves as the assertion message.
        String[][] shown = {
                {"Dr. Kiran Shetty MBBS, MD", "TxtServiceName"}, {"General Physician", "TxtServiceSpecialist"},
                {"9845011111", "TxtServiceWhatsapp"}, {"MBBS, MD", "TxtServiceEducation"}, {"12", "TxtServiceExperience"},
                {"kiran.shetty@example.com", "TxtServiceEmail"}, {"www.shettyclinic.example", "TxtServiceWebsite"},
                {"9845011111", "TxtMobileOne"}, {"0821-2411111", "TxtMobileSecond"}, {"9845011112", "TxtMobileThird"},
                {"Fees : 500", "TxtConsultationFee"}, {"Shetty Family Clinic", "TxtServiceHospital"},
                {"Shetty Family Clinic", "TxtServiceHospital2"}, {"Shetty Family Clinic", "TxtServiceConsultIn"},
                {"12 Sayyaji Rao Road, Devaraja Mohalla", "TxtServiceStreet"},
                {"Mysuru, Karnataka, 570001", "TxtServiceCity"}, {"Fever, Diabetes, Blood Pressure", "TxtServiceList"},
                {"Mon-Sat 9:00 AM - 1:00 PM", "TxtServiceTiming"},
                {"Family physician with twelve years of practice.", "TxtServiceDescription"}};
        for (String[] s : shown) {
            int id = activity.getResources().getIdentifier(s[1], "id", activity.getPackageName());
            assertEquals(s[1], s[0], text(activity, id));
        }

        // Photos 1-3 are set, 4-10 empty and hidden; slot one loads d_photo1, slot two d_photo2.
        int[] slots = {R.id.ImvServiceOne, R.id.ImvServiceTwo, R.id.ImvServiceThree, R.id.ImvServiceFour,
                R.id.ImvServiceFive, R.id.ImvServiceSix, R.id.ImvServiceSeven, R.id.ImvServiceEight,
                R.id.ImvServiceNine, R.id.ImvServiceTen};
        for (int i = 0; i < slots.length; i++) {
            // Slots one to three (i below 3) must be VISIBLE, and the rest GONE.
            assertEquals("slot " + (i + 1), i < 3 ? View.VISIBLE : View.GONE, activity.findViewById(slots[i]).getVisibility());
        }
        assertTrue(glideRequest(activity.findViewById(R.id.ImvServiceImage)).contains(UPLOADS + "doc101.jpg"));
        assertTrue(glideRequest(activity.findViewById(R.id.ImvServiceOne)).contains(UPLOADS + "doc101_a.jpg"));
        assertTrue(glideRequest(activity.findViewById(R.id.ImvServiceTwo)).contains(UPLOADS + "doc101_b.jpg"));

        // Tapping photo two opens a zoom dialog that loads the same URL; its cancel view closes
        // it.
        activity.findViewById(R.id.ImvServiceTwo).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(glideRequest(zoom.findViewById(R.id.ImageZoom)).contains(UPLOADS + "doc101_b.jpg"));
        zoom.findViewById(R.id.cancel).performClick();
        assertFalse(zoom.isShowing());

        Intent dial = click(activity, R.id.TxtMobileThird);
        // Action and data are joined into one string, so a mismatch in either shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:9845011112", dial.getAction() + " " + dial.getDataString());
        // The email click starts an intent that carries the mail intent in EXTRA_INTENT, as a
        // chooser does.
        Intent email = click(activity, R.id.TxtServiceEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("kiran.shetty@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("http://www.shettyclinic.example", click(activity, R.id.TxtServiceWebsite).getDataString());
        // Only the end of the data is checked, since the link is built around the number.
        assertTrue(click(activity, R.id.TxtServiceWhatsapp).getDataString().endsWith("9845011111"));
        Intent map = click(activity, R.id.btnMapLink);
        assertEquals(Intent.ACTION_VIEW + " http://maps.example/?q=12.3052,76.6552", map.getAction() + " " + map.getDataString());
    }

    @Test
    public void contactClinicAsksForCallPermissionThenCalls() {
        ServiceViewProfileActivity activity = openDoctor101();
        activity.findViewById(R.id.btnContactClinic).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Every intent started before the grant is drained, and none of them may be ACTION_CALL.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.btnContactClinic).performClick();
        // peek waits for the call intent without consuming it, so getNextStartedActivity still
        // returns it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The clinic call uses the second number shown, not the first mobile number.
        assertEquals("tel:0821-2411111", call.getDataString());
        assertEquals("Contact saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingRefusesEachMissingChoice() {
        AlertDialog dialog = openBooking(openDoctor101());
        // Each click reports the first missing choice, in the order date, time, minutes, AM/PM.
        assertEquals("Appointment Date", bookAndToast(dialog));
        ((TextView) dialog.findViewById(R.id.TxtAppointmentDate)).setText("15-8-2030");
        assertEquals("Select Time", bookAndToast(dialog));
        choose(dialog, R.id.SpinnerTime, 3);
        assertEquals("Select Minutes", bookAndToast(dialog));
        choose(dialog, R.id.SpinnerMinute, 6);
        assertEquals("Select AM/PM", bookAndToast(dialog));
        choose(dialog, R.id.SpinnerAMPM, 2);
        // With every spinner set, no toast appears: the empty reason becomes an error on its
        // field, and the dialog stays open.
        assertNull(bookAndToast(dialog));
        assertEquals("Enter for Reason", ((EditText) dialog.findViewById(R.id.EdtDescription)).getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void bookedAppointmentShowsAmongMyAppointments() {
        ServiceViewProfileActivity activity = openDoctor101();
        AlertDialog dialog = openBooking(activity);
        // System.nanoTime makes the reason unique, so the row found later is this booking and not
        // one from an earlier run.
        String reason = "Blood pressure review " + System.nanoTime();
        ((TextView) dialog.findViewById(R.id.TxtAppointmentDate)).setText("15-8-2030");
        choose(dialog, R.id.SpinnerTime, 3);
        choose(dialog, R.id.SpinnerMinute, 7);
        choose(dialog, R.id.SpinnerAMPM, 2);
        ((EditText) dialog.findViewById(R.id.EdtDescription)).setText(reason);
        // Time position 3, minute position 7 and AM/PM position 2 show later as "3:30 PM,
        // 15-8-2030".
        dialog.findViewById(R.id.btnBookAppointment).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        assertEquals("Appointment booked successfully", ShadowToast.getTextOfLatestToast());

        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(nav).clickMenuItem(R.id.nav_appointments);
        // Idling the main looper runs the fragment transaction started by the menu click.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = nav.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(shown instanceof MyAppointmentFragment);
        RecyclerView list = shown.getView().findViewById(R.id.recylcerView);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list scrolls to its end, where the new booking is expected. The wait then searches
        // every laid-out row for the reason, because the exact position is unknown. row is a
        // one-element array so the lambda can set it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View[] row = new View[1];
        TestSupport.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (reason.equals(text(list.getChildAt(i), R.id.TxtAppointmentReason))) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        assertEquals("Appointment with Dr. Kiran Shetty", text(row[0], R.id.TxtAppointmentDoctorName));
        assertEquals("3:30 PM, 15-8-2030", text(row[0], R.id.TxtAppointmentTime));
    }
}
