/*
 * Builds an AlertDialog whose whole content is the inflated dmax_spots_dialog layout; setContext
 * has to be called before build, since build hands the stored context to AlertDialog.Builder.
 */
package com.fendatia.android.medneeds.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fendatia.android.medneeds.R;

/**
 * The loading dialog: "Loading..." over a spinning progress bar.
 */
public class SpotsDialog {

    public static class Builder {

        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setView(R.layout.dmax_spots_dialog).create();
        }
    }
}
