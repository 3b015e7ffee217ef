/*
 * ImageView that, when its drawable reports a positive intrinsic width, measures itself at the
 * offered width and at a height that keeps the drawable's aspect ratio; otherwise it measures as a
 * normal ImageView.
 */
package com.fendatia.android.medneeds.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        // drawables without an intrinsic width cannot be scaled proportionally
        if (d != null && d.getIntrinsicWidth() > 0) {
            // Takes the size whatever the spec's mode is, and the height spec is never read on
            // this path.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer division truncates: a 400x300 drawable in a 1080-pixel width gives 1080 *
            // 300 / 400 = 810.
            final int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
