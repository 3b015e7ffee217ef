package com.fendatia.android.medneeds;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fendatia.android.medneeds.dialog.SpotsDialog;

/**
 * Base for activities that need the loading dialog, the same one BaseFragment shows. The dialog is
 * built on first use.
 */
public class BaseActivity extends AppCompatActivity {

    private AlertDialog alertDialog;

    protected void showpDialog() {
        if (alertDialog == null) {
            alertDialog = new SpotsDialog.Builder().setContext(this).build();
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    protected void hidepDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
