/*
 * Shows one provider's profile, lets the user open their links and photos, and lets them record a
 * contact and call or book an appointment. onCreate reads the profile id from the launching
 * intent, puts the logged-in user's id into TxtUserId, binds the views through init and wires the
 * button and image listeners. It then queues a GET whose callback parses a JSON array into the
 * String fields, fills the views, loads the photos with Glide and attaches the email, website,
 * messaging and map listeners. The zoom dialogs, the call task and the booking task all read those
 * shared fields when they run, so they only see profile data once that response has been handled.
 * Both POST tasks read the user id back from TxtUserId rather than from the User object.
 */
package com.fendatia.android.medneeds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every String field below is written by the profile response callback and read later by click
 * handlers. Each view field stays null until init or onCreate assigns it.
 */
public class OtherViewProfileActivity extends BaseActivity {
    ImageView back;
    TextView TxtUserId;
    /**
     * Starts as the intent extra and is overwritten by each parsed element's d_user value. It is
     * then sent as c_to when saving a contact and as a_doctor when booking.
     */
    String OtherID;
    TextView TxtOtherName;
    TextView TxtOtherSpecialist;
    TextView TxtOtherEducation;
    TextView TxtOtherExperience;
    TextView TxtOtherWebsite;
    TextView TxtOtherEmail;
    TextView TxtOtherWhatsapp;
    TextView TxtOtherConsultationFee;
    TextView TxtOtherConsultIn;
    TextView TxtOtherHospital;
    TextView TxtOtherStreet;
    TextView TxtOtherCity;
    TextView TxtOtherList;
    TextView TxtOtherTiming;
    TextView TxtOtherDescription;
    RoundedImageView ImvServiceImage;
    ImageView ImvServiceOne;
    ImageView ImvServiceTwo;
    ImageView ImvServiceThree;
    ImageView ImvServiceFour;
    Button btnContact;
    Button btnBookAppointment;
    Button btnMapLink;
    /**
     * All of these stay null until the GET response is parsed. String concatenation turns a null
     * into the text "null", so any URL built from them before then ends in that text.
     */
    String OtherName,OtherSpecialist, OtherEducation, OtherExperience, OtherEmail, OtherWebsite, OtherWhatsapp, OtherTiming,
            OtherDescription, OtherImage, OtherImageOne, OtherImageTwo, OtherImageThree, OtherImageFour, OtherContact,
            OtherConsultationFee, OtherConsultIn, OtherStreet, OtherHospital, OtherArea, OtherCity, OtherState, OtherPincode, OtherList, OtherMap;

