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
import com.fendatia.android.medneeds.Adapter.OtherSubCategoryAdapter;
import com.fendatia.android.medneeds.model.OtherSubCategory;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sub-categories of an other-service category, filtered by title as the user types. A row
 * opens OtherServiceCategoryListActivity.
 */
public class OtherSubCategoryActivity extends AppCompatActivity {

    private EditText EdtSearch;
    private LinearLayout linearLayout, LinearLayoutEmpty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<OtherSubCategory> otherSubCategories;
    private OtherSubCategoryAdapter otherSubCategoryAdapter;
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

        otherSubCategories = new ArrayList<>();
        loadSubCategories();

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
        ArrayList<OtherSubCategory> filteredList = new ArrayList<>();
        for (OtherSubCategory item : otherSubCategories) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Nothing to filter until the list has loaded.
        if (otherSubCategoryAdapter != null) {
            otherSubCategoryAdapter.filterList(filteredList);
        }
    }

    private void loadSubCategories() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/othersubcategory/" + SearchServiceID + "/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        OtherSubCategory subCategory = new OtherSubCategory();
                        subCategory.setId(obj.getInt("id"));
                        subCategory.setTitle(obj.getString("s_title"));
                        subCategory.setImage(obj.getString("s_image"));
                        subCategory.setStatus(obj.getString("s_status"));
                        otherSubCategories.add(subCategory);
                    }
                    otherSubCategoryAdapter = new OtherSubCategoryAdapter(OtherSubCategoryActivity.this, otherSubCategories);
                    recyclerView.setAdapter(otherSubCategoryAdapter);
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
                Toast.makeText(OtherSubCategoryActivity.this, "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
