/*
 * Lets the signed-in user change their password. onCreateView shows the stored user id from
 * SharedPrefManager, and the update button runs UserChangePassword. That method checks the three
 * fields in order, then starts a background task that shows a loader which cannot be cancelled and
 * posts the old, new and confirm passwords plus the id. When the reply comes, the task dismisses
 * the loader and either replaces the frame with HomeFragment or shows the server's message. The id
 * travels through the TextView's text, so it is sent exactly as displayed.
 */
package com.fendatia.android.medneeds.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.ProgressLoadingMainActivity;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment {

    private TextView TxtUserId;
    private EditText etOldPass, etNewPass, etConPass;
    Button btnUpdate;

    private ProgressLoadingMainActivity mLoader;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        getActivity().setTitle("Change Password");

        // The id is read from the stored user and written into TxtUserId, and UserChangePassword
        // reads it back from there as the id to send.
        User usr = SharedPrefManager.getInstance(getContext()).getUser();

        TxtUserId = v.findViewById(R.id.TxtUserID);
        TxtUserId.setText(String.valueOf(usr.getId()));

        btnUpdate = v.findViewById(R.id.btnUpdate);
        etOldPass = v.findViewById(R.id.edt_old_pass);
        etNewPass = v.findViewById(R.id.edt_new_pass);
        etConPass = v.findViewById(R.id.edt_con_pass);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserChangePassword();
            }
        });


        return v;
    }

    /**
     * A new loader that cannot be cancelled is made per request and kept in mLoader so
     * onPostExecute can dismiss it.
     */
    private void displayLoader() {
        mLoader = new ProgressLoadingMainActivity();
        mLoader.setCancelable(false);
        mLoader.show(getActivity().getSupportFragmentManager(), "");
    }

    private void UserChangePassword() {
        // Passwords are not trimmed, so leading or trailing spaces are part of them and count
        // toward the length limits.
        final String oldpass = etOldPass.getText().toString();
        final String newpass = etNewPass.getText().toString();
        final String conpass = etConPass.getText().toString();
        final String userid = TxtUserId.getText().toString();

        if (TextUtils.isEmpty(oldpass)) {
            etOldPass.setError("Enter your old password");
            etOldPass.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(newpass)) {
            etNewPass.setError("Enter your new password");
            etNewPass.requestFocus();
            return;
        }

        // Together with the next check, this requires a new password of 6 to 20 characters: 21
        // fails here, 5 fails below, and both 6 and 20 pass.
        if (newpass.length() > 20) {
            etNewPass.setError("Password must be atleast 20 Characters");
            etNewPass.requestFocus();
            return;
        }

        if (newpass.length() < 6) {
            etNewPass.setError("Password must be atleast 6 Characters");
            etNewPass.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(conpass)) {
            etConPass.setError("Re-Enter Your Password");
            etConPass.requestFocus();
            return;
        }

        // Reads the field text again rather than the locals. With no trimming, the result is the
        // same as conpass.equals(newpass).
        if (!etConPass.getText().toString().equals(etNewPass.getText().toString())) {
            etConPass.setError("Passwords Do Not Match!");
            etConPass.requestFocus();
            return;
        }
        //if everything is fine
        class UserChangePassword extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shown on the main thread before doInBackground starts, so the loader is up for
                // the whole request.
                displayLoader();

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before parsing, so the loader closes even when the reply is not valid
                // JSON. The screen may have been rotated or put in the background, or this
                // fragment left, before the answer came.
                if (mLoader.isAdded()) {
                    mLoader.dismissAllowingStateLoss();
                }
                if (!isAdded()) {
                    return;
                }
                try {
                    //converting response to json object
                    JSONObject obj = new JSONObject(s);

                    //if no error in response
                    if (obj.getBoolean("status")) {
                        // On success a new HomeFragment replaces whatever is in R.id.frame, which
                        // removes this fragment. commitAllowingStateLoss lets the commit go
                        // through even after the activity has saved its state.
                        Fragment fragment = new HomeFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                        fragmentTransaction.replace(R.id.frame, fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        Toast.makeText(getContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {

                //creating request handler object
                RequestHandler requestHandler = new RequestHandler();

                //creating request parameters
                HashMap<String, String> params = new HashMap<>();
                // The field names opass, npass, cpass and id make up the POST body; the confirm
                // password is sent as well, even though it has already matched.
                params.put("opass", oldpass);
                params.put("npass", newpass);
                params.put("cpass", conpass);
                params.put("id", userid);

                //returing the response
                return requestHandler.sendPostRequest("https://api.example/api/changemypassword", params);
            }
        }

        new UserChangePassword().execute();
    }
}
