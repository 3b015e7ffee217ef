/*
 * Asks the package manager for the launch intent, starts that activity with Robolectric after
 * TestSupport.startBackend, and draws its window into an ARGB bitmap saved as PNG. NATIVE graphics
 * mode is what makes the drawing produce real pixels. The qualifiers fix the screen size, which
 * sets the picture's width and height.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command, not a test of the suite: starts the app from its launcher intent against the
 * backend's stand-in and writes a picture of the first screen to target/launcher.png.
 * Run: mvn test -Dtest=LauncherScreenshot
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LauncherScreenshot {

    @Test
    public void startFromTheLauncher() throws Exception {
        TestSupport.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the run stops here in that case.
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display size, so the picture has
        // that size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target/launcher.png"))) {
            // PNG is lossless, so the quality value 100 is ignored. The relative path resolves
            // against the working directory of the test run.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + activity.getClass().getSimpleName() + "; picture: target/launcher.png");
    }
}
