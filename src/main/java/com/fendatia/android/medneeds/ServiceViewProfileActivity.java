/*
 * Shows one medical service provider's profile fetched from the server, and lets the signed-in
 * user call, email, message, open links, view photos full screen, log a contact and book an
 * appointment. onCreate reads the provider id from the launching intent and the user id from the
 * stored session, binds the views through init and wires the buttons. It then queues one GET
 * request whose response fills the string fields, the text views, the photo strip and the
 * contact-link listeners. Those string fields are the state shared by the rest of the class: the
 * zoom dialogs, the contact call and both POST requests read them later, so they hold profile data
 * only once the response has been parsed. Contact logging and appointment booking each post form
 * parameters on a background AsyncTask and act on a boolean status flag in the JSON reply.
 */
package com.fendatia.android.medneeds;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import com.makeramen.roundedimageview.RoundedImageView;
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
 * Screen state lives in instance fields: view references assigned by init, and string values
 * assigned by the profile response handler, which the click handlers and dialogs read afterwards.
 */
public class ServiceViewProfileActivity extends BaseActivity {

    /**
     * Text views for the provider's name, qualifications and contact details. TxtUserId is not
     * part of the profile; it holds the signed-in user's id as text, and both POST requests read
     * it back as their user parameter.
     */
    TextView TxtUserId, TxtServiceName, TxtServiceSpecialist,TxtServiceWhatsapp,TxtServiceEducation,TxtServiceExperience;
    TextView TxtMobileOne, TxtMobileSecond,TxtMobileThird,TxtServiceWebsite,TxtServiceEmail;
    /**
     * Fee, hospital and address views; TxtServiceHospital and TxtServiceHospital2 both receive the
     * same hospital details string.
     */
    TextView TxtConsultationFee,TxtServiceConsultIn ,TxtServiceHospital,TxtServiceHospital2,TxtServiceCity,TxtServiceStreet;
    TextView TxtServiceList,TxtServiceTiming,TxtServiceDescription;
    /**
     * Main profile photo. It is loaded without checking for an empty file name, falls back to the
     * logo drawable on error, and tapping it opens the fit-centred zoom dialog.
     */
    RoundedImageView ImvServiceImage;
    /**
     * Ten gallery thumbnails, one per d_photo1 to d_photo10 field. Each is set to GONE when its
     * file name is empty, and a GONE view receives no taps, so its zoom method is unreachable.
     */
    ImageView ImvServiceOne, ImvServiceTwo, ImvServiceThree, ImvServiceFour, ImvServiceFive, ImvServiceSix, ImvServiceSeven,
            ImvServiceEight, ImvServiceNine, ImvServiceTen;

    /**
     * Toolbar back arrow; its listener finishes this activity.
     */
    ImageView back;
    /**
     * Preferences file named MyPref, read here only for its Title entry, which is what the
     * specialist text view shows.
     */
    SharedPreferences Shared_Title;
    /**
     * btnContact logs the contact and then places a direct call, btnBookAppointment opens the
     * booking form, and btnMapLink gets a listener only after a profile element has been parsed.
     */
    Button btnContact, btnBookAppointment, btnMapLink;

