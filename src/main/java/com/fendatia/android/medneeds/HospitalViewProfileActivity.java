/*
 * Shows one directory listing's profile. The listing id arrives as an intent extra, and a Volley
 * GET fetches a JSON array for it. Each element's fields are copied into the activity's String
 * fields and bound to the text views. Up to ten gallery images load through Glide, and empty ones
 * are hidden. The tap handlers for dialing, mail, website and map are attached from inside that
 * response loop, as are the zoom methods, contact call and appointment post, so all of them read
 * those shared fields and only act on real data after the response has been parsed. Contacting and
 * booking each send a form POST in an AsyncTask and react to its "status" and "message" JSON
 * reply.
 */
package com.fendatia.android.medneeds;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding three kinds of shared state: view references bound by init, string fields the
 * GET response listener fills, and the listing id taken from the launching intent. Every click
 * handler and dialog method in the class reads from these.
 */
public class HospitalViewProfileActivity extends BaseActivity {

    /**
     * back closes the screen. The ten gallery views pair one to one with HospitalImageOne through
     * HospitalImageTen, and with ImageZoomOne through ImageZoomTen (ImageZoomSecond for the
     * second).
     */
    ImageView back,ImvHospitalOne,ImvHospitalTwo,ImvHospitalThree,ImvHospitalFour,ImvHospitalFive,ImvHospitalSix,
            ImvHospitalSeven,ImvHospitalEight,ImvHospitalNine,ImvHospitalTen;
    /**
     * TxtUserId holds the signed-in user's id as text. Both POST requests read the id back from
     * this view rather than from the User object.
     */
    TextView TxtName,TxtSpecialist,TxtAdditional1,TxtAdditional2,TxtFacility,TxtExperience,TxtWhatsapp,TxtWebsite,TxtEmail,TxtHospital,TxtCity,TxtMobile,TxtStreet,TxtTiming,TxtDescription,TxtUserId;
    /**
     * btnMapLink gets its listener only inside the response loop, so a tap before any element is
     * parsed does nothing.
     */
    Button btnContact,btnBookAppointment,btnMapLink;

    /**
     * Overwritten by each element of the response array, so they end up holding the last element's
     * values. Each image field is a file name appended to the uploads path, and an empty one hides
     * its gallery view.
     */
    String HospitalID,HospitalName,HospitalMobile,HospitalAdditional1,HospitalAdditional2,HospitalFacility,HospitalExperience,
            HospitalEmail,HospitalWebsite,HospitalWhatsapp,HospitalArea,HospitalCity,HospitalState,HospitalPincode,HospitalTiming,
            HospitalDescription,HospitalImageOne, HospitalImageTwo, HospitalImageThree, HospitalImageFour, HospitalImageFive,
            HospitalImageSix, HospitalImageSeven, HospitalImageEight, HospitalImageNine, HospitalImageTen,MapLink;

    /**
     * Listing id from the "OtherListID" extra. It forms the GET path, is sent as c_to in the
     * contact post and as a_doctor in the appointment post. A missing extra leaves it null.
     */
    String OtherID;

    /**
     * Reassigned on every loop pass from the private "Pref" preferences file. Only its "Title" key
     * is read, to fill TxtSpecialist.
     */
    private SharedPreferences Shared_Title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below and in init; otherwise they
        // return null.
        setContentView(R.layout.activity_hospital_view_profile);

        Intent i=getIntent();
        // Read once here. The GET request and both POST helpers use this value later.
        OtherID = i.getStringExtra("OtherListID");

        // The user's id is turned into text with String.valueOf and parked in a view, where the
        // contact and booking handlers read it back.
        User user = SharedPrefManager.getInstance(getApplicationContext()).getUser();
        TxtUserId = findViewById(R.id.TxtUserID);
        TxtUserId.setText(String.valueOf(user.getId()));

        // init must run before the listeners below are attached, because setOnClickListener on a
        // still-null field throws NullPointerException.
        init();

