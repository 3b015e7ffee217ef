/*
 * Drives the news screen of NavigationActivity end to end under Robolectric. After signing in, it
 * opens the news menu item and checks that the empty view gives way to a filled list. It then
 * clicks the first row's share control and the row itself, and checks both resulting intents. The
 * open intent is replayed into a new NavigationProfile screen, NewsProfileActivity, so the same
 * item's title, upload time, description and image can be checked there.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void newsListSharesAndOpensTheItem() {
        TestSupport.signIn();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_news);
        // Runs the fragment transaction that the menu click queued, so the news views exist before
        // findViewById looks for them.
        activity.getSupportFragmentManager().executePendingTransactions();
        // A fresh screen shows the empty view until the answer arrives.
        View empty = activity.findViewById(R.id.LinearLayoutEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        RecyclerView list = activity.findViewById(R.id.recylcerView);
        // Rows appear only once the answer comes back, so the test waits for a child before
        // checking that the empty view is GONE.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, empty.getVisibility());
        View row = list.getChildAt(0);
        // The row shows the title with a "Title : " prefix, while the profile screen below shows
        // it without one.
        assertEquals("Title : Free health camp in Mysuru", text(row, R.id.TxtNewsTitle));

        row.findViewById(R.id.TxtShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the prefixed title and the prefixed description, joined by a newline.
        assertEquals("Title : Free health camp in Mysuru\nDescription : "
                + "A free check-up camp will be held at the town hall this Sunday.", share.getStringExtra(Intent.EXTRA_TEXT));

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsProfileActivity.class.getName(), open.getComponent().getClassName());
        // Building the profile from the captured intent shows that its extras alone are enough to
        // fill the detail screen.
        NewsProfileActivity profile = Robolectric.buildActivity(NewsProfileActivity.class, open).setup().get();
        assertEquals("Free health camp in Mysuru", text(profile.getWindow().getDecorView(), R.id.TxtNewsTitle));
        assertEquals("2024-03-02", text(profile.getWindow().getDecorView(), R.id.TxtNewsUploadTime));
        assertEquals("A free check-up camp will be held at the town hall this Sunday.",
                text(profile.getWindow().getDecorView(), R.id.TxtNewsDescription));
        ImageView image = profile.findViewById(R.id.NewsImage);
        // The image arrives later than the text, so the test ends only once the view holds a
        // drawable.
        TestSupport.waitUntil(() -> image.getDrawable() != null);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
