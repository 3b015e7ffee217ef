package com.fendatia.android.medneeds.utility;

import android.widget.Spinner;

public class Utils {

    /**
     * Position of the first spinner item whose text equals value, ignoring case; 0 if none does.
     */
    public static int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }
}
