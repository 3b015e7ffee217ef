/*
 * Hands every caller the same Volley queue, created on the application context so it outlives
 * screens; requests go in through addToRequestQueue.
 */
package com.fendatia.android.medneeds.utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley RequestQueue.
 */
public class MySingleton {

    private static MySingleton mInstance;
    private final Context mCtx;
    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        mCtx = context;
        // Volley.newRequestQueue starts the queue as it builds it.
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized MySingleton getInstance(Context context) {
        // Made again only if the application changes (a new one per test run).
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            if (mInstance != null) {
                // The old queue is stopped before it is replaced so its worker threads don't keep
                // running beside the new one's.
                mInstance.requestQueue.stop();
            }
            mInstance = new MySingleton(context.getApplicationContext());
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }
}
