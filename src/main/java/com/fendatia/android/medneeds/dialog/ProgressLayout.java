/*
 * A FrameLayout that adds nothing to layout or drawing of its own; it only reports a spot count
 * through getSpotsCount, which is a constant five.
 */
package com.fendatia.android.medneeds.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the animated spots; the count is fixed.
 */
public class ProgressLayout extends FrameLayout {

    private static final int SPOTS_COUNT = 5;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the constant whatever number of children this layout holds.
     */
    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
