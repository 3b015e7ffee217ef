/*
 * Tests the offers and video screens opened from the drawer. open signs in, builds
 * NavigationActivity, picks the menu item and runs the pending transactions so the fragment's list
 * is present. An offer image tap opens a zoom dialog that its cancel button closes. A video row
 * starts VideoFullScreenActivity, and its WebView loads the link shown in that row.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaFragmentsTest {

    @Test
    public void offersListImagesAndTapShowsThemFullScreen() {
        RecyclerView list = open(R.id.nav_offers).findViewById(R.id.recylcerView);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        ImageView offer = list.getChildAt(0).findViewById(R.id.OfferImage);
        // The row exists before its image arrives, so the test waits for a drawable before
        // tapping.
        TestSupport.waitUntil(() -> offer.getDrawable() != null);

        offer.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ImageZoom));
        // Tapping the dialog's own cancel view dismisses it.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoRowOpensFullScreenPlayerWithItsLink() {
        NavigationActivity activity = open(R.id.nav_videos);
        RecyclerView list = activity.findViewById(R.id.recylcerView);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Video 1", ((TextView) row.findViewById(R.id.TxtVideoTitle)).getText().toString());
        String link = "https://video.example/embed/handwash";
        // The row shows the embed link as text, and the same link is expected in the player.
        assertEquals(link, ((TextView) row.findViewById(R.id.TxtVideoURL)).getText().toString());

        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), play.getComponent().getClassName());
        // The player is built from the recorded intent itself, so the extras the row put on it are
        // what the WebView receives.
        VideoFullScreenActivity player = Robolectric.buildActivity(VideoFullScreenActivity.class, play).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    private static NavigationActivity open(int menuId) {
        TestSupport.signIn();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(menuId);
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }
}
