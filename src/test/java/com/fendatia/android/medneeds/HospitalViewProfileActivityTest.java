/*
 * Tests two profile screens: HospitalViewProfileActivity and OtherViewProfileActivity, each loaded
 * by an "OtherListID" extra. They check the shown fields, images hidden when empty, and the
 * intents fired by phone, WhatsApp, email, website and map taps. They also cover the
 * call-permission step and the booking dialog through to its success toast. open waits until a
 * chosen TextView has text, which marks the profile as loaded. startedBy clicks a view and takes
 * the next recorded intent. Together these let each test read the screen's answer to one tap at a
 * time.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HospitalViewProfileActivityTest {

    @Test
    public void showsTheProfileHidesEmptyImagesAndZooms() {
        // Id "201" has a map link and some images, so it covers the full profile.
        Activity activity = open(HospitalViewProfileActivity.class, "201", R.id.TxtName);
        assertEquals("Sunrise Multispeciality Hospital", text(activity, R.id.TxtName));
        assertEquals("Hospitals", text(activity, R.id.TxtSpecialist));
        assertEquals("0821-2466667", text(activity, R.id.TxtAdditional2));
        assertEquals("ICU, Emergency, Pharmacy", text(activity, R.id.TxtFacility));
        assertEquals("45 Hunsur Road", text(activity, R.id.TxtStreet));
        assertEquals("Mysuru, Karnataka, 570017", text(activity, R.id.TxtCity));
        assertEquals("24 hours", text(activity, R.id.TxtTiming));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImvHospitalTwo).getVisibility());
        // Images without a source are set to GONE, not INVISIBLE, so they take no space in the
        // layout.
        assertEquals(View.GONE, activity.findViewById(R.id.ImvHospitalThree).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ImvHospitalTen).getVisibility());

        // Tapping a shown image opens a dialog that holds the zoom view.
        activity.findViewById(R.id.ImvHospitalTwo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ImageZoom));
    }

    @Test
    public void numbersDialAndLinksOpen() {
        Activity activity = open(HospitalViewProfileActivity.class, "201", R.id.TxtName);
        // Mobile and additional numbers become tel: URIs built from the raw text.
        assertEquals("tel:9845066666", startedBy(activity, R.id.TxtMobile).getDataString());
        assertEquals("tel:0821-2466666", startedBy(activity, R.id.TxtAdditional1).getDataString());
        Intent dial = startedBy(activity, R.id.TxtAdditional2);
        // ACTION_DIAL only opens the dialer, so these taps need no call permission, unlike the
        // contact button.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0821-2466667", dial.getDataString());
        // Only the end of the WhatsApp URI is checked, because the part before the number is not
        // asserted.
        assertTrue(startedBy(activity, R.id.TxtWhatsapp).getDataString().endsWith("9845066666"));
        // The email tap is wrapped in a chooser. EXTRA_INTENT holds the mailto intent, whose
        // scheme-specific part is the bare address.
        Intent mail = startedBy(activity, R.id.TxtEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@sunrise.example", mail.getData().getSchemeSpecificPart());
        assertEquals("http://www.sunrise.example", startedBy(activity, R.id.TxtWebsite).getDataString());
    }

    @Test
    public void mapOpensTheLinkOrSaysItIsMissing() {
        Activity withMap = open(HospitalViewProfileActivity.class, "201", R.id.TxtName);
        Intent map = startedBy(withMap, R.id.btnMapLink);
        assertEquals("https://maps.example/?q=12.3100,76.6200", map.getDataString());
        // The map intent is bound to the Google Maps package, so it goes straight to that app
        // instead of a chooser.
        assertEquals("com.google.android.apps.maps", map.getPackage());

        // Id "202" has no map link. The tap gives a toast and starts nothing, and the first
        // hospital image is hidden as well.
        Activity withoutMap = open(HospitalViewProfileActivity.class, "202", R.id.TxtName);
        withoutMap.findViewById(R.id.btnMapLink).performClick();
        assertEquals("Location Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withoutMap).getNextStartedActivity());
        assertEquals(View.GONE, withoutMap.findViewById(R.id.ImvHospitalOne).getVisibility());
    }

    @Test
    public void contactAsksForThePermissionThenCalls() {
        Activity activity = open(HospitalViewProfileActivity.class, "201", R.id.TxtName);
        // Without CALL_PHONE the first tap only asks for the permission. Robolectric records that
        // request as a started activity with ACTION_REQUEST_PERMISSIONS.
        activity.findViewById(R.id.btnContactClinic).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same tap shows "Contact saved" and then places an
        // ACTION_CALL to the mobile number.
        activity.findViewById(R.id.btnContactClinic).performClick();
        TestSupport.waitUntil(() -> "Contact saved".equals(ShadowToast.getTextOfLatestToast()));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9845066666", call.getDataString());
    }

    @Test
    public void bookingIsStored() {
        Activity activity = open(HospitalViewProfileActivity.class, "203", R.id.TxtName);
        activity.findViewById(R.id.btnBookAppointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.TxtAppointmentDate)).setText("12-8-2030");
        ((Spinner) dialog.findViewById(R.id.SpinnerTime)).setSelection(9);
        Spinner minutes = dialog.findViewById(R.id.SpinnerMinute);
        // The minute values start at position 1 and end at "55".
        assertEquals("00", minutes.getItemAtPosition(1));
        assertEquals("55", minutes.getItemAtPosition(minutes.getCount() - 1));
        minutes.setSelection(1);
        ((Spinner) dialog.findViewById(R.id.SpinnerAMPM)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.EdtDescription)).setText("Blood test");
        // Spinner selection callbacks are posted to the main looper. Idling it makes them run
        // before the book button reads the chosen time.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnBookAppointment).performClick();
        TestSupport.waitUntil(() -> "Appointment booked successfully".equals(ShadowToast.getTextOfLatestToast()));
        // On success the dialog is dismissed, as well as the toast being shown.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherViewProfileLoadsContactsAndBooksWithItsTimePicker() {
        // Granting the permission up front lets the contact tap call at once, with no request
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity activity = open(OtherViewProfileActivity.class, "101", R.id.TxtServiceName);
        assertEquals("Dr. Kiran Shetty", text(activity, R.id.TxtServiceName));
        assertEquals("12 Sayyaji Rao Road, Devaraja Mohalla", text(activity, R.id.TxtServiceStreet));
        assertEquals("http://www.shettyclinic.example", startedBy(activity, R.id.TxtServiceWebsite).getDataString());

        activity.findViewById(R.id.btnContactClinic).performClick();
        TestSupport.waitUntil(() -> "Contact saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tel:0821-2411111", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btnBookAppointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View book = dialog.findViewById(R.id.btnBookAppointment);
        ((EditText) dialog.findViewById(R.id.EdtDescription)).setText("Fever");
        ((TextView) dialog.findViewById(R.id.TxtAppointmentDate)).setText("3-9-2030");
        // With no time set, booking is refused with the "Appointment Time" toast and the dialog
        // stays open.
        book.performClick();
        assertEquals("Appointment Time", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.TxtAppointmentTime)).setText("10:30 AM");
        book.performClick();
        TestSupport.waitUntil(() -> "Appointment booked successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    /** Signs in, stores the home row's title as the home screen does, starts the screen and waits for the profile. */
    private static Activity open(Class<? extends Activity> screen, String otherListId, int loadedView) {
        TestSupport.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .edit().putString("Title", "Hospitals").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("OtherListID", otherListId);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Which view marks "loaded" differs per screen: TxtName for hospitals, TxtServiceName for
        // other profiles.
        TestSupport.waitUntil(() -> text(activity, loadedView).length() > 0);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click started, or null if the click started nothing.
     */
    private static Intent startedBy(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