    /**
     * ServiceID starts as the intent extra and is overwritten by the response's d_user value, so
     * contact and booking posts made after the load send the server's value.
     */
    String ServiceID, ServiceName, ServiceSpecialist,ServiceWhatsapp, ServiceEducation, ServiceExperience,ServiceEmail;
    /**
     * Phone numbers and address parts from the response. The street view joins street and area,
     * and the city view joins city, state and pincode, all with commas.
     */
    String ServiceMobileOne, ServiceMobileTwo,ServiceMobileThird,ServiceWebsite;String ServiceConsultationFee,ServiceConsultIn,
    ServiceHospital,ServiceStreet,ServiceArea,ServiceCity,ServiceState,ServicePincode;
    /**
     * Free-text service list, availability and description, each shown exactly as received.
     */
    String ServiceList,ServiceTiming,ServiceDescription;
    String ServiceImage,ServiceImageOne, ServiceImageTwo, ServiceImageThree, ServiceImageFour, ServiceImageFive, ServiceImageSix, ServiceImageSeven,
            ServiceImageEight, ServiceImageNine, ServiceImageTen,ServiceContact,ServiceMap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_view_profile);

        // The ServiceListID extra names the profile to fetch and is the id placed in the request
        // path.
        Intent i = getIntent();
        ServiceID = i.getStringExtra("ServiceListID");

        //User Login Session Management
        User user = SharedPrefManager.getInstance(getApplicationContext()).getUser();
        // The session user's id is stored as text in this view, and UserContactSaved and the
        // booking handler read it back from the view rather than from the session.
        TxtUserId = findViewById(R.id.TxtUserID);
        TxtUserId.setText(String.valueOf(user.getId()));

        // init has to run before the listeners below, because every view field is null until init
        // assigns it.
        init();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // UserContactSaved posts the user id and ServiceID and, when the reply's status is true,
        // dials ServiceContact directly.
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserContactSaved();

            }
        });

        // Opens the booking form dialog; the booking POST is sent only after the form passes
        // validation.
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBookAppointment();
            }
        });

        // Each image view maps to its own zoom method, which loads the same file name again into a
        // full-screen dialog.
        ImvServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom();
            }
        });
        // Thumbnails one to ten follow the same pattern, and a thumbnail that was hidden for an
        // empty file name never receives the tap.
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
        ImvServiceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomFive();
            }
        });
        ImvServiceSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSix();
            }
        });
        ImvServiceSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomSeven();
            }
        });
        ImvServiceEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomEight();
            }
        });
        ImvServiceNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomNine();
            }
        });
        ImvServiceTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomTen();
            }
        });

        // The progress dialog shown here is hidden as the first step of both the success and the
        // error callback.
        showpDialog();
        // A GET request keyed by ServiceID in the path. Volley delivers both callbacks on the main
        // thread, which is why the handlers can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://medical-directory.example/api/viewprofile/" + ServiceID + "/",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidepDialog();
                try {
                    // The body must be a JSON array. A body that is a JSON object or is not JSON
                    // throws JSONException and ends in the toast in the catch block.
                    JSONArray jsonArray = new JSONArray(response);

                    // Each element overwrites the same fields and rebinds the same views, so with
                    // several elements the last one wins. An empty array binds nothing and sets no
                    // link listeners.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is absent, which stops the
                        // loop at that key; fields and views set before it keep their values. From
                        // here on ServiceID holds d_user.
                        ServiceID = obj.getString("d_user");
                        ServiceName = obj.getString("d_doctor");
                        // Title comes from local preferences, not from this response, and an
                        // absent entry yields an empty string.
                        Shared_Title = getSharedPreferences("MyPref", MODE_PRIVATE);
                        String Title = Shared_Title.getString("Title", "");
                        // ServiceSpecialist is parsed but never displayed; the specialist view is
                        // given Title instead.
                        ServiceSpecialist = obj.getString("d_speal");
                        ServiceWhatsapp=obj.getString("d_whtmobile");
                        ServiceEducation=obj.getString("d_education");
                        ServiceExperience=obj.getString("d_experience");
                        ServiceEmail =obj.getString("d_email");
                        ServiceWebsite = obj.getString("d_web");


                        ServiceMobileOne =obj.getString("d_mobile");
                        ServiceMobileTwo = obj.getString("d_extra");
                        ServiceMobileThird= obj.getString("d_extra1");

                        ServiceConsultationFee= obj.getString("d_fees");
                        // d_hospitaldetails feeds both hospital views, while d_hospital feeds the
                        // consult-in view.
                        ServiceHospital = obj.getString("d_hospitaldetails");
                        ServiceConsultIn= obj.getString("d_hospital");
                        ServiceStreet= obj.getString("d_street");
                        ServiceArea=obj.getString("d_locality");
                        ServiceCity=obj.getString("d_city");
                        ServiceState=obj.getString("d_state");
                        ServicePincode=obj.getString("d_pincode");


                        ServiceList = obj.getString("d_service");
                        ServiceTiming = obj.getString("d_available");
                        ServiceDescription= obj.getString("d_desc");

                        ServiceImage= obj.getString("d_image");
                        ServiceImageOne= obj.getString("d_photo1");
                        ServiceImageTwo= obj.getString("d_photo2");
                        ServiceImageThree=obj.getString("d_photo3");
                        ServiceImageFour=obj.getString("d_photo4");
                        ServiceImageFive=obj.getString("d_photo5");
                        ServiceImageSix =obj.getString("d_photo6");
                        ServiceImageSeven=obj.getString("d_photo7");
                        ServiceImageEight=obj.getString("d_photo8");
                        ServiceImageNine=obj.getString("d_photo9");
                        ServiceImageTen=obj.getString("d_photo10");

                        // ServiceContact reads the same d_extra key as ServiceMobileTwo, so the
                        // contact button calls the second phone number.
                        ServiceContact=obj.getString("d_extra");
                        ServiceMap=obj.getString("d_map");

                        // Education is appended after a space, so a name X with education MBBS
                        // shows as "X MBBS"; education is also shown on its own in
                        // TxtServiceEducation.
                        TxtServiceName.setText(ServiceName+" "+ServiceEducation);
                        TxtServiceSpecialist.setText(Title);
                        TxtServiceWhatsapp.setText(ServiceWhatsapp);
                        TxtServiceEducation.setText(ServiceEducation);
                        TxtServiceExperience.setText(ServiceExperience);
                        TxtServiceEmail.setText(ServiceEmail);
                        TxtServiceWebsite.setText(ServiceWebsite);
                        TxtMobileOne.setText(ServiceMobileOne);
                        TxtMobileSecond.setText(ServiceMobileTwo);
                        TxtMobileThird.setText(ServiceMobileThird);

                        // The fee is shown with a "Fees : " prefix and no other formatting.
                        TxtConsultationFee.setText("Fees : "+ServiceConsultationFee);
                        TxtServiceHospital.setText(ServiceHospital);
                        TxtServiceHospital2.setText(ServiceHospital);
                        TxtServiceConsultIn.setText(ServiceConsultIn);
                        // Street S and locality L show as "S, L"; on the next line, city C, state
                        // T and pincode P show as "C, T, P".
                        TxtServiceStreet.setText(ServiceStreet+", "+ServiceArea);
                        TxtServiceCity.setText(ServiceCity+", "+ServiceState+", "+ServicePincode);

                        TxtServiceList.setText(ServiceList);
                        TxtServiceTiming.setText(ServiceTiming);
                        TxtServiceDescription.setText(ServiceDescription);

                        // DiskCacheStrategy.ALL keeps both the original download and the resized
                        // result on disk. These loads use the application context, so Glide does
                        // not tie them to this activity's lifecycle.
                        Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/"+ServiceImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.medneedslogo)
                                .into(ImvServiceImage);
                        // An empty file name hides the thumbnail; GONE also removes it from the
                        // layout, so the strip closes up. Otherwise the file is loaded from the
                        // uploads path with the logo as the error image. Photos two to ten repeat
                        // this rule.
                        if (ServiceImageOne.isEmpty()) {
                            ImvServiceOne.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageOne)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceOne);
                        }
                        if (ServiceImageTwo.isEmpty()) {
                            ImvServiceTwo.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageTwo)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceTwo);
                        }
                        if (ServiceImageThree.isEmpty()) {
                            ImvServiceThree.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageThree)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceThree);
                        }
                        if (ServiceImageFour.isEmpty()) {
                            ImvServiceFour.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageFour)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceFour);
                        }
                        if (ServiceImageFive.isEmpty()) {
                            ImvServiceFive.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageFive)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceFive);
                        }
                        if (ServiceImageSix.isEmpty()) {
                            ImvServiceSix.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageSix)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceSix);
                        }
                        if (ServiceImageSeven.isEmpty()) {
                            ImvServiceSeven.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageSeven)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceSeven);
                        }
                        if (ServiceImageEight.isEmpty()) {
                            ImvServiceEight.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageEight)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceEight);
                        }
                        if (ServiceImageNine.isEmpty()) {
                            ImvServiceNine.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageNine)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceNine);
                        }
                        if (ServiceImageTen.isEmpty()) {
                            ImvServiceTen.setVisibility(View.GONE);
                        } else {
                            Glide.with(getApplicationContext()).load("http://medical-directory.example/uploads/" + ServiceImageTen)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.medneedslogo)
                                    .into(ImvServiceTen);
                        }


                        //Call Intent Coding
                        TxtMobileOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // it needs no CALL_PHONE permission, unlike the direct call in
                                // UserContactSaved. These link listeners are set inside the loop,
                                // so they exist only after a profile element has been parsed.
                                Intent i = new Intent(Intent.ACTION_DIAL);

                                // The field is read when the view is tapped, not when the listener
                                // is set, so it holds the value from the last parsed element. For
                                // example, 12345 becomes tel:12345.
                                String p = "tel:" + ServiceMobileOne;
                                i.setData(Uri.parse(p));
                                startActivity(i);
                            }
                        });
                        TxtMobileSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(Intent.ACTION_DIAL);

                                // Same dial pattern for the second number, which is also the
                                // number the contact button calls through ServiceContact.
                                String p = "tel:" + ServiceMobileTwo;
                                i.setData(Uri.parse(p));
                                startActivity(i);
                            }
                        });
                        TxtMobileThird.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(Intent.ACTION_DIAL);

                                // Third number, read from d_extra1.
                                String p = "tel:" + ServiceMobileThird;
                                i.setData(Uri.parse(p));
                                startActivity(i);
                            }
                        });
                        //E-mail Intent Coding
                        TxtServiceEmail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The address is placed both in the mailto URI and in EXTRA_EMAIL;
                                // the subject and body extras are the fixed texts Subject and
                                // Body.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", ServiceEmail, null));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ServiceEmail});
                                // createChooser shows an app picker on every tap instead of going
                                // straight to a default mail app.
                                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                            }
                        });
                        //Website Intent Coding
                        TxtServiceWebsite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent urlIntent = new Intent(Intent.ACTION_VIEW);

                                String url = "http://"+ServiceWebsite;
                                urlIntent.setData(Uri.parse(url));
                                startActivity(urlIntent);
                            }
                        });
                        //Whatsapp Intent Coding
                        TxtServiceWhatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                                // The WhatsApp number is appended to a fixed phone= prefix and
                                // opened with ACTION_VIEW, so the system picks the app or browser
                                // that handles the link.
                                String url = "http://api.whatsapp.com/send?phone=+ 91"+ServiceWhatsapp;
                                whatsappIntent.setData(Uri.parse(url));
                                startActivity(whatsappIntent);
                            }
                        });
                        //MapLink Open Codings
                        btnMapLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                                String url = "http://"+ServiceMap;
                                mapIntent.setData(Uri.parse(url));
                                startActivity(mapIntent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Any JSONException lands here, whether the body is not an array or a key is
                    // missing partway through an element; views that were already set keep their
                    // values.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                    hidepDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes connection failures, timeouts and non-success HTTP statuses to
                // this callback.
                error.printStackTrace();
                hidepDialog();
                Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
        // Queuing starts the fetch. onCreate returns at once, and the profile views stay empty
        // until onResponse runs.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

    }

    /**
     * Looks up every profile view by id and stores it in a field. It must run after
     * setContentView, because findViewById returns null before a layout is set. TxtUserId is
     * looked up separately in onCreate.
     */
    private void init() {
        back = findViewById(R.id.back);

        TxtServiceName = findViewById(R.id.TxtServiceName);
        TxtServiceSpecialist = findViewById(R.id.TxtServiceSpecialist);
        TxtServiceWhatsapp= findViewById(R.id.TxtServiceWhatsapp);
        TxtServiceEducation= findViewById(R.id.TxtServiceEducation);
        TxtServiceExperience= findViewById(R.id.TxtServiceExperience);
        TxtMobileOne = findViewById(R.id.TxtMobileOne);
        TxtMobileSecond = findViewById(R.id.TxtMobileSecond);
        TxtMobileThird= findViewById(R.id.TxtMobileThird);
        TxtServiceWebsite= findViewById(R.id.TxtServiceWebsite);
        TxtServiceEmail= findViewById(R.id.TxtServiceEmail);

        TxtConsultationFee= findViewById(R.id.TxtConsultationFee);
        TxtServiceConsultIn= findViewById(R.id.TxtServiceConsultIn);
        TxtServiceHospital= findViewById(R.id.TxtServiceHospital);
        TxtServiceHospital2= findViewById(R.id.TxtServiceHospital2);
        TxtServiceCity= findViewById(R.id.TxtServiceCity);
        TxtServiceStreet= findViewById(R.id.TxtServiceStreet);

        TxtServiceList= findViewById(R.id.TxtServiceList);
        TxtServiceTiming= findViewById(R.id.TxtServiceTiming);
        TxtServiceDescription= findViewById(R.id.TxtServiceDescription);

        ImvServiceImage=findViewById(R.id.ImvServiceImage);
        ImvServiceOne = findViewById(R.id.ImvServiceOne);
        ImvServiceTwo = findViewById(R.id.ImvServiceTwo);
        ImvServiceThree = findViewById(R.id.ImvServiceThree);
        ImvServiceFour = findViewById(R.id.ImvServiceFour);
        ImvServiceFive = findViewById(R.id.ImvServiceFive);
        ImvServiceSix = findViewById(R.id.ImvServiceSix);
        ImvServiceSeven = findViewById(R.id.ImvServiceSeven);
        ImvServiceEight = findViewById(R.id.ImvServiceEight);
        ImvServiceNine = findViewById(R.id.ImvServiceNine);
        ImvServiceTen = findViewById(R.id.ImvServiceTen);

        // The contact button's layout id is btnContactClinic, which differs from the field name.
        btnContact = findViewById(R.id.btnContactClinic);
        btnBookAppointment = findViewById(R.id.btnBookAppointment);
        btnMapLink= findViewById(R.id.btnMapLink);

    }

    /**
     * Opens the main photo full size in a borderless dialog inflated from image_fullscreen. Unlike
     * the ten gallery variants, it applies fitCenter, so the whole image is scaled to fit inside
     * the view.
     */
    private void ImageZoom() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root layout parameters are not applied, and the
        // dialog decides the size.
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        // Glide is bound to the activity here, so the load is cleared if the activity is destroyed
        // while the dialog is open.
        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImage)
                .fitCenter()
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // requestWindowFeature has to come before the dialog is shown, which is why it sits
        // between create and show.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background removes the default dialog frame so only the inflated layout
        // shows; it is applied only on API level 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        // The cancel view's listener is set after show. It only needs the final dialog reference
        // and dismisses that dialog.
        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same dialog as ImageZoom for the first gallery photo, but without fitCenter, so Glide picks
     * its transformation from the ImageView's scale type set in the layout.
     */
    private void ImageZoomOne() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageOne)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Second gallery photo; identical to ImageZoomOne apart from the file name field it reads when
     * tapped.
     */
    private void ImageZoomSecond() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);
        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageTwo)
                .into(ImageZoom);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Third gallery photo, with the same dialog and cancel handling as ImageZoomOne.
     */
    private void ImageZoomThree() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageThree)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Fourth gallery photo; it is reachable only when ServiceImageFour was non-empty at load time,
     * because otherwise the thumbnail is GONE.
     */
    private void ImageZoomFour() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageFour)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Fifth gallery photo, loaded again at tap time from the uploads path into a new dialog.
     */
    private void ImageZoomFive() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageFive)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Sixth gallery photo; each call builds a fresh dialog and view, so nothing from an earlier
     * zoom is reused.
     */
    private void ImageZoomSix() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageSix)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Seventh gallery photo, with the same transparent borderless dialog.
     */
    private void ImageZoomSeven() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageSeven)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Eighth gallery photo; the dialog closes only through the cancel view or the standard dialog
     * dismissal.
     */
    private void ImageZoomEight() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageEight)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Ninth gallery photo, following the ImageZoomOne pattern.
     */
    private void ImageZoomNine() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageNine)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Tenth and last gallery photo, following the ImageZoomOne pattern.
     */
    private void ImageZoomTen() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertDialogeView = layoutInflater.inflate(R.layout.image_fullscreen, null);
        alertDialogBuilder.setView(alertDialogeView);
        ImageView ImageZoom = alertDialogeView.findViewById(R.id.ImageZoom);

        Glide.with(ServiceViewProfileActivity.this)
                .load("http://medical-directory.example/uploads/" + ServiceImageTen)
                .into(ImageZoom);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

        ImageView cancel = alertDialogeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    //User Contact/Appointment Details Storing Data Coding Access
    private void UserContactSaved() {
        // UserID is read on the UI thread before the task starts, because doInBackground runs on a
        // worker thread and must not touch views.
        final String UserID = TxtUserId.getText().toString();
        // A local AsyncTask: onPreExecute shows the progress dialog, doInBackground posts c_from
        // and c_to, and onPostExecute parses the reply on the UI thread.
        class UserContactSaved extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showpDialog();
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                hidepDialog();
                try {
                    //converting response to json object
                    JSONObject obj = new JSONObject(json);
                    // The reply must be a JSON object with a boolean status and a message. A false
                    // status only shows the message and places no call.
                    if (obj.getBoolean("status")) {
                        // ACTION_CALL dials at once without showing the dialer, so it needs the
                        // CALL_PHONE runtime permission checked below.
                        Intent i = new Intent(Intent.ACTION_CALL);
                        String p = "tel:" + ServiceContact;
                        i.setData(Uri.parse(p));
                        // FLAG_ACTIVITY_NEW_TASK starts the phone app in its own task.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Without the permission the code asks for it with request code 1 and does
                        // nothing more on this tap; the call and the success toast are skipped.
                        if (ContextCompat.checkSelfPermission(ServiceViewProfileActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ServiceViewProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            startActivity(i);
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    // A reply that is not JSON, or one missing the status or message key, ends
                    // here with the generic server toast.
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                //creating request handler object
                RequestHandler requestHandler = new RequestHandler();

                //creating request parameters
                HashMap<String, String> params = new HashMap<>();
                // c_from is the signed-in user and c_to is ServiceID, which after the profile
                // loads is the response's d_user value.
                params.put("c_from", UserID);
                params.put("c_to", ServiceID);

                //returing the response
                return requestHandler.sendPostRequest("https://medical-directory.example/api/savedoctorcontact", params);
            }
        }
        //executing the async task
        new UserContactSaved().execute();
    }
    /**
     * Builds the booking form dialog: a date text view that opens a date picker, three spinners
     * for hour, minutes and AM/PM each headed by a prompt entry, and a reason field. The submit
     * button checks the fields in order and only then posts the appointment. The dialog closes on
     * a true status and stays open otherwise, keeping the values entered.
     */
    private void UserBookAppointment(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.dialog_book_appointment, null);
        alertDialogBuilder.setView(v);

        final EditText EdtDescription = v.findViewById(R.id.EdtDescription);
        ImageView imvCancel = v.findViewById(R.id.cancel);
        final TextView TxtAppointmentDate = v.findViewById(R.id.TxtAppointmentDate);
        final Spinner SpinnerTime = v.findViewById(R.id.SpinnerTime);
        final Spinner SpinnerMinute = v.findViewById(R.id.SpinnerMinute);
        final Spinner SpinnerAMPM = v.findViewById(R.id.SpinnerAMPM);

        Button btnBookAppointment = v.findViewById(R.id.btnBookAppointment);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike in the zoom dialogs, the transparent background here is set with no API level
        // check.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CANCEL DIALOG
        imvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Date PickerDialog Open
        TxtAppointmentDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date every time, not on a date chosen earlier.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(ServiceViewProfileActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            // monthOfYear is zero-based, hence the +1: day 5 with month index 2
                            // writes 5-3-<year>. The text is unpadded day-month-year, and no
                            // minimum date is set on the picker.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                //Display Selected date in TextView

                                TxtAppointmentDate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        List<String> Hour = new ArrayList<String>();
        // Index 0 holds a prompt string, and validation rejects a selection whose text equals it
        // ignoring case, so the prompt texts and those checks must stay in step.
        Hour.add(0, "Select Time");
        Hour.add("1");
        Hour.add("2");
        Hour.add("3");
        Hour.add("4");
        Hour.add("5");
        Hour.add("6");
        Hour.add("7");
        Hour.add("8");
        Hour.add("9");
        Hour.add("10");
        Hour.add("11");
        Hour.add("12");
        // The closed spinner text is styled black, serif and size 12, and the open rows black on
        // white, serif and size 14; setTextSize without a unit uses scaled pixels. The minute and
        // AM/PM adapters repeat this styling.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Hour) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View spinnerView = super.getView(position, convertView, parent);
                // The cast holds because the root of simple_spinner_dropdown_item is a TextView.
                TextView spinnerTextView = (TextView) spinnerView;
                spinnerTextView.setTextColor(Color.parseColor("#000000"));
                spinnerTextView.setTypeface(Typeface.SERIF);
                spinnerTextView.setTextSize(12);
                return spinnerView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView = super.getDropDownView(position, convertView, parent);
                dropDownView.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView dropDownTextView = (TextView) dropDownView;
                dropDownTextView.setTextColor(Color.parseColor("#000000"));
                dropDownTextView.setTypeface(Typeface.SERIF);
                dropDownTextView.setTextSize(14);
                return dropDownView;
            }
        };
        // simple_list_item_checked replaces the layout given in the constructor for open rows
        // only; the closed view keeps simple_spinner_dropdown_item.
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerTime.setAdapter(adapter);

        List<String> Minute = new ArrayList<String>();
        // Minutes go in five-minute steps from 00 to 55, zero-padded so the joined time reads like
        // 10:05.
        Minute.add(0, "Select Minutes");
        Minute.add("00");
        Minute.add("05");
        Minute.add("10");
        Minute.add("15");
        Minute.add("20");
        Minute.add("25");
        Minute.add("30");
        Minute.add("35");
        Minute.add("40");
        Minute.add("45");
        Minute.add("50");
        Minute.add("55");
        ArrayAdapter<String> adapterMinute = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Minute) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View spinnerView = super.getView(position, convertView, parent);
                TextView spinnerTextView = (TextView) spinnerView;
                spinnerTextView.setTextColor(Color.parseColor("#000000"));
                spinnerTextView.setTypeface(Typeface.SERIF);
                spinnerTextView.setTextSize(12);
                return spinnerView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView = super.getDropDownView(position, convertView, parent);
                dropDownView.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView dropDownTextView = (TextView) dropDownView;
                dropDownTextView.setTextColor(Color.parseColor("#000000"));
                dropDownTextView.setTypeface(Typeface.SERIF);
                dropDownTextView.setTextSize(14);
                return dropDownView;
            }
        };
        adapterMinute.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerMinute.setAdapter(adapterMinute);

        List<String> AMPM = new ArrayList<String>();
        // Prompt plus AM and PM; the chosen text goes after a space at the end of a_time.
        AMPM.add(0, "Select AM/PM");
        AMPM.add("AM");
        AMPM.add("PM");
        ArrayAdapter<String> adapterAMPM = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, AMPM) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View spinnerView = super.getView(position, convertView, parent);
                TextView spinnerTextView = (TextView) spinnerView;
                spinnerTextView.setTextColor(Color.parseColor("#000000"));
                spinnerTextView.setTypeface(Typeface.SERIF);
                spinnerTextView.setTextSize(12);
                return spinnerView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView = super.getDropDownView(position, convertView, parent);
                dropDownView.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView dropDownTextView = (TextView) dropDownView;
                dropDownTextView.setTextColor(Color.parseColor("#000000"));
                dropDownTextView.setTypeface(Typeface.SERIF);
                dropDownTextView.setTextSize(14);
                return dropDownView;
            }
        };
        adapterAMPM.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        SpinnerAMPM.setAdapter(adapterAMPM);
        btnBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the button is tapped. A spinner left untouched still
                // returns its prompt text from getSelectedItem, which the checks below catch.
                final String Date = TxtAppointmentDate.getText().toString();
                final String Hour = SpinnerTime.getSelectedItem().toString();
                final String Minute = SpinnerMinute.getSelectedItem().toString();
                final String AMPM = SpinnerAMPM.getSelectedItem().toString();
                final String Message = EdtDescription.getText().toString();
                final String UserID = TxtUserId.getText().toString();

                // Checks run in a fixed order and stop at the first failure: date, hour, minutes,
                // AM/PM, then reason. Only the reason field gets an inline error and focus; the
                // others show a toast.
                if (TextUtils.isEmpty(Date)) {
                    Toast.makeText(getApplicationContext(), "Appointment Date", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Hour.equalsIgnoreCase("Select Time")) {
                    Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Minute.equalsIgnoreCase("Select Minutes")) {
                    Toast.makeText(getApplicationContext(), "Select Minutes", Toast.LENGTH_SHORT).show();
                    return;
                } else if (AMPM.equalsIgnoreCase("Select AM/PM")) {
                    Toast.makeText(getApplicationContext(), "Select AM/PM", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(Message)) {
                    EdtDescription.setError("Enter for Reason");
                    EdtDescription.requestFocus();
                    return;
                } else {

                    //appointment booking request

                    class UserBookAppointment extends AsyncTask<Void, Void, String> {
                        /**
                         * Kept in a field so onPostExecute can dismiss the dialog that
                         * onPreExecute opened; it is separate from the showpDialog helper used
                         * elsewhere.
                         */
                        private ProgressDialog Prodialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // An indeterminate dialog with a title and no message, cancelable with
                            // back. Cancelling closes only this dialog; the task keeps running.
                            Prodialog = ProgressDialog.show(ServiceViewProfileActivity.this, "Booking Appointment....", null, true, true);
                        }

                        @Override
                        protected void onPostExecute(String json) {
                            super.onPostExecute(json);
                            Prodialog.dismiss();
                            try {
                                //converting response to json object
                                JSONObject obj = new JSONObject(json);
                                // On a true status the booking dialog closes; on false it stays
                                // open with the form filled, so the user can change values and
                                // submit again.
                                if (obj.getBoolean("status")) {
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            //creating request handler object
                            RequestHandler requestHandler = new RequestHandler();
                            //creating request parameters
                            HashMap<String, String> params = new HashMap<>();
                            // The date is sent as the day-month-year text written by the picker.
                            params.put("a_date", Date);
                            // Hour 10, Minute 05 and PM give a_time "10:05 PM".
                            params.put("a_time", Hour + ":"+ Minute +" "+AMPM);
                            params.put("a_reason", Message);
                            // a_doctor is ServiceID, so after the profile loads the booking
                            // targets the d_user value.
                            params.put("a_doctor", ServiceID);
                            params.put("a_user", UserID);

                            //returing the response
                            return requestHandler.sendPostRequest("https://medical-directory.example/api/bookappoiment", params);
                        }
                    }
                    //executing the async task
                    new UserBookAppointment().execute();
                }
            }

        });
        // The dialog is shown only after every listener and adapter is attached.
        dialog.show();
    }
}
