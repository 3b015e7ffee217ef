package com.fendatia.android.medneeds.dialog;

import android.animation.TimeInterpolator;

/**
 * Fast at the start, almost still in the middle, fast again at the end: 0.5 + 4(t - 0.5)^3.
 */
public class HesitateInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float x = input - 0.5f;
        return 0.5f + 4f * x * x * x;
    }
}
