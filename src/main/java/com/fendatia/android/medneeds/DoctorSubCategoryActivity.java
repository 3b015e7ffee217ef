package com.fendatia.android.medneeds;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.DoctorSubCategoryAdapter;
import com.fendatia.android.medneeds.model.DoctorSubCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sub-categories of a doctor category, filtered by title as the user types. A row opens
 * DoctorServiceListActivity.
 */
public class DoctorSubCategoryActivity extends SearchListActivity<DoctorSubCategory> {

    private DoctorSubCategoryAdapter doctorSubCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("SearchServiceName"));
        load("http://api-host.example/api/doctorsubcategory/" + getIntent().getStringExtra("SearchServiceID") + "/");
    }

    @Override
    protected DoctorSubCategory parse(JSONObject obj) throws JSONException {
        DoctorSubCategory subCategory = new DoctorSubCategory();
        subCategory.setId(obj.getInt("id"));
        subCategory.setTitle(obj.getString("s_title"));
        subCategory.setImage(obj.getString("s_image"));
        return subCategory;
    }

    @Override
    protected String titleOf(DoctorSubCategory item) {
        return item.getTitle();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<DoctorSubCategory> items) {
        doctorSubCategoryAdapter = new DoctorSubCategoryAdapter(this, items);
        return doctorSubCategoryAdapter;
    }

    @Override
    protected void filterList(ArrayList<DoctorSubCategory> filteredList) {
        doctorSubCategoryAdapter.filterList(filteredList);
    }
}
