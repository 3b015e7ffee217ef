package com.fendatia.android.medneeds;

import android.content.Intent;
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
import com.fendatia.android.medneeds.Adapter.OtherServiceListAdapter;
import com.fendatia.android.medneeds.model.OtherServiceList;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other services of a sub-category, filtered by title as the user types. Each row offers
 * contact, booking and the profile.
 */
public class OtherServiceCategoryListActivity extends AppCompatActivity {

    private EditText EdtSearch;
    private LinearLayout linearLayout, LinearLayoutEmpty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<OtherServiceList> otherServiceLists;
    private OtherServiceListAdapter otherServiceListAdapter;
    private String SearchServiceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        Intent i = getIntent();
        SearchServiceID = i.getStringExtra("SearchServiceID");
        setTitle(i.getStringExtra("SearchServiceName"));

        EdtSearch = findViewById(R.id.EdtSearch);
        linearLayout = findViewById(R.id.linlaHeaderProgress);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // EmptyRecyclerView shows this while its adapter is null or empty.
        LinearLayoutEmpty = findViewById(R.id.Empty);
        recyclerView.setEmptyView(LinearLayoutEmpty);

        otherServiceLists = new ArrayList<>();
        loadServices();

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
        ArrayList<OtherServiceList> filteredList = new ArrayList<>();
        for (OtherServiceList item : otherServiceLists) {
            if (item.getOther_Service_Title().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Nothing to filter until the list has loaded.
        if (otherServiceListAdapter != null) {
            otherServiceListAdapter.filterList(filteredList);
        }
    }

    private void loadServices() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/otherlist/" + SearchServiceID + "/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        OtherServiceList otherServiceList = new OtherServiceList();
                        otherServiceList.setOther_Service_ID(obj.getInt("id"));
                        otherServiceList.setOther_Service_Title(obj.getString("o_title"));
                        otherServiceList.setOther_Service_Hospital(obj.getString("o_hospital"));
                        otherServiceList.setOther_Service_Experience(obj.getString("o_yrsexp"));
                        otherServiceList.setOther_Service_Address(obj.getString("o_address"));
                        otherServiceList.setOther_Service_City(obj.getString("o_city"));
                        otherServiceList.setOther_Service_State(obj.getString("o_state"));
                        otherServiceList.setOther_Service_Pincode(obj.getString("o_locality"));
                        otherServiceList.setOther_Service_Image(obj.getString("o_image1"));
                        otherServiceList.setOther_ServiceContactClinic(obj.getString("o_mobile"));
                        otherServiceLists.add(otherServiceList);
                    }
                    otherServiceListAdapter = new OtherServiceListAdapter(OtherServiceCategoryListActivity.this, otherServiceLists);
                    recyclerView.setAdapter(otherServiceListAdapter);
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
                Toast.makeText(OtherServiceCategoryListActivity.this, "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
