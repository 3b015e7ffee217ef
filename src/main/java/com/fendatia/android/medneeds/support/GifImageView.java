/*
 * Animates a GIF resource by decoding it into a Movie and drawing the frame picked by elapsed
 * time; when decoding fails or gives no size it shows the resource as a plain image through
 * ImageView. onDraw invalidates the view each time it draws, which keeps frames coming.
 */
package com.fendatia.android.medneeds.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that plays a GIF resource with android.graphics.Movie. When the GIF can't be decoded
 * it shows the resource as a still image.
 */
public class GifImageView extends ImageView {

    private Movie movie;
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifImageResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            // No native GIF decoder (e.g. on a JVM test host).
            movie = null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // A zero-sized movie counts as a failed decode: clearing it sends measuring and drawing
        // back to ImageView's own paths.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            setImageResource(resId);
            return;
        }
        // Movie draws only on a software canvas on older devices.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A GIF reporting no duration gets one second so the modulo below never divides by zero;
        // for example 2500 ms after start with a 1000 ms duration shows the frame at 500.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));

        // The same factor on both axes keeps the aspect ratio: a 100x50 GIF in a 300x300 view
        // scales by 3, is drawn 300x150 and is shifted 75 down to centre it.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        invalidate();
    }
}
