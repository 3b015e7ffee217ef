/*
 * Collects a name, email, mobile number, message and a picked image for an advertisement, checks
 * them in order, then posts them as form fields to a server endpoint. The image comes back from
 * the picker intent into onActivityResult, which decodes it into profilePicture and sets
 * IMAGE_STATUS. UserSubmit reads the text fields, stops at the first failed check, encodes the
 * picture as Base64 into profile and starts a background task. The task shows the loading dialog
 * from BaseFragment, sends the request off the main thread, then parses the JSON reply on the main
 * thread to either open NavigationActivity or show the server's message.
 */
package com.fendatia.android.medneeds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fendatia.android.medneeds.NavigationActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.support.RequestHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseFragment.onViewCreated still runs on the view that onCreateView here returns, and it builds
 * the dialog that showpDialog and hidepDialog use.
 */
public class AdvertisementFragment extends BaseFragment {

    private EditText EdtName;
    private EditText EdtEmail;
    private EditText EdtMobile;
    private EditText EdtMessage;
    private Button btnSubmit;
    /**
     * These four are copied from the inputs in UserSubmit and later read by doInBackground on a
     * worker thread, so they hold the values from the latest submit press.
     */
    private String username;
    private String email;
    private String mobile;
    private String message;

    /**
     * KEY_USERNAME, KEY_EMAIL, KEY_MOBILE and KEY_IMAGE name fields of the POST body, while
     * KEY_MESSAGE is used to read the text of the reply.
     */
    private static final String KEY_USERNAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_IMAGE = "image";

    /**
     * Compared with trimmed input, so a field holding only spaces counts as empty.
     */
    private static final String KEY_EMPTY = "";
    /**
     * The request sends the message text under this name; the reply's text is read under
     * KEY_MESSAGE instead.
     */
    private static final String KEY_MSG = "msg";
    private static final String KEY_STATUS = "status";

    private ImageView AddImage;
    /**
     * profilePicture holds the last decoded pick, and profile holds its Base64 JPEG text, built
     * just before sending.
     */
    private Bitmap profilePicture;
    private String profile;
    /**
     * Starts false, so a submit made before any picture has decoded is refused with a toast.
     */
    private boolean IMAGE_STATUS = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_advertisement, container, false);
        getActivity().setTitle("Advertisement");

        EdtName = v.findViewById(R.id.EdtName);
        EdtEmail = v.findViewById(R.id.EdtEmail);
        EdtMobile = v.findViewById(R.id.EdtMobile);
        EdtMessage = v.findViewById(R.id.EdtMessage);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        AddImage = v.findViewById(R.id.AddImage);

        //on click AddImage to select profile image
        AddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_GET_CONTENT with an image type lets any app that offers images answer.
                // The value 1000 is the request code that onActivityResult checks to know the
                // result belongs to this pick.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1000);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSubmit();
            }
        });
        return v;
    }

    //method to convert image to string
    private void convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream stringOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail but gives the largest byte array, and that whole array
        // is held in memory before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stringOutputStream);
        byte[] imageByte = stringOutputStream.toByteArray();
        // Base64.DEFAULT wraps its output into lines, so the string that is sent contains line
        // breaks.
        profile = Base64.encodeToString(imageByte, Base64.DEFAULT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker gives a result other than RESULT_OK, or null data, and either one
        // leaves the previous picture and IMAGE_STATUS as they were.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {

            // If the stream cannot be opened, the catch leaves IMAGE_STATUS as it was; a file that
            // is no picture decodes to null and counts as none picked.
            try {
                Uri uri = data.getData();
                InputStream stream = getActivity().getContentResolver().openInputStream(uri);
                profilePicture = BitmapFactory.decodeStream(stream);
                stream.close();
                // When decoding gives null, the preview is cleared, which matches IMAGE_STATUS
                // turning false on the next line.
                AddImage.setImageBitmap(profilePicture);
                IMAGE_STATUS = profilePicture != null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //method to submit data
    private void UserSubmit() {
        // Trimming means " Ann " is sent as "Ann", and a field of blanks fails the empty checks
        // below.
        username = EdtName.getText().toString().trim();
        email = EdtEmail.getText().toString().trim();
        mobile = EdtMobile.getText().toString().trim();
        message = EdtMessage.getText().toString().trim();

        // The checks run in form order and return at the first failure, so only one field shows an
        // error at a time. For example, an empty name together with a bad email marks only the
        // name.
        if (KEY_EMPTY.equals(username)) {
            EdtName.setError("Username cannot be empty");
            EdtName.requestFocus();
            return;
        }
        if (KEY_EMPTY.equals(email)) {
            EdtEmail.setError("Email cannot be empty");
            EdtEmail.requestFocus();
            return;
        }
        //checking if the email is valid or not
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EdtEmail.setError("Enter a valid email");
            EdtEmail.requestFocus();
            return;
        }

        if (KEY_EMPTY.equals(mobile)) {
            EdtMobile.setError("Mobile no cannot be empty");
            EdtMobile.requestFocus();
            return;
        }
        if (KEY_EMPTY.equals(message)) {
            EdtMessage.setError("Message cannot be empty");
            EdtMessage.requestFocus();
            return;
        }

        // The picture is encoded here on the main thread before the task starts, so doInBackground
        // only reads the finished profile string.
        if (!IMAGE_STATUS) {
            Toast.makeText(getContext(), "Select A Profile Picture", Toast.LENGTH_SHORT).show();
            return;
        } else {
            convertBitmapToString(profilePicture);
        }


        //if everything is fine

        class UserSubmit extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the dialog is showing before
                // the request leaves.
                showpDialog();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // Dismissed before the context check, so the dialog is closed even when the screen
                // has gone.
                hidepDialog();
                // The user may have left this screen before the answer came.
                if (getContext() == null) {
                    return;
                }
                try {
                    // The reply must be JSON with a boolean "status" and a string "message".
                    // Anything else ends in the catch, which tells the user the server failed.
                    JSONObject obj = new JSONObject(s);

                    if (obj.getBoolean(KEY_STATUS)) {
                        // On success NavigationActivity is started on top of the current activity;
                        // the server's message is shown in both branches.
                        Intent intent = new Intent(getContext(), NavigationActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), obj.getString(KEY_MESSAGE), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), obj.getString(KEY_MESSAGE), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Runs on a worker thread, which keeps the network call off the UI thread.
                RequestHandler requestHandler = new RequestHandler();

                HashMap<String, String> prms = new HashMap<>();
                prms.put(KEY_USERNAME, username);
                prms.put(KEY_EMAIL, email);
                prms.put(KEY_MOBILE, mobile);
                prms.put(KEY_MSG, message);
                prms.put(KEY_IMAGE, profile);

                // The reply text is handed to onPostExecute on the main thread.
                return requestHandler.sendPostRequest("https://api.example/api/createadvertisement", prms);
            }
        }

        new UserSubmit().execute();

    }

}
