package com.fendatia.android.medneeds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.ServiceListAdapter;
import com.fendatia.android.medneeds.model.ServiceList;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doctors of a sub-category, filtered by name as the user types. A row opens
 * ServiceViewProfileActivity.
 */
public class DoctorServiceListActivity extends AppCompatActivity {

    private EditText EdtSearch;
    private LinearLayout linearLayout, LinearLayoutEmpty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<ServiceList> serviceLists;
    private ServiceListAdapter serviceListAdapter;
    private String SearchServiceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        Intent i = getIntent();
        SearchServiceID = i.getStringExtra("SearchServiceID");
        setTitle(i.getStringExtra("SearchServiceName"));

        // ServiceViewProfileActivity shows this sub-category name as the doctor's speciality.
        SharedPreferences preferences = getSharedPreferences("MyPref", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Title", i.getStringExtra("SearchServiceName"));
        editor.commit();

        EdtSearch = findViewById(R.id.EdtSearch);
        linearLayout = findViewById(R.id.linlaHeaderProgress);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // EmptyRecyclerView shows this while its adapter is null or empty.
        LinearLayoutEmpty = findViewById(R.id.Empty);
        recyclerView.setEmptyView(LinearLayoutEmpty);

        serviceLists = new ArrayList<>();
        loadDoctors();

        EdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        ArrayList<ServiceList> filteredList = new ArrayList<>();
        for (ServiceList item : serviceLists) {
            if (item.getService_Name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Nothing to filter until the list has loaded.
        if (serviceListAdapter != null) {
            serviceListAdapter.filterList(filteredList);
        }
    }

    private void loadDoctors() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/doctorlist/" + SearchServiceID + "/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ServiceList serviceList = new ServiceList();
                        serviceList.setService_Id(obj.getInt("id"));
                        serviceList.setService_Name(obj.getString("d_doctor"));
                        serviceList.setService_Specialist(obj.getString("d_speal"));
                        serviceList.setService_Price(obj.getString("d_fees"));
                        serviceList.setService_Hospital_Name(obj.getString("d_hospital"));
                        serviceList.setService_Location(obj.getString("d_locality"));
                        serviceList.setService_City(obj.getString("d_city"));
                        serviceList.setService_Pincode(obj.getString("d_pincode"));
                        serviceList.setService_Image(obj.getString("d_image"));
                        serviceList.setServiceContactClinic(obj.getString("d_extra"));
                        serviceLists.add(serviceList);
                    }
                    serviceListAdapter = new ServiceListAdapter(DoctorServiceListActivity.this, serviceLists);
                    recyclerView.setAdapter(serviceListAdapter);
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
                Toast.makeText(DoctorServiceListActivity.this, "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