        // Closing only finishes this activity and returns to whatever launched it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posts the contact record first; the phone call is placed only if the server answers with
        // a true status.
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserContactSaved();
            }
        });

        // Opens the booking dialog; nothing is sent until its own button passes validation.
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBookAppointment();
            }
        });

        // Each gallery view opens its own zoom method. The ten methods differ only in which image
        // field they load.
        ImvHospitalOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomOne();
            }
        });

        ImvHospitalTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSecond();
            }
        });
        ImvHospitalThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomThree();
            }
        });
        ImvHospitalFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomFour();
            }
        });
        ImvHospitalFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomFive();
            }
        });
        ImvHospitalSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSix();
            }
        });
        ImvHospitalSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSeven();
            }
        });
        ImvHospitalEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomEight();
            }
        });
        ImvHospitalNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomNine();
            }
        });
        ImvHospitalTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomTen();
            }
        });

        // Shown before the request is queued; the success path, the parse-failure path and the
        // error listener all call hidepDialog.
        showpDialog();
        // The id is appended to the viewotherprofile path with a trailing slash, so id 42 gives a
        // path ending in viewotherprofile/42/.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://medical-directory.example/api/viewotherprofile/"+OtherID+"/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Hidden first so the dialog goes away even when the body then fails to
                        // parse.
                        hidepDialog();
                        try {
                            // The body must be a top-level JSON array. An object or non-JSON body
                            // throws JSONException and ends in the catch below.
                            JSONArray jsonArray = new JSONArray(response);

                            // Each element overwrites the shared fields and rebinds every view and
                            // listener, so with several elements the screen shows the last one. An
                            // empty array leaves the layout's defaults and attaches no contact or
                            // map listeners.
                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // getString throws when a key is absent, which jumps straight to
                                // the catch. Fields assigned before that key keep their new
                                // values, while the views are not yet updated.
                                HospitalID = obj.getString("id");
                                HospitalName = obj.getString("o_title");
                                HospitalMobile = obj.getString("o_mobile");
                                // Key names must match the server's keys exactly as spelled here,
                                // including o_additinal1 and o_additinal2.
                                HospitalAdditional1 = obj.getString("o_additinal1");
                                HospitalAdditional2 = obj.getString("o_additinal2");
                                HospitalFacility = obj.getString("o_facility");
                                HospitalExperience = obj.getString("o_yrsexp");
                                HospitalEmail = obj.getString("o_email");
                                HospitalWebsite = obj.getString("o_website");
                                HospitalWhatsapp = obj.getString("o_whatsapp");
                                HospitalArea = obj.getString("o_address");
                                HospitalCity = obj.getString("o_city");
                                HospitalState = obj.getString("o_state");
                                // The pincode field is read from the o_locality key and shown as
                                // the third part of the city line.
                                HospitalPincode = obj.getString("o_locality");
                                HospitalTiming = obj.getString("o_available");
                                HospitalDescription = obj.getString("o_desc");
                                HospitalImageOne = obj.getString("o_image1");
                                HospitalImageTwo = obj.getString("o_image2");
                                HospitalImageThree = obj.getString("o_image3");
                                HospitalImageFour = obj.getString("o_image4");
                                HospitalImageFive = obj.getString("o_image5");
                                HospitalImageSix = obj.getString("o_image6");
                                HospitalImageSeven = obj.getString("o_image7");
                                HospitalImageEight = obj.getString("o_image8");
                                HospitalImageNine = obj.getString("o_image9");
                                HospitalImageTen = obj.getString("o_image10");
                                MapLink = obj.getString("o_map");

                                TxtName.setText(HospitalName);
                                // The specialist line comes from local preferences, not from the
                                // response; an unset Title shows as an empty string.
                                Shared_Title = getSharedPreferences("Pref", Context.MODE_PRIVATE);
                                String Title = Shared_Title.getString("Title","");
                                TxtSpecialist.setText(Title);
                                TxtMobile.setText(HospitalMobile);
                                TxtAdditional1.setText(HospitalAdditional1);
                                TxtAdditional2.setText(HospitalAdditional2);
                                TxtFacility.setText(HospitalFacility);
                                TxtExperience.setText(HospitalExperience);
                                TxtEmail.setText(HospitalEmail);
                                TxtWebsite.setText(HospitalWebsite);
                                TxtWhatsapp.setText(HospitalWhatsapp);
                                // TxtHospital repeats the same name already shown in TxtName.
                                TxtHospital.setText(HospitalName);
                                TxtStreet.setText(HospitalArea);
                                // Joins three fields with comma and space; city A, state B and
                                // locality 12 give "A, B, 12".
                                TxtCity.setText(HospitalCity + ", " + HospitalState  + ", " + HospitalPincode);
                                TxtTiming.setText(HospitalTiming);
                                TxtDescription.setText(HospitalDescription);

                                // An empty file name hides the view with GONE so the layout closes
                                // the gap. Otherwise Glide loads the uploads path plus the name,
                                // with DiskCacheStrategy.ALL keeping both the source and resized
                                // versions on disk.
                                if (HospitalImageOne.isEmpty()){
                                    ImvHospitalOne.setVisibility(View.GONE);
                                }else {
                                    // Uses the application context, so this load follows the
                                    // application's lifecycle rather than this activity's.
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageOne)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalOne);
                                }

                                // Same hide-or-load rule as the first image, for the second field
                                // and view.
                                if (HospitalImageTwo.isEmpty()){
                                    ImvHospitalTwo.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageTwo)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalTwo);
                                }

                                // Same hide-or-load rule, third image.
                                if (HospitalImageThree.isEmpty()){
                                    ImvHospitalThree.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageThree)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalThree);
                                }

                                // Same hide-or-load rule, fourth image.
                                if (HospitalImageFour.isEmpty()){
                                    ImvHospitalFour.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageFour)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalFour);
                                }

                                // Same hide-or-load rule, fifth image.
                                if (HospitalImageFive.isEmpty()){
                                    ImvHospitalFive.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageFive)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalFive);
                                }

                                // Same hide-or-load rule, sixth image.
                                if (HospitalImageSix.isEmpty()){
                                    ImvHospitalSix.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageSix)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalSix);
                                }

                                // Same hide-or-load rule, seventh image.
                                if (HospitalImageSeven.isEmpty()){
                                    ImvHospitalSeven.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageSeven)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalSeven);
                                }

                                // Same hide-or-load rule, eighth image.
                                if (HospitalImageEight.isEmpty()){
                                    ImvHospitalEight.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageEight)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalEight);
                                }

                                // Same hide-or-load rule, ninth image.
                                if (HospitalImageNine.isEmpty()){
                                    ImvHospitalNine.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageNine)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalNine);
                                }

                                // Same hide-or-load rule, tenth image.
                                if (HospitalImageTen.isEmpty()){
                                    ImvHospitalTen.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getApplicationContext())
                                            .load("http://medical-directory.example/uploads/" +HospitalImageTen)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImvHospitalTen);
                                }

                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // needs no call permission. The field is read at click time, so it
                                // dials the latest parsed number.
                                TxtMobile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + HospitalMobile));
                                        startActivity(intent);
                                    }
                                });

                                // Same dialer behaviour for the first additional number.
                                TxtAdditional1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + HospitalAdditional1));
                                        startActivity(intent);
                                    }
                                });

                                // Same dialer behaviour for the second additional number.
                                TxtAdditional2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + HospitalAdditional2));
                                        startActivity(intent);
                                    }
                                });
                                // Opens a messaging send link with a view intent. The stored
                                // number is appended as is after the fixed prefix text in the URL.
                                TxtWhatsapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        String url = "http://api.whatsapp.com/send?phone=" + "+ 91" + HospitalWhatsapp;
                                        sendIntent.setData(Uri.parse(url));
                                        startActivity(sendIntent);
                                    }
                                });

                                TxtEmail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // fromParts builds a mailto URI with the address as
                                        // scheme-specific part. EXTRA_EMAIL repeats the address
                                        // for apps that read recipients from extras. The chooser
                                        // lets the user pick which mail app handles it.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                "mailto",HospitalEmail, null));
                                        // Subject and body are fixed placeholder texts, not taken
                                        // from the listing.
                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{HospitalEmail});
                                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                    }
                                });

                                TxtWebsite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("http://" + HospitalWebsite));
                                        startActivity(intent);
                                    }
                                });

                                btnMapLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty map link only shows a toast. Otherwise
                                        // setPackage limits resolution to that single maps app
                                        // package, and the link is passed as the data URI.
                                        if (MapLink.isEmpty()){
                                            Toast.makeText(getApplicationContext(),"Location Not Available",Toast.LENGTH_SHORT).show();
                                        }else {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setPackage("com.google.android.apps.maps");
                                            i.setData(Uri.parse(MapLink));
                                            startActivity(i);
                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            // Reached on malformed JSON or a missing key; the user sees a generic
                            // connection message.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                            hidepDialog();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this on network failures, timeouts and HTTP error statuses,
                        // delivered on the main thread like the success listener.
                        error.printStackTrace();
                        hidepDialog();
                        Toast.makeText(getApplicationContext(),"Please Check Server Connection Error",Toast.LENGTH_SHORT).show();
                    }
                });

        // Queues the request on the shared queue from MySingleton and returns at once; the views
        // are filled later when the listener runs.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

    }

    /**
     * Binds every view the activity uses except TxtUserId, which onCreate binds itself. A missing
     * id in the layout leaves the matching field null.
     */
    private void init(){
        back = findViewById(R.id.back);
        TxtName = findViewById(R.id.TxtName);
        TxtSpecialist = findViewById(R.id.TxtSpecialist);
        TxtAdditional1 = findViewById(R.id.TxtAdditional1);
        TxtAdditional2 = findViewById(R.id.TxtAdditional2);
        TxtFacility = findViewById(R.id.TxtFacility);
        TxtExperience = findViewById(R.id.TxtExperience);
        TxtWhatsapp = findViewById(R.id.TxtWhatsapp);
        TxtWebsite = findViewById(R.id.TxtWebsite);
        TxtEmail = findViewById(R.id.TxtEmail);
        TxtHospital = findViewById(R.id.TxtHospital);
        TxtCity = findViewById(R.id.TxtCity);
        TxtMobile = findViewById(R.id.TxtMobile);
        TxtStreet = findViewById(R.id.TxtStreet);
        TxtTiming = findViewById(R.id.TxtTiming);
        TxtDescription = findViewById(R.id.TxtDescription);
        ImvHospitalOne = findViewById(R.id.ImvHospitalOne);
        ImvHospitalTwo = findViewById(R.id.ImvHospitalTwo);
        ImvHospitalThree = findViewById(R.id.ImvHospitalThree);
        ImvHospitalFour = findViewById(R.id.ImvHospitalFour);
        ImvHospitalFive = findViewById(R.id.ImvHospitalFive);
        ImvHospitalSix = findViewById(R.id.ImvHospitalSix);
        ImvHospitalSeven = findViewById(R.id.ImvHospitalSeven);
        ImvHospitalEight = findViewById(R.id.ImvHospitalEight);
        ImvHospitalNine = findViewById(R.id.ImvHospitalNine);
        ImvHospitalTen = findViewById(R.id.ImvHospitalTen);

        // The contact button's layout id is btnContactClinic, not btnContact.
        btnContact = findViewById(R.id.btnContactClinic);
        btnBookAppointment = findViewById(R.id.btnBookAppointment);
        btnMapLink = findViewById(R.id.btnMapLink);

    }

    /**
     * Shows the first image in a title-less dialog built from image_fullscreen, with a cancel icon
     * that dismisses it. It reads HospitalImageOne at call time, so it shows whatever the last
     * parsed response stored there.
     */
    private void ImageZoomOne() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        // Inflated with a null parent because the dialog, not an existing view group, will host
        // it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        // Glide.with(this) ties this load to the activity's lifecycle, unlike the gallery loads,
        // which use the application context.
        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageOne).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        // Must be requested before the dialog is shown, because window features can't be changed
        // once content is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the dialog's default frame on API 19 and above, so only the inflated layout's own
        // background is visible.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        // Looked up in dialogView after show; the view already exists from inflation, so the
        // lookup does not depend on the dialog being visible.
        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Same dialog as ImageZoomOne, loading HospitalImageTwo; it backs the second gallery view.
     */
    private void ImageZoomSecond() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageTwo).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageThree.
     */
    private void ImageZoomThree() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageThree).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageFour.
     */
    private void ImageZoomFour() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageFour).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageFive.
     */
    private void ImageZoomFive() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageFive).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageSix.
     */
    private void ImageZoomSix() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageSix).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageSeven.
     */
    private void ImageZoomSeven() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageSeven).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageEight.
     */
    private void ImageZoomEight() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageEight).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageNine.
     */
    private void ImageZoomNine() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageNine).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same full-screen dialog, loading HospitalImageTen.
     */
    private void ImageZoomTen() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_fullscreen, null);
        dialogBuilder.setView(dialogView);

        ImageView imvFullScreen = dialogView.findViewById(R.id.ImageZoom);

        Glide.with(this).load("http://medical-directory.example/uploads/"+HospitalImageTen).into(imvFullScreen);

        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Records that this user contacted the listing, then places a direct call to HospitalMobile
     * when the server answers with a true status. Each tap sends a new post.
     */
    private void UserContactSaved(){

        // Captured before the task starts, so the background thread never touches the view.
        String UserID = TxtUserId.getText().toString();

        // Local class declared inside the method so it can read UserID, OtherID and
        // HospitalMobile, and call the activity's dialog helpers.
        class UserContactSaved extends AsyncTask<Void,Void,String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread before doInBackground, so the progress
                // dialog is up before the post starts.
                showpDialog();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hidepDialog();
                try {
                    // The reply must be a JSON object with a boolean "status" and a string
                    // "message"; anything else falls into the catch below.
                    JSONObject obj = new JSONObject(s);

                    if (obj.getBoolean("status")) {

                        // ACTION_CALL dials immediately instead of opening the dialer, which is
                        // why the CALL_PHONE check below is needed.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + HospitalMobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Without the permission it only requests it with request code 1; neither
                        // the call nor the success toast happens in that branch, so the user has
                        // to tap again after granting, which sends another post.
                        if (ContextCompat.checkSelfPermission(HospitalViewProfileActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(HospitalViewProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A false status shows the server's message and places no call.
                        Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {

                // doInBackground runs off the main thread and returns the raw reply text for
                // onPostExecute.
                RequestHandler requestHandler = new RequestHandler();

                HashMap<String,String> params = new HashMap<>();

                // c_from is the current user and c_to the listing id.
                params.put("c_from",UserID);
                params.put("c_to",OtherID);

                return requestHandler.sendPostRequest("https://medical-directory.example/api/savedoctorcontact", params);
            }
        }

        // AsyncTask runs one execute per instance, so a fresh task is built for every tap.
        new UserContactSaved().execute();
    }

    /**
     * Builds the booking dialog: a date text opening a date picker, three spinners for hour,
     * minute and AM/PM, and a reason field. On a valid submit it posts the appointment and closes
     * only when the server answers with a true status.
     */
    private void UserBookAppointment(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HospitalViewProfileActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_book_appointment, null);
        dialogBuilder.setView(dialogView);

        final EditText EdtDescription = dialogView.findViewById(R.id.EdtDescription);
        final TextView TxtAppointmentDate = dialogView.findViewById(R.id.TxtAppointmentDate);
        final Spinner SpinnerTime = dialogView.findViewById(R.id.SpinnerTime);
        final Spinner SpinnerMinute = dialogView.findViewById(R.id.SpinnerMinute);
        final Spinner SpinnerAMPM = dialogView.findViewById(R.id.SpinnerAMPM);
        Button btnBookAppointment = dialogView.findViewById(R.id.btnBookAppointment);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Here the frame is cleared with no API-level check, unlike the zoom dialogs.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The picker opens on today's date from the device calendar.
        TxtAppointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HospitalViewProfileActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Calendar months start at zero, so one is added: dayOfMonth 5 and
                                // monthOfYear 2 give "5-3-" followed by the year, with no zero
                                // padding.
                                TxtAppointmentDate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Index 0 is a placeholder that validation detects by its exact text, so renaming it means
        // changing the check at the submit button too.
        final List<String> sTime = new ArrayList<>();
        sTime.add(0, "Select Time");
        sTime.add("01");
        sTime.add("02");
        sTime.add("03");
        sTime.add("04");
        sTime.add("05");
        sTime.add("06");
        sTime.add("07");
        sTime.add("08");
        sTime.add("09");
        sTime.add("10");
        sTime.add("11");
        sTime.add("12");

        // Anonymous adapter subclass restyling rows: the closed spinner shows black serif text at
        // size 10, and dropdown rows get a white background and size 14. setTextSize with a bare
        // number uses sp units.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, sTime) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(10);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(14);
                return v;
            }
        };
        // Dropdown rows use the checked list item layout, which shows a check mark on the selected
        // row.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerTime.setAdapter(spinnerArrayAdapter);


        // Minutes in steps of five from 00 to 55, with a placeholder at index 0 matched by text on
        // submit.
        final List<String> sMinute = new ArrayList<>();
        sMinute.add(0, "Select Minutes");
        sMinute.add("00");
        sMinute.add("05");
        sMinute.add("10");
        sMinute.add("15");
        sMinute.add("20");
        sMinute.add("25");
        sMinute.add("30");
        sMinute.add("35");
        sMinute.add("40");
        sMinute.add("45");
        sMinute.add("50");
        sMinute.add("55");

        // Same styling as the hour adapter, for the minute list.
        ArrayAdapter<String> spinnerArrayAdapters = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, sMinute) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(10);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(14);
                return v;
            }
        };
        spinnerArrayAdapters.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerMinute.setAdapter(spinnerArrayAdapters);


        // Placeholder at index 0, then the two half-day markers.
        final List<String> sAMPM = new ArrayList<>();
        sAMPM.add(0, "Select AM/PM");
        sAMPM.add("AM");
        sAMPM.add("PM");

        // Same styling again, for the AM/PM list.
        ArrayAdapter<String> spinnerArrayAdaptersAMPM = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, sAMPM) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(10);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                ((TextView) v).setTextColor(Color.parseColor("#000000"));
                ((TextView) v).setTypeface(Typeface.SERIF);
                ((TextView) v).setTextSize(14);
                return v;
            }
        };
        spinnerArrayAdaptersAMPM.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerAMPM.setAdapter(spinnerArrayAdaptersAMPM);


        // Reads all inputs at click time and checks them in a fixed order: date, hour, minute,
        // AM/PM, reason. The first missing value shows a prompt and returns without posting.
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String date = TxtAppointmentDate.getText().toString();
                final String time = SpinnerTime.getSelectedItem().toString();
                final String minute = SpinnerMinute.getSelectedItem().toString();
                final String AMPM = SpinnerAMPM.getSelectedItem().toString();
                final String reason = EdtDescription.getText().toString();

                // Read from the view filled in onCreate, not from the stored User.
                final String UserID = TxtUserId.getText().toString();

                // Treats empty date text as no date picked; any non-empty text, including layout
                // text, passes.
                if (TextUtils.isEmpty(date)) {
                    Toast.makeText(getApplicationContext(),"Appointment Date",Toast.LENGTH_SHORT).show();
                    return;
                }else if (time.equalsIgnoreCase("Select Time")){
                    Toast.makeText(getApplicationContext(),"Select Time",Toast.LENGTH_SHORT).show();
                    return;
                }else if (minute.equalsIgnoreCase("Select Minutes")){
                    Toast.makeText(getApplicationContext(),"Select Minutes",Toast.LENGTH_SHORT).show();
                    return;
                }else if (AMPM.equalsIgnoreCase("Select AM/PM")){
                    Toast.makeText(getApplicationContext(),"Select AM/PM",Toast.LENGTH_SHORT).show();
                    return;
            }else if (TextUtils.isEmpty(reason)) {
                    EdtDescription.setError("Enter for Reason");
                    EdtDescription.requestFocus();
                    return;
                }

                // Declared inside the click handler so it can read the final input strings and the
                // booking dialog.
                class UserBookAppointment extends AsyncTask<Void, Void, String> {

                    private ProgressDialog Prodialog;
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The last two arguments make the progress dialog indeterminate and
                        // cancelable; cancelling it only hides the dialog and does not stop the
                        // post.
                        Prodialog = ProgressDialog.show(HospitalViewProfileActivity.this, "Booking Appointment....",
                                null,true,true);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        Prodialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A true status closes the booking dialog. A false one keeps it open
                            // with the inputs intact so the user can change them and submit again.
                            if (obj.getBoolean("status")) {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected String doInBackground(Void... voids) {


                        RequestHandler requestHandler = new RequestHandler();

                        HashMap<String,String> params = new HashMap<>();

                        // Sent in the day-month-year text form set by the date picker.
                        params.put("a_date",date);
                        // Hour, minute and marker are joined as "hh:mm AM"; "09", "30" and "PM"
                        // give "09:30 PM".
                        params.put("a_time",time + ":"+minute +" "+AMPM);
                        params.put("a_reason",reason);
                        // a_doctor carries the listing id and a_user the signed-in user's id.
                        params.put("a_doctor",OtherID);
                        params.put("a_user",UserID);

                        return requestHandler.sendPostRequest("https://medical-directory.example/api/bookappoiment", params);
                    }
                }

                // Each valid submit builds and starts a new task.
                new UserBookAppointment().execute();
            }
        });

        // Shown only after every listener and adapter is attached.
        dialog.show();

        // The cancel icon only dismisses the dialog; a booking post already started still runs and
        // shows its toast.
        ImageView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
