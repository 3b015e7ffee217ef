package com.fendatia.android.medneeds.dialog;

import android.content.Context;
import android.view.View;

/**
 * A spot moved across its parent: xFactor 0 to 1 moves it from 0 to target pixels.
 */
public class AnimatedView extends View {

    private int target;
    private float xFactor;

    public AnimatedView(Context context) {
        super(context);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public float getXFactor() {
        return xFactor;
    }

    public void setXFactor(float xFactor) {
        this.xFactor = xFactor;
        setTranslationX(target * xFactor);
    }
}
