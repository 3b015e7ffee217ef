/*
 * Tests the location picker. NavigationActivity's location menu item starts SearchLocationActivity
 * for a result, and typing filters its list. Tapping an entry finishes with RESULT_OK and the name
 * under "location", which becomes the action bar subtitle once it is fed back. The second test
 * checks that the back image finishes with RESULT_CANCELED.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    @Test
    public void typingFiltersAndTapReturnsLocationToNavigation() {
        TestSupport.signIn();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(navigation).clickMenuItem(R.id.nav_location);
        ShadowActivity.IntentForResult request = shadowOf(navigation).getNextStartedActivityForResult();
        assertEquals(SearchLocationActivity.class.getName(), request.intent.getComponent().getClassName());

        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, request.intent).setup().get();
        ListView list = search.findViewById(R.id.listview1);
        // The list fills only after the locations arrive, so the test waits for an adapter with at
        // least one item.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(items(list.getAdapter()).contains("Mysuru"));

        ((EditText) search.findViewById(R.id.edittext1)).setText("koc");
        // The wait covers both the adapter count and the laid-out children, because
        // performItemClick below needs the row view itself.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("Kochi", list.getAdapter().getItem(0));

        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("Kochi", result.getStringExtra("location"));

        // The result is handed back through receiveResult with the original request intent, so
        // NavigationActivity's result handling runs on it.
        shadowOf(navigation).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("Kochi", navigation.getSupportActionBar().getSubtitle());
    }

    @Test
    public void backFinishesWithoutAResult() {
        TestSupport.signIn();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        search.findViewById(R.id.imageView3).performClick();
        assertTrue(search.isFinishing());
        // No result was set, and an activity's default result code is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    private static String items(ListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is followed by a comma, so contains finds a name anywhere in the list.
            sb.append(adapter.getItem(i)).append(',');
        }
        return sb.toString();
    }
}