    /**
     * The picker, calendar and current-time fields are reassigned on every tap of the
     * appointment-time text. They are fields rather than locals only so the listener in
     * UserBookAppointment can share them; no other method reads them.
     */
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    int currentHour;
    int currentMinute;
    /**
     * Set inside onTimeSet to "AM" or "PM" just before the chosen time is formatted.
     */
    String amPm;

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_view_profile);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and the request URL below would
        // then contain the text "null" as the id.
        OtherID = intent.getStringExtra("OtherListID");
        User user = SharedPrefManager.getInstance(getApplicationContext()).getUser();
        TxtUserId = findViewById(R.id.TxtUserID);
        // The id is kept as the text of a view. UserContactSaved and the booking button read it
        // back with getText, so this must run before either can be clicked.
        TxtUserId.setText(String.valueOf(user.getId()));

        // init must run before any setOnClickListener call below, because until then back,
        // btnContact and the image views are null.
        init();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserContactSaved();
            }
        });
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBookAppointment();
            }
        });
        // The five image listeners open zoom dialogs that rebuild upload URLs from the fields
        // filled by the response. A tap before the response loads a URL ending in "null".
        ImvServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom();
            }
        });
        ImvServiceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomOne();
            }
        });

        ImvServiceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSecond();
            }
        });

        ImvServiceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomThree();
            }
        });

        ImvServiceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomFour();
            }
        });

        // The progress indicator started here is matched by hidepDialog in the success path and in
        // the error listener; the parse-failure path calls it a second time.
        showpDialog();
        // The id is placed between "viewprofile/" and a trailing slash. The body is expected to be
        // a JSON array of profile objects, not a single object.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://clinic-api.example/api/viewprofile/" + OtherID + "/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        hidepDialog();
                        try {

                            // Each element overwrites every field, view and link listener, so with
                            // several elements the last one wins. An empty array leaves the
                            // layout's default texts and sets none of the link listeners.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject obj = array.getJSONObject(i);
                                // getString throws JSONException when a key is missing. Fields
                                // assigned before that key keep their new values, but no view in
                                // this element gets updated, because the setText calls come after
                                // all reads.
                                OtherID = obj.getString("d_user");
                                OtherName = obj.getString("d_doctor");
                                OtherSpecialist = obj.getString("d_speal");
                                OtherEducation = obj.getString("d_education");
                                OtherExperience = obj.getString("d_experience");
                                OtherEmail = obj.getString("d_email");
                                OtherWebsite = obj.getString("d_web");
                                OtherWhatsapp = obj.getString("d_whtmobile");
                                OtherConsultationFee = obj.getString("d_fees");
                                OtherHospital = obj.getString("d_hospital");
                                OtherConsultIn = obj.getString("d_hospital");
                                OtherStreet = obj.getString("d_street");
                                OtherArea = obj.getString("d_locality");
                                OtherCity = obj.getString("d_city");
                                OtherState = obj.getString("d_state");
                                OtherPincode = obj.getString("d_pincode");
                                OtherList = obj.getString("d_service");
                                OtherTiming = obj.getString("d_available");
                                OtherDescription = obj.getString("d_desc");
                                OtherImage = obj.getString("d_image");
                                OtherImageOne = obj.getString("d_photo1");
                                OtherImageTwo = obj.getString("d_photo2");
                                OtherImageThree = obj.getString("d_photo3");
                                OtherImageFour = obj.getString("d_photo4");
                                OtherContact = obj.getString("d_extra");
                                OtherMap=obj.getString("d_map");

                                TxtOtherName.setText(OtherName);
                                TxtOtherSpecialist.setText(OtherSpecialist);
                                TxtOtherEducation.setText(OtherEducation);
                                TxtOtherExperience.setText(OtherExperience);
                                TxtOtherEmail.setText(OtherEmail);
                                TxtOtherWebsite.setText(OtherWebsite);
                                TxtOtherWhatsapp.setText(OtherWhatsapp);
                                // Only the fee gets a label prefix; the other texts are shown
                                // exactly as the server sent them.
                                TxtOtherConsultationFee.setText("Consultation Fee : " + OtherConsultationFee);
                                TxtOtherHospital.setText(OtherHospital);
                                TxtOtherConsultIn.setText(OtherConsultIn);
                                // Two fields are joined with ", ": street "MG Road" and locality
                                // "Sector 5" display as "MG Road, Sector 5".
                                TxtOtherStreet.setText(OtherStreet + ", " + OtherArea);
                                // City, state and pincode are joined the same way, for example
                                // "Pune, MH, 411001".
                                TxtOtherCity.setText(OtherCity + ", " + OtherState + ", " + OtherPincode);
                                TxtOtherList.setText(OtherList);
                                TxtOtherTiming.setText(OtherTiming);
                                TxtOtherDescription.setText(OtherDescription);


                                // The main image is always requested, with no empty check, and the
                                // logo drawable is shown if loading fails. DiskCacheStrategy.ALL
                                // lets Glide cache both the original and the resized result.
                                Glide.with(getApplicationContext())
                                        .load("http://clinic-api.example/uploads/" + OtherImage)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.drawable.medneedslogo)
                                        .into(ImvServiceImage);
                                // Hide the gallery slots that have no photo
                                if (OtherImageOne.isEmpty()) {
                                    // INVISIBLE, unlike GONE, keeps the slot's space in the
                                    // layout, so the remaining photos do not shift position.
                                    ImvServiceOne.setVisibility(View.INVISIBLE);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load("http://clinic-api.example/uploads/" + OtherImageOne)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.medneedslogo)
                                            .into(ImvServiceOne);
                                }
                                if (OtherImageTwo.isEmpty()) {
                                    ImvServiceTwo.setVisibility(View.INVISIBLE);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load("http://clinic-api.example/uploads/" + OtherImageTwo)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.medneedslogo)
                                            .into(ImvServiceTwo);
                                }
                                if (OtherImageThree.isEmpty()) {
                                    ImvServiceThree.setVisibility(View.INVISIBLE);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load("http://clinic-api.example/uploads/" + OtherImageThree)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.medneedslogo)
                                            .into(ImvServiceThree);
                                }
                                if (OtherImageFour.isEmpty()) {
                                    ImvServiceFour.setVisibility(View.INVISIBLE);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load("http://clinic-api.example/uploads/" + OtherImageFour)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.medneedslogo)
                                            .into(ImvServiceFour);
                                }

                                // These listeners read the fields only when clicked, so they use
                                // the values from the last parsed element. They exist only once at
                                // least one element has been parsed.
                                TxtOtherWhatsapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The number is appended to the query string exactly as
                                        // stored, with no encoding or formatting.
                                        intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + OtherWhatsapp));
                                        startActivity(intent);
                                    }
                                });
                                TxtOtherEmail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uri.fromParts builds a mailto URI for the address, and
                                        // EXTRA_EMAIL repeats it for apps that read the extra
                                        // instead. The chooser lets the user pick which mail app
                                        // handles it.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                "mailto", OtherEmail, null));

                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{OtherEmail});
                                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                    }
                                });
                                TxtOtherWebsite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("http://" + OtherWebsite));
                                        startActivity(intent);
                                    }
                                });
                                btnMapLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // setPackage limits resolution to that one package. If it
                                        // is not installed, startActivity throws
                                        // ActivityNotFoundException, which nothing here catches.
                                        intent.setPackage("com.google.android.apps.maps");
                                        intent.setData(Uri.parse("http://" + OtherMap));
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                            hidepDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hidepDialog();
                        Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request only runs once it is in the queue, and its callbacks come later on the main
        // thread, so onCreate returns before any profile data exists.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
    /**
     * Each call builds a new dialog from image_fullscreen and loads the main image into its
     * ImageZoom view. fitCenter scales it to fit whole inside that view. The cancel icon is the
     * only dismiss action this code sets up.
     */
    private void ImageZoom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_fullscreen, null);
        builder.setView(view);
        ImageView photoFull = view.findViewById(R.id.ImageZoom);
        Glide.with(this)
                .load("http://clinic-api.example/uploads/" + OtherImage)
                .fitCenter()
                .into(photoFull);
        final AlertDialog dialog = builder.create();
        // A window feature must be requested before the dialog is shown, which is why this comes
        // before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets only the inflated layout show, without the dialog's
        // default frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // The cancel view belongs to the inflated layout, so it can be found and wired after
        // show(); its listener captures the final dialog to dismiss it.
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same dialog as ImageZoom for the first gallery photo, but without fitCenter, so the
     * ImageView's own scale type applies.
     */
    private void ImageZoomOne() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_fullscreen, null);
        builder.setView(view);
        ImageView photoFull = view.findViewById(R.id.ImageZoom);
        Glide.with(this)
                .load("http://clinic-api.example/uploads/" + OtherImageOne)
                .into(photoFull);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same dialog for the second gallery photo, also without fitCenter.
     */
    private void ImageZoomSecond() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_fullscreen, null);
        builder.setView(view);
        ImageView photoFull = view.findViewById(R.id.ImageZoom);
        Glide.with(this)
                .load("http://clinic-api.example/uploads/" + OtherImageTwo)
                .into(photoFull);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same dialog for the third gallery photo.
     */
    private void ImageZoomThree() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_fullscreen, null);
        builder.setView(view);
        ImageView photoFull = view.findViewById(R.id.ImageZoom);
        Glide.with(this)
                .load("http://clinic-api.example/uploads/" + OtherImageThree)
                .into(photoFull);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same dialog for the fourth gallery photo.
     */
    private void ImageZoomFour() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_fullscreen, null);
        builder.setView(view);
        ImageView photoFull = view.findViewById(R.id.ImageZoom);
        Glide.with(this)
                .load("http://clinic-api.example/uploads/" + OtherImageFour)
                .into(photoFull);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Binds the view fields to their layout ids. The ids use "Service" where the fields use
     * "Other". TxtUserId is not bound here but in onCreate.
     */
    private void init(){
        back = findViewById(R.id.back);
        TxtOtherName = findViewById(R.id.TxtServiceName);
        TxtOtherSpecialist = findViewById(R.id.TxtServiceSpecialist);
        TxtOtherEducation = findViewById(R.id.TxtServiceEducation);
        TxtOtherExperience = findViewById(R.id.TxtServiceExperience);
        TxtOtherWebsite = findViewById(R.id.TxtServiceWebsite);
        TxtOtherWhatsapp = findViewById(R.id.TxtServiceWhatsapp);
        TxtOtherEmail = findViewById(R.id.TxtServiceEmail);
        TxtOtherConsultationFee = findViewById(R.id.TxtConsultationFee);
        TxtOtherConsultIn = findViewById(R.id.TxtServiceConsultIn);
        TxtOtherHospital = findViewById(R.id.TxtServiceHospital);
        TxtOtherCity = findViewById(R.id.TxtServiceCity);
        TxtOtherStreet = findViewById(R.id.TxtServiceStreet);
        TxtOtherList = findViewById(R.id.TxtServiceList);
        TxtOtherTiming = findViewById(R.id.TxtServiceTiming);
        TxtOtherDescription = findViewById(R.id.TxtServiceDescription);
        ImvServiceImage = findViewById(R.id.ImvServiceImage);
        ImvServiceOne = findViewById(R.id.ImvServiceOne);
        ImvServiceTwo = findViewById(R.id.ImvServiceTwo);
        ImvServiceThree = findViewById(R.id.ImvServiceThree);
        ImvServiceFour = findViewById(R.id.ImvServiceFour);
        btnContact = findViewById(R.id.btnContactClinic);
        btnBookAppointment = findViewById(R.id.btnBookAppointment);
        btnMapLink = findViewById(R.id.btnMapLink);
    }

    // Records the contact on the server, then calls the clinic's number
    private void UserContactSaved(){
        // Read on the main thread before the task starts, and captured as a final local for
        // doInBackground.
        final String UserID = TxtUserId.getText().toString();
        // A local AsyncTask. doInBackground posts the contact record off the main thread, and
        // onPostExecute handles the JSON reply back on the main thread.
        class UserContactSaved extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showpDialog();
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hidepDialog();
                try {
                    // The reply must be a JSON object with a boolean "status" and a "message". A
                    // missing key or non-JSON text goes to the catch block.
                    JSONObject obj = new JSONObject(s);
                    // On success the call intent is built first. If CALL_PHONE has not been
                    // granted, only the permission request (code 1) is made and no call is placed,
                    // so the user must tap the button again after granting.
                    if (obj.getBoolean("status")) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:"+OtherContact));
                        // NEW_TASK makes the dialer start in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ContextCompat.checkSelfPermission(OtherViewProfileActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(OtherViewProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            // The server's success message is toasted only when the call actually
                            // starts.
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A false status shows the server's message and places no call.
                        Toast.makeText(getApplicationContext(), obj.getString("message"),  Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                RequestHandler requestHandler = new RequestHandler();
                HashMap<String, String> params = new HashMap<>();
                // c_from is the logged-in user id read from TxtUserId, and c_to is the profile id.
                params.put("c_from", UserID);
                params.put("c_to", OtherID);
                return requestHandler.sendPostRequest("https://clinic-api.example/api/savedoctorcontact", params);
            }
        }
        // Each click starts a new task instance, so repeated taps send repeated contact posts.
        new UserContactSaved().execute();
    }

    /**
     * Opens a booking dialog. Taps on the date and time texts open pickers that write formatted
     * values into them, and the button validates the three inputs before posting them.
     */
    private void UserBookAppointment(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_book_appointment, null);
        builder.setView(view);
        EditText EdtDescription = view.findViewById(R.id.EdtDescription);
        final TextView TxtAppointmentDate = view.findViewById(R.id.TxtAppointmentDate);
        final TextView TxtAppointmentTime = view.findViewById(R.id.TxtAppointmentTime);
        Button button = view.findViewById(R.id.btnBookAppointment);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the zoom dialogs, this sets the transparent background without a version check.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TxtAppointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time. The false argument selects 12-hour mode.
                calendar = Calendar.getInstance();
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);
                timePickerDialog = new TimePickerDialog(OtherViewProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                        // The hour is shown in 12-hour form beside its suffix
                        if (hourOfDay >= 12) {
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        // Hour 0 becomes 12 AM, 12 becomes 12 PM, and 13 with 5 minutes becomes
                        // "01:05 PM". The "%02d" pattern pads each part to two digits.
                        TxtAppointmentTime.setText(String.format("%02d:%02d", hourOfDay % 12 == 0 ? 12 : hourOfDay % 12, minutes) + " " + amPm);
                    }
                }, currentHour, currentMinute, false);
                timePickerDialog.show();
            }
        });
        TxtAppointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(OtherViewProfileActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1. Nothing is
                                // zero-padded, so day 5 of month index 2 shows as "5-3-" followed
                                // by the year.
                                TxtAppointmentDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are read at click time, so whatever the pickers last wrote is what
                // gets sent.
                final String a_date = TxtAppointmentDate.getText().toString();
                final String a_time = TxtAppointmentTime.getText().toString();
                final String a_description = EdtDescription.getText().toString();
                final String UserID = TxtUserId.getText().toString();

                // Checks run in order: reason, then date, then time. The first empty one shows its
                // prompt and nothing is sent.
                if (TextUtils.isEmpty(a_description)) {
                    EdtDescription.setError("Enter for Reason");
                    EdtDescription.requestFocus();
                } else if (TextUtils.isEmpty(a_date)) {
                    Toast.makeText(getApplicationContext(), "Appointment Date", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(a_time)) {
                    Toast.makeText(getApplicationContext(),"Appointment Time",Toast.LENGTH_SHORT).show();
                } else {
                    // A local AsyncTask, so it can capture the validated strings and the booking
                    // dialog.
                    class UserBookAppointment extends AsyncTask<Void, Void, String> {
                        private ProgressDialog Prodialog;
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The progress dialog is indeterminate and cancelable. Cancelling it
                            // only closes the dialog and does not stop the task.
                            Prodialog = ProgressDialog.show(OtherViewProfileActivity.this, "Booking Appointment....", null, true, true);
                        }
                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            // The booking dialog closes only when status is true. On failure it
                            // stays open with its inputs, so the user can edit and resend.
                            Prodialog.dismiss();
                            try {
                                JSONObject obj = new JSONObject(s);
                                if (obj.getBoolean("status")) {
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            RequestHandler requestHandler = new RequestHandler();
                            HashMap<String, String> params = new HashMap<>();
                            // The date is sent as "d-m-yyyy" and the time as "hh:mm AM/PM",
                            // exactly as displayed.
                            params.put("a_date", a_date);
                            params.put("a_time", a_time);
                            params.put("a_reason", a_description);
                            // a_doctor is the profile id and a_user is the logged-in user id taken
                            // from TxtUserId.
                            params.put("a_doctor", OtherID);
                            params.put("a_user", UserID);
                            return requestHandler.sendPostRequest("https://clinic-api.example/api/bookappoiment", params);
                        }
                    }
                    new UserBookAppointment().execute();
                }
            }
        });
        // Shown after the picker and button listeners are wired. The cancel listener is attached
        // afterwards, from the same inflated view.
        dialog.show();
        ImageView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
