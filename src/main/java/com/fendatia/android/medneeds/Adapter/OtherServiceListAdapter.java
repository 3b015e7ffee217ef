/*
 * Shows a list of service entries as RecyclerView rows and lets the user act on each row. Each row
 * shows the entry's ID, title, experience, address, location, contact and image, plus a hospital
 * title read from shared preferences. The click handlers set up in the view holder read the
 * service ID, user ID and contact back out of the row's TextViews, so whatever onBindViewHolder
 * last wrote there is what they send. Tapping the row or the profile button opens a profile
 * screen. The contact button posts a contact record and, on success, places a phone call. The
 * booking button opens a dialog that checks the date, time and reason, then posts an appointment.
 */
package com.fendatia.android.medneeds.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fendatia.android.medneeds.HospitalViewProfileActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.OtherServiceList;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherServiceListAdapter extends RecyclerView.Adapter<OtherServiceListAdapter.OtherServiceListViewHolder>{

    /**
     * Used to inflate rows, read preferences, load images, show toasts and start activities. The
     * call-permission branch also casts it to Activity.
     */
    private Context mContext;

    /**
     * Fetched again on every bind and only read for the "Title" key.
     */
    private SharedPreferences Shared_Title;

    /**
     * Held by reference and swapped by filterList. Every bind and getItemCount read whichever list
     * is current.
     */
    private ArrayList<OtherServiceList> otherServiceListArrayList;



    /**
     * Keeps the caller's list object as is. Rows only reflect later changes to it after a notify
     * call.
     */
    public OtherServiceListAdapter(Context context, ArrayList<OtherServiceList> otherservicearraylist) {
        mContext = context;
        otherServiceListArrayList = otherservicearraylist;

    }

    /**
     * Replaces the whole backing list and rebinds all visible rows, with no per-item change
     * tracking. The list passed in must be non-null, because getItemCount calls size on it.
     */
    public void filterList(ArrayList<OtherServiceList> filteredList) {
        otherServiceListArrayList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OtherServiceListAdapter.OtherServiceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params. With attachToRoot false, RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.others_service_list,parent, false);
        return new OtherServiceListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OtherServiceListAdapter.OtherServiceListViewHolder holder, final int position) {

        final OtherServiceList currentItem = otherServiceListArrayList.get(position);

        // The numeric ID is turned into text because it is displayed and later read back as the
        // value the click handlers send.
        String OtherServiceID = String.valueOf(currentItem.getOther_Service_ID());
        String OtherServiceTitle = currentItem.getOther_Service_Title();
        String OtherServiceExperience = currentItem.getOther_Service_Experience();
        String OtherServiceAddress = currentItem.getOther_Service_Address();
        String OtherServiceCity = currentItem.getOther_Service_City();
        String OtherServiceState = currentItem.getOther_Service_State();
        String OtherServicePincode = currentItem.getOther_Service_Pincode();
        String OtherserviceContactDoctor = currentItem.getOther_ServiceContactClinic();
        String ServiceImg = currentItem.getOther_Service_Image();



        Shared_Title = mContext.getSharedPreferences("Pref",Context.MODE_PRIVATE);

        // Every row shows the same stored title rather than a value taken from the item.
        String HospitalName = Shared_Title.getString("Title","");


        // Writing the ID on each bind keeps a recycled holder's clicks pointed at the item now
        // shown, not the one it first held.
        holder.TxtOtherServiceID.setText(OtherServiceID);
        holder.TxtOtherServiceTitle.setText(OtherServiceTitle);
        holder.TxtOtherServiceHospital.setText(HospitalName);
        holder.TxtOtherServiceExperience.setText(OtherServiceExperience);
        holder.TxtOtherServiceAddress.setText(OtherServiceAddress);
        // Joins three fields with ", ", so city "Pune", state "MH" and pincode "411001" give
        // "Pune, MH, 411001". A null part shows as the text "null" through string concatenation.
        holder.TxtOtherServiceLocation.setText(OtherServiceCity + ", " + OtherServiceState  + ", " + OtherServicePincode);
        holder.TxtOtherServiceContact.setText(OtherserviceContactDoctor);


        // A failed load shows the app logo. Memory caching is skipped while the disk cache keeps
        // both source and resized images, so rebinding reloads from disk.
        Glide.with(mContext).load(ServiceImg)
                .error(R.drawable.medneedslogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(holder.ServiceImage);


    }

    @Override
    public int getItemCount() {
        return otherServiceListArrayList.size();
    }



    /**
     * Non-static inner class, so its handlers use the adapter's mContext. All listeners are
     * attached once here, not on each bind.
     */
    class OtherServiceListViewHolder extends RecyclerView.ViewHolder{

        TextView TxtOtherServiceID, TxtOtherServiceTitle,TxtOtherServiceHospital, TxtOtherServiceExperience, TxtOtherServiceAddress, TxtOtherServiceLocation, TxtOtherServiceContact, TxtUserId;

        ImageView ServiceImage;

        Button btnContactClinic, btnBookAppointment, btnViewProfile;



        OtherServiceListViewHolder(@NonNull final View itemView) {
            super(itemView);


            TxtOtherServiceID = itemView.findViewById(R.id.TxtOtherServiceID);

            TxtOtherServiceTitle = itemView.findViewById(R.id.TxtOtherServiceTitle);

            TxtOtherServiceHospital = itemView.findViewById(R.id.TxtOtherServiceHospital);

            TxtOtherServiceExperience = itemView.findViewById(R.id.TxtOtherServiceExperience);

            TxtOtherServiceAddress = itemView.findViewById(R.id.TxtOtherServiceAddress);

            TxtOtherServiceLocation = itemView.findViewById(R.id.TxtOtherServiceLocation);

            TxtOtherServiceContact = itemView.findViewById(R.id.TxtOtherServiceContact);

            ServiceImage = itemView.findViewById(R.id.ServiceImage);

            // Kept as a local final so the contact task below can show and hide it.
            final ProgressBar progressBar = itemView.findViewById(R.id.ProgressBar);

            btnContactClinic = itemView.findViewById(R.id.btnContactClinic);

            btnBookAppointment = itemView.findViewById(R.id.btnBookAppointment);

            btnViewProfile = itemView.findViewById(R.id.btnViewProfile);


            // The user is read once when the holder is created. Its ID is stored in a hidden
            // TextView that both the contact and booking requests read.
            User user = SharedPrefManager.getInstance(mContext).getUser();
            TxtUserId = itemView.findViewById(R.id.TxtUserID);

            TxtUserId.setText(String.valueOf(user.getId()));


            // The row tap and the profile button below do the same thing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HospitalViewProfileActivity.class);
                    // The extra carries the bound ID text. FLAG_ACTIVITY_NEW_TASK lets the start
                    // work when mContext is not an Activity.
                    intent.putExtra("OtherListID", TxtOtherServiceID.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            btnViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HospitalViewProfileActivity.class);
                    intent.putExtra("OtherListID", TxtOtherServiceID.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            btnContactClinic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserContactSaved();
                }


                private void UserContactSaved() {

                    // Read on the main thread before the task starts, because doInBackground must
                    // not touch views.
                    final String UserID = TxtUserId.getText().toString();
                    final String ServiceID = TxtOtherServiceID.getText().toString();
                    final String Contact = TxtOtherServiceContact.getText().toString();

                    // Each tap defines and runs a fresh task, since an AsyncTask instance can run
                    // only once.
                    class UserContactSaved extends AsyncTask<Void, Void, String> {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            progressBar.setVisibility(View.VISIBLE);
                            // Hiding the button keeps the user from sending a second request until
                            // this one returns.
                            btnContactClinic.setVisibility(View.GONE);
                        }


                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            progressBar.setVisibility(View.GONE);
                            // Restored before parsing, so the button comes back whatever the
                            // response holds.
                            btnContactClinic.setVisibility(View.VISIBLE);
                            // Only JSONException is caught. A response that is not JSON is logged
                            // and told to the user, and the row is left with the button visible
                            // again and nothing else changed.
                            try {
                                //converting response to json object
                                JSONObject obj = new JSONObject(s);

                                //if no error in response
                                if (obj.getBoolean("status")) {


                                    // ACTION_CALL dials straight away rather than opening the
                                    // dialer, which is why the CALL_PHONE permission is checked.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Builds a tel: URI from the contact text shown in the row.
                                    intent.setData(Uri.parse("tel:" + Contact));
                                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // The cast needs mContext to be an Activity, or it
                                        // throws. In this branch only the
                                        // permission prompt is shown: no call is placed and no
                                        // toast appears on this tap.
                                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    } else {
                                        // With the permission granted, the call starts first and
                                        // then the server's message is shown.
                                        mContext.startActivity(intent);
                                        Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    }


                                } else {
                                    // A false status leaves the row as it is and shows only the
                                    // server's message.
                                    Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            // Runs on a worker thread. The returned response string is what
                            // onPostExecute parses.
                            RequestHandler requestHandler = new RequestHandler();

                            HashMap<String, String> params = new HashMap<>();

                            // c_from is the logged-in user's ID and c_to is the row's service ID,
                            // both as text.
                            params.put("c_from", UserID);
                            params.put("c_to",ServiceID);


                            return requestHandler.sendPostRequest("https://api.example/api/saveothercontact", params);
                        }
                    }

                    new UserContactSaved().execute();
                }


            });

            btnBookAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBookAppointment();
                }
            });

        }

        /**
         * Builds a new booking dialog on each tap. Its views and spinner adapters exist only for
         * that dialog.
         */
        private void UserBookAppointment() {
            // The dialog and the date picker take their context from the row's root view, not from
            // mContext.
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getRootView().getContext());
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent because the dialog supplies the container.
            final View dialogView = inflater.inflate(R.layout.dialog_book_appointment, null);
            builder.setView(dialogView);


            final EditText EdtDescription = dialogView.findViewById(R.id.EdtDescription);
            final TextView TxtAppointmentDate = dialogView.findViewById(R.id.TxtAppointmentDate);
            final Spinner SpinnerTime = dialogView.findViewById(R.id.SpinnerTime);
            final Spinner SpinnerMinute = dialogView.findViewById(R.id.SpinnerMinute);
            final Spinner SpinnerAMPM = dialogView.findViewById(R.id.SpinnerAMPM);
            final ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
            final Button btnBookAppointment = dialogView.findViewById(R.id.btnBookAppointment);

            final AlertDialog dialog = builder.create();
            // Window features must be requested before the dialog is shown, so this runs right
            // after create.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background and shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            TxtAppointmentDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on today's date.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int dayofmonth = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePicker = new DatePickerDialog(itemView.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int days) {

                            // Closes any keyboard left open by the description field before the
                            // date is written.
                            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            assert inputManager != null;
                            inputManager.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);

                            // DatePicker months are zero-based, so index 0 becomes 1. Day 7 of
                            // month index 0 gives "7-1-" followed by the year, with no zero
                            // padding.
                            int monthOfYear = month + 1;
                            String appointmentDate = days + "-" + monthOfYear + "-" + year;
                            TxtAppointmentDate.setText(appointmentDate);

                        }
                    }, year, month, dayofmonth);
                    datePicker.show();

                }
            });


            // Index 0 is a placeholder that validation later spots by its text. The real choices
            // are the hours 01 to 12.
            List<String> Time = new ArrayList<>();
            Time.add(0, "Select Time");
            Time.add("01");
            Time.add("02");
            Time.add("03");
            Time.add("04");
            Time.add("05");
            Time.add("06");
            Time.add("07");
            Time.add("08");
            Time.add("09");
            Time.add("10");
            Time.add("11");
            Time.add("12");

            // Overrides both the closed spinner view (black serif, size 10) and the drop-down rows
            // (white background, black serif, size 14). Both casts rely on each row view being a
            // TextView.
            ArrayAdapter<String> ArrayAdapterTime = new ArrayAdapter<String>(itemView.getRootView().getContext(), android.R.layout.simple_spinner_dropdown_item, Time) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(10);
                    return v;
                }

                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {

                    View v = super.getDropDownView(position, convertView, parent);
                    v.setBackgroundColor(Color.parseColor("#ffffff"));
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(14);

                    return v;
                }
            };
            // Drop down layout style - list view with check mark
            ArrayAdapterTime.setDropDownViewResource(android.R.layout.simple_list_item_checked);

            // attaching data adapter to spinner
            SpinnerTime.setAdapter(ArrayAdapterTime);


            // Minutes run from 00 to 55 in steps of 5, again after a placeholder at index 0.
            List<String> Minutes = new ArrayList<>();
            Minutes.add(0, "Select Minutes");
            Minutes.add("00");
            Minutes.add("05");
            Minutes.add("10");
            Minutes.add("15");
            Minutes.add("20");
            Minutes.add("25");
            Minutes.add("30");
            Minutes.add("35");
            Minutes.add("40");
            Minutes.add("45");
            Minutes.add("50");
            Minutes.add("55");

            // Same styling as the hour spinner, on the minute list.
            ArrayAdapter<String> ArrayAdapterMinute = new ArrayAdapter<String>(itemView.getRootView().getContext(), android.R.layout.simple_spinner_dropdown_item, Minutes) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(10);
                    return v;
                }

                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {

                    View v = super.getDropDownView(position, convertView, parent);
                    v.setBackgroundColor(Color.parseColor("#ffffff"));
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(14);

                    return v;
                }
            };
            // Drop down layout style - list view with check mark
            ArrayAdapterMinute.setDropDownViewResource(android.R.layout.simple_list_item_checked);

            // attaching data adapter to spinner
            SpinnerMinute.setAdapter(ArrayAdapterMinute);


            // Placeholder followed by the two choices AM and PM.
            List<String> AMPM = new ArrayList<>();
            AMPM.add(0, "Select AM/PM");
            AMPM.add("AM");
            AMPM.add("PM");

            // Same styling again for the AM/PM spinner.
            ArrayAdapter<String> ArrayAdapterAMPM = new ArrayAdapter<String>(itemView.getRootView().getContext(), android.R.layout.simple_spinner_dropdown_item, AMPM) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(10);
                    return v;
                }

                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {

                    View v = super.getDropDownView(position, convertView, parent);
                    v.setBackgroundColor(Color.parseColor("#ffffff"));
                    TextView tv = (TextView) v;
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTypeface(Typeface.SERIF);
                    tv.setTextSize(14);

                    return v;
                }
            };
            // Drop down layout style - list view with check mark
            ArrayAdapterAMPM.setDropDownViewResource(android.R.layout.simple_list_item_checked);

            // attaching data adapter to spinner
            SpinnerAMPM.setAdapter(ArrayAdapterAMPM);


            // Checks date, hour, minute, AM/PM and reason in that order. The first failure shows
            // its message and stops, and only a fully filled form starts a request.
            btnBookAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All values are read on the main thread and captured as finals for the
                    // background task.
                    final String date = TxtAppointmentDate.getText().toString();
                    final String time = SpinnerTime.getSelectedItem().toString();
                    final String minute = SpinnerMinute.getSelectedItem().toString();
                    final String ampm = SpinnerAMPM.getSelectedItem().toString();
                    final String reason = EdtDescription.getText().toString();
                    final String ServiceID = TxtOtherServiceID.getText().toString();
                    final String UserID = TxtUserId.getText().toString();


                    // The date text stays empty until the picker has set it.
                    if (TextUtils.isEmpty(date)) {
                        Toast.makeText(mContext, "Appointment Date", Toast.LENGTH_SHORT).show();
                    }

                    else if (time.equalsIgnoreCase("Select Time")) {
                        // Placeholders are matched by text, ignoring case, so renaming the index-0
                        // entry means changing these checks too.
                        Toast.makeText(mContext, "Select Time", Toast.LENGTH_SHORT).show();
                    }

                    else if (minute.equalsIgnoreCase("Select Minutes")) {
                        Toast.makeText(mContext, "Select Minutes", Toast.LENGTH_SHORT).show();
                    }

                    else if (ampm.equalsIgnoreCase("Select AM/PM")) {
                        Toast.makeText(mContext, "Select AM/PM", Toast.LENGTH_SHORT).show();
                    }

                    else if (TextUtils.isEmpty(reason)) {
                        // A missing reason is flagged on the field itself rather than with a
                        // toast.
                        EdtDescription.setError("Enter for Reason");
                        EdtDescription.requestFocus();
                    }

                    else {

                        class UserBookAppointment extends AsyncTask<Void, Void, String> {

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                progressBar.setVisibility(View.VISIBLE);
                                // Hides the dialog's submit button during the request to block
                                // repeat submits.
                                btnBookAppointment.setVisibility(View.GONE);
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                progressBar.setVisibility(View.GONE);
                                btnBookAppointment.setVisibility(View.VISIBLE);
                                try {
                                    JSONObject obj = new JSONObject(s);
                                    // On success the keyboard closes and the dialog is dismissed.
                                    // On a false status or unreadable reply the dialog stays open
                                    // with the entries kept, so the user can submit again.
                                    if (obj.getBoolean("status")) {

                                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        assert inputManager != null;
                                        inputManager.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);

                                        dialog.dismiss();
                                        Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected String doInBackground(Void... voids) {

                                RequestHandler requestHandler = new RequestHandler();

                                HashMap<String, String> params = new HashMap<>();
                                // The date is sent in the unpadded day-month-year form written by
                                // the picker.
                                params.put("a_date", date);
                                // Joins the three spinner picks, so "09", "30" and "PM" become
                                // "09:30 PM".
                                params.put("a_time", time + ":" + minute + " "+ ampm);
                                params.put("a_reason", reason);
                                // a_other is the row's service ID and a_user the logged-in user's
                                // ID.
                                params.put("a_other", ServiceID);
                                params.put("a_user", UserID);
                                return requestHandler.sendPostRequest("https://api.example/api/otherbookappoiment", params);
                            }
                        }

                        new UserBookAppointment().execute();

                    }
                }
            });

            dialog.show();


            // The cancel image closes the dialog without sending anything.
            ImageView cancel = dialogView.findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }


            });

        }

    }



}
