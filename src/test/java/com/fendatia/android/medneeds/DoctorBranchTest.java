/*
 * Tests walk the doctor branch: category search, then sub-categories, then the doctor list, then a
 * profile. Each screen is started directly with string extras, and the tests check its title, its
 * row count as search text is typed, row texts, and the extras handed to the next screen. start
 * signs in and builds the activity. listOf waits for an exact row count, text reads a row's
 * TextView, and type writes into the search field.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorBranchTest {

    /**
     * Extras come as name, value pairs. An odd count would read past the end of the array, since
     * index i + 1 is used without a bound check.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        TestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView listOf(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recylcerView);
        // Waiting for an exact count rather than any rows lets the filter finish before the
        // assertion. getChildCount counts only attached row views, so the expected rows must fit
        // on the screen.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The tests press no search button, so filtering must follow from the text change alone.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.EdtSearch)).setText(text);
    }

    @Test
    public void categoriesFilterByTitleAndOpenTheirSubCategories() {
        DoctorSearchActivity activity = start(DoctorSearchActivity.class, "ServiceCategoryName", "Doctors Category");
        assertEquals("Doctors Category", activity.getTitle().toString());
        // Four categories load before any search text is typed.
        listOf(activity, 4);

        type(activity, "xyz");
        // "xyz" matches nothing: the list drops to zero rows and the Empty view becomes visible.
        listOf(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Empty).getVisibility());
        // Upper-case "MEDICINE" still matches "General Medicine", so the filter ignores case.
        type(activity, "MEDICINE");
        RecyclerView list = listOf(activity, 1);
        assertEquals("General Medicine", text(list.getChildAt(0), R.id.TxtServiceCategoryName));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The category id travels as a String extra, "1", not as an int.
        assertEquals("1", next.getStringExtra("SearchServiceID"));
        assertEquals("General Medicine", next.getStringExtra("SearchServiceName"));
    }

    @Test
    public void subCategoriesFilterByTitleAndOpenTheirDoctors() {
        DoctorSubCategoryActivity activity = start(DoctorSubCategoryActivity.class,
                "SearchServiceID", "1", "SearchServiceName", "General Medicine");
        assertEquals("General Medicine", activity.getTitle().toString());
        // Two sub-categories exist under id "1". Lower-case "cardio" then narrows the list to
        // "Cardiologist".
        listOf(activity, 2);

        type(activity, "cardio");
        RecyclerView list = listOf(activity, 1);
        assertEquals("Cardiologist", text(list.getChildAt(0), R.id.TxtServiceCategoryName));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorServiceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("SearchServiceID"));
        assertEquals("Cardiologist", next.getStringExtra("SearchServiceName"));
    }

    @Test
    public void doctorListKeepsTheSpecialityAndOpensTheProfile() {
        DoctorServiceListActivity activity = start(DoctorServiceListActivity.class,
                "SearchServiceID", "1", "SearchServiceName", "General Physician");
        // The speciality name is kept in the "MyPref" preferences under "Title", where later
        // screens can read it.
        assertEquals("General Physician",
                activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("Title", null));
        RecyclerView list = listOf(activity, 2);

        View row = list.getChildAt(0);
        assertEquals("Dr. Kiran Shetty", text(row, R.id.TxtServiceName));
        assertEquals("MBBS, MD (General Medicine)", text(row, R.id.TxtServiceSpecialist));
        // The price is shown with the "Fees : " prefix added to the raw value.
        assertEquals("Fees : 500", text(row, R.id.TxtServicePrice));
        assertEquals("Shetty Family Clinic", text(row, R.id.TxtServiceHospital));
        assertEquals("Devaraja Mohalla, Mysuru, 570001", text(row, R.id.TxtServiceLocation));

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // Only the doctor's id, "101", is passed on. The profile screen loads everything else
        // itself.
        assertEquals("101", next.getStringExtra("ServiceListID"));
    }
}
