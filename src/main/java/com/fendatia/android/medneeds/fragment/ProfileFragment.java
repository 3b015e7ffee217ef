/*
 * Shows the signed-in user's profile, loads it from the server, and posts edits together with a
 * new profile picture. onViewCreated puts the stored user id on screen, builds the gender and
 * blood group spinners, and starts two GET requests. loadProfile fills the form and keeps the
 * saved state and city in fields. loadStateCityDetails fills the state spinner, and choosing a
 * state rebuilds the city spinner. Either request can finish first, so both try to select the
 * saved state. On update, the form is read into fields and a picture picked through
 * onActivityResult is Base64-encoded; an AsyncTask then posts everything and reads the JSON status
 * reply.
 */
package com.fendatia.android.medneeds.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.StateAdapter;
import com.fendatia.android.medneeds.NavigationActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.State;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;
import com.fendatia.android.medneeds.utility.MySingleton;
import com.fendatia.android.medneeds.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {


    private EditText EdtName,EdtPincode,EdtAddress;
    /**
     * Copied from TxtUserId after the stored id is shown there, so it is the text form of that id;
     * it is used in the profile URL and as the "id" parameter of the update.
     */
    private String UserID;


    private Button btnUpdate;
    private Spinner SpinnerGender,SpinnerBloodGroup,SpinnerState,SpinnerCity;
    private TextView TxtUserId,TxtEmail,TxtMobile;

    private TextView TxtDateOfBirth;
    private ImageView AddImage;

    private static final String KEY_LOGIN_ID = "id";

    private static final String KEY_ADDRESS = "d_address";

    private static final String KEY_IMAGE = "d_image";
    private static final String KEY_USERNAME = "u_name";
    private static final String KEY_GENDER = "d_gender";
    private static final String KEY_PINCODE = "d_pincode";
    private static final String KEY_BLOOD_GROUP = "d_blood";
    private static final String KEY_DOB = "d_dob";
    private static final String KEY_CITY = "d_city";
    private static final String KEY_STATE = "d_state";
    /**
     * Compared with the trimmed name, so a name of only spaces counts as empty.
     */
    private static final String KEY_EMPTY = "";
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";
    // below tags are for Loading state detail
    private static final String KEY_CITIES = "city";
    private static final String KEY_STATES = "state";
    /**
     * UserUpdate writes these before starting its task, and doInBackground reads them. state and
     * city are also written by loadProfile so the spinner callbacks can preselect the saved place.
     */
    private String username,address,dob,gender,blood,city,state, pincode;
    /**
     * Base64 JPEG text written by convertBitmapToString and sent under d_image.
     */
    private String profile;
    private Bitmap profilePicture;

    /**
     * Filled from each successful state-city response and used as the data of the state spinner's
     * StateAdapter.
     */
    private List<State>  stateResponseList = new ArrayList();
    private LinearLayout linearLayout;
    /**
     * Set in onActivityResult to whether the picked image decoded to a bitmap; UserUpdate sends
     * nothing while it is false.
     */
    private boolean IMAGE_STATUS = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_profile,container,false);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("My Profile");

        linearLayout = view.findViewById(R.id.linlaHeaderProgress);

        // The user saved in shared preferences; only its id is used here, through the text view
        // set next.
        User user = SharedPrefManager.getInstance(getContext()).getUser();

        TxtUserId = view.findViewById(R.id.TxtUserID);
        TxtUserId.setText(String.valueOf(user.getId()));

        EdtName = view.findViewById(R.id.EdtName);
        EdtAddress = view.findViewById(R.id.EdtAddress);
        EdtPincode = view.findViewById(R.id.EdtPincode);
        TxtDateOfBirth = view.findViewById(R.id.TxtDOB);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        TxtEmail = view.findViewById(R.id.TxtEmail);
        TxtMobile = view.findViewById(R.id.TxtMobile);
        AddImage = view.findViewById(R.id.AddImage);
        AddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that offers images can answer; the result comes back to onActivityResult
                // under request code 1000.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent,1000);
            }
        });
        // Must be read before loadProfile, which builds its URL from UserID.
        UserID = TxtUserId.getText().toString();

        // The spinners below are looked up only after this call, so the response handler relies on
        // being run after onViewCreated has finished.
        loadProfile();

        TxtDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Today's date is the starting value of the picker; Calendar.MONTH is zero-based,
                // which DatePickerDialog also expects.
                Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                        // monthOfYear is zero-based, hence the +1. Picking 5 March 1990 shows
                        // "5-3-1990" with no zero padding, and UserUpdate sends that text as d_dob
                        // unchanged.
                        TxtDateOfBirth.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });
        SpinnerGender = view.findViewById(R.id.SpinnerGender);
        SpinnerBloodGroup = view.findViewById(R.id.SpinnerBloodGroup);
        SpinnerState = view.findViewById(R.id.SpinnerState);
        SpinnerCity = view.findViewById(R.id.SpinnerCity);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserUpdate();

            }
        });

        // Spinner Drop down elements gender
        final List<String> List_Gender = new ArrayList<String>();
        // Index 0 is a placeholder, so the real choices start at 1.
        List_Gender.add(0, "Select Gender");
        List_Gender.add("Male");
        List_Gender.add("Female");

        // Initializing an ArrayAdapter
        final ArrayAdapter<String> Adapter_Gender = new ArrayAdapter<String>(
                getContext(),android.R.layout.simple_spinner_dropdown_item,List_Gender){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the item view
                View mView = super.getView(position, convertView, parent);
                // Both overrides cast the row to TextView, which works because the built-in row
                // layouts used here have a TextView as their root.
                TextView mTextView = (TextView) mView;

                // getView styles the closed spinner, and getDropDownView styles each row of the
                // open list.
                mTextView.setTextColor(Color.parseColor("#000000"));
                mTextView.setTextSize(12);
                return mView;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView tv = (TextView) view;
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTypeface(Typeface.SERIF);
                tv.setTextSize(14);
                return view;
            }
        };

        // Drop down layout style - list view with check mark
        Adapter_Gender.setDropDownViewResource(android.R.layout.simple_list_item_checked);

        SpinnerGender.setAdapter(Adapter_Gender);

        // blood GROUP
        final List<String> List_BloodGroup = new ArrayList<String>();
        // A placeholder followed by eight groups; loadProfile preselects by looking the server's
        // d_blood text up among these strings.
        List_BloodGroup.add(0, "Select Blood Group");
        List_BloodGroup.add("O+");
        List_BloodGroup.add("A+");
        List_BloodGroup.add("B+");
        List_BloodGroup.add("O-");
        List_BloodGroup.add("A-");
        List_BloodGroup.add("B-");
        List_BloodGroup.add("AB+");
        List_BloodGroup.add("AB-");

        // Initializing an ArrayAdapter
        final ArrayAdapter<String> Adapter_BloodGroup = new ArrayAdapter<String>(
                getContext(),android.R.layout.simple_spinner_dropdown_item,List_BloodGroup){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the item view
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.parseColor("#000000"));
                mTextView.setTypeface(Typeface.SERIF);
                mTextView.setTextSize(12);
                return mView;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView tv= (TextView) view;
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTypeface(Typeface.SERIF);
                tv.setTextSize(14);

                return view;
            }
        };

        // drop down layout style - list view with check mark
        Adapter_BloodGroup.setDropDownViewResource(android.R.layout.simple_list_item_checked);

        // attaching data adapter to spinner
        SpinnerBloodGroup.setAdapter(Adapter_BloodGroup);

        // LOAD STATE CITY DETAILS
        loadStateCityDetails();
    }

    /**
     * Fetches every state with its cities, turns each into a State, and makes the state spinner
     * drive the city spinner.
     */
    private void loadStateCityDetails() {
        List<String> listState = new ArrayList();
        listState.add(0, "Select State");
        for (State state : stateResponseList) {
            listState.add(state.getStateName());
        }

        String url = "http://service.example/api/statecity";

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url,
                null
                , new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Each element is an object with a "state" name and a "city" array of names,
                    // e.g. {"state":"S","city":["a","b"]} becomes new State("S",[a,b]). A missing
                    // key throws, so no adapter is set.
                    for(int i = 0;i < response.length(); i++){
                        JSONObject responseObj = response.getJSONObject(i);
                        String stateName = responseObj.getString(KEY_STATES);
                        JSONArray citiesResponseArray = responseObj.getJSONArray(KEY_CITIES);
                        List<String> cities = new ArrayList<>();
                        for (int j=0;j < citiesResponseArray.length();j++){
                            cities.add(citiesResponseArray.getString(j));
                        }
                        stateResponseList.add(new State(stateName,cities));
                        listState.add(stateName);
                    }
                    // The adapter holds State objects, which is why UserUpdate casts the selected
                    // item to State.
                    final StateAdapter stateAdapter = new StateAdapter(getActivity(),
                            android.R.layout.preference_category,stateResponseList);
                    SpinnerState.setAdapter(stateAdapter);
                    // If the profile response has already arrived, state holds the saved name, and
                    // this selects it.
                    SpinnerState.setSelection(Utils.getIndex(SpinnerState, state));
                    // Each time a state is selected, this listener builds a new city adapter for
                    // that state.
                    SpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Copies the state's cities, so inserting the placeholder at index 0
                            // leaves the State's own list unchanged.
                            List<String> cities = new ArrayList<>(stateAdapter.getItem(position).getCities());
                            cities.add(0,"Select city");
                            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(),
                                    R.layout.city_list,R.id.citySpinnerText,cities);
                            SpinnerCity.setAdapter(cityAdapter);
                            // Selects the city saved by loadProfile if the new list contains it.
                            SpinnerCity.setSelection(Utils.getIndex(SpinnerCity, city));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (JSONException e) {
                    // Any states parsed before the failure stay in stateResponseList, but the
                    // spinner is given no adapter.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fragment may already be detached when the error arrives, and then
                // getContext() is null.
                if (getContext() != null) {
                    Toast.makeText(getContext(),
                            error.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Fetches the user's saved profile and copies it into the form, showing the progress layout
     * while the request runs.
     */
    private void loadProfile() {


        // Hidden again at 332, 371 or 383, whichever way the request ends.
        linearLayout.setVisibility(View.VISIBLE);

        String URL = "http://service.example/api/viewuser/" + UserID + "/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        linearLayout.setVisibility(View.GONE);
                        try {
                            // The reply is a JSON array. Each element overwrites the form, so the
                            // last element is what stays on screen.
                            JSONArray arr = new JSONArray(response);
                            JSONObject obj = null;

                            for (int i=0; i< arr.length(); i++){

                                obj = arr.getJSONObject(i);

                                String name = obj.getString("u_name");
                                String email = obj.getString("u_email");
                                String mobile = obj.getString("u_mobile");
                                String gender = obj.getString("d_gender");
                                String dob = obj.getString("d_dob");
                                String address = obj.getString("d_address");
                                String blood = obj.getString("d_blood");
                                String pincode = obj.getString("d_pincode");
                                // Stored in fields instead of locals so the state-city callbacks
                                // can select them if that response arrives later.
                                state = obj.getString("d_state");
                                city = obj.getString("d_city");

                                EdtName.setText(name);
                                TxtEmail.setText(email);
                                TxtMobile.setText(mobile);
                                TxtDateOfBirth.setText(dob);
                                EdtPincode.setText(pincode);
                                EdtAddress.setText(address);

                                SpinnerGender.setSelection(Utils.getIndex(SpinnerGender, gender));
                                SpinnerBloodGroup.setSelection(Utils.getIndex(SpinnerBloodGroup, blood));
                                // Also done at 287, so the saved state is selected whichever of
                                // the two responses comes second.
                                SpinnerState.setSelection(Utils.getIndex(SpinnerState, state));
                                SpinnerCity.setSelection(Utils.getIndex(SpinnerCity, city));


                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            linearLayout.setVisibility(View.GONE);
                        }





                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                linearLayout.setVisibility(View.GONE);
            }
        });

        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    /**
     * Checks the form, then posts every field plus the encoded picture and handles the server's
     * reply.
     */
    private void UserUpdate(){

        username = EdtName.getText().toString().trim();
        address = EdtAddress.getText().toString().trim();

        pincode = EdtPincode.getText().toString().trim();

        dob = TxtDateOfBirth.getText().toString().trim();


        // The chosen text is sent as it is, so an untouched spinner sends its placeholder, e.g.
        // "Select Gender".
        gender = SpinnerGender.getSelectedItem().toString();
        blood = SpinnerBloodGroup.getSelectedItem().toString();
        State selectedState = (State) SpinnerState.getSelectedItem();
        city = SpinnerCity.getSelectedItem().toString();


       // After trimming, only an empty name stops the update.
       if(KEY_EMPTY.equals(username)){
            EdtName.setError("Enter your User Name");
            EdtName.requestFocus();
            return;
       }
       // Only a pincode longer than six characters is rejected; shorter or empty input goes
       // through.
       if(pincode.length() > 6){
           EdtPincode.setError("6 digits pin");
           EdtPincode.requestFocus();
           return;
       }
        // Once a picture has been picked, the flag stays true, so later updates reuse that
        // picture.
        if(IMAGE_STATUS != true){
            Toast.makeText(getContext(),"Select A Profile Picture",Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs before the task starts, so profile is already set when doInBackground reads it.
        convertBitmapToString(profilePicture);


        // A local class so doInBackground can use the effectively final selectedState along with
        // the instance fields.
        class UserUpdate extends AsyncTask<Void,Void,String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the progress dialog on the main thread before the background work begins.
                showpDialog();

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is hidden before the context check, so it is dismissed even when the
                // screen is gone.
                hidepDialog();
                // The user may have left this screen before the answer came.
                if (getContext() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // On a true status, the app goes back to NavigationActivity and this activity
                    // is finished. The message toast still uses the context, which stays valid
                    // within this call.
                    if(jsonObject.getBoolean(KEY_STATUS)){
                        Intent intent = new Intent(getContext(), NavigationActivity.class);
                        startActivity(intent);
                        getActivity().finish();

                        Toast.makeText(getContext(),jsonObject.getString(KEY_MESSAGE),Toast.LENGTH_SHORT).show();

                    }
                    else{
                        Toast.makeText(getContext(),jsonObject.getString(KEY_MESSAGE),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any reply that is not a JSON object with these keys ends up here.
                    Toast.makeText(getContext(), "Please Check Server Connection Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected String doInBackground(Void... voids) {
                // Runs on a background thread, so it reads only values gathered before execute()
                // was called.
                RequestHandler requestHandler = new RequestHandler();

                HashMap<String, String> params = new HashMap<>();
                params.put(KEY_IMAGE,profile);
                params.put(KEY_USERNAME, username);
                params.put(KEY_ADDRESS,address);

                params.put(KEY_PINCODE,pincode);

                params.put(KEY_GENDER,gender);
                params.put(KEY_DOB,dob);
                params.put(KEY_BLOOD_GROUP,blood);
                params.put(KEY_STATE,selectedState.getStateName());
                params.put(KEY_CITY,city);
                params.put(KEY_LOGIN_ID,UserID);


                // A blocking POST; the string it returns goes to onPostExecute.
                return requestHandler.sendPostRequest("https://service.example/api/updateprofile",params);
            }
        }

        new UserUpdate().execute();


    }

    /**
     * Writes the bitmap as JPEG at quality 100. Base64.DEFAULT wraps the text with line breaks,
     * and the result goes into profile.
     */
    private void convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] imageBytes = baos.toByteArray();
        profile = Base64.encodeToString(imageBytes,Base64.DEFAULT);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with code 1000 is handled. A cancelled pick leaves the earlier
        // picture and flag as they were.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK){

            if(data != null){
                try {
                    // GETTING SELECTED IMAGE FROM GALLERY
                    Uri filePath = data.getData();

                    //GETTING BITMAP FROM GALLERY
                    InputStream stream = getActivity().getContentResolver().openInputStream(filePath);
                    // decodeStream returns null for data it cannot decode, and then the next lines
                    // clear the image and the flag.
                    profilePicture = BitmapFactory.decodeStream(stream);
                    stream.close();
                    AddImage.setImageBitmap(profilePicture);
                    IMAGE_STATUS = profilePicture != null;
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
