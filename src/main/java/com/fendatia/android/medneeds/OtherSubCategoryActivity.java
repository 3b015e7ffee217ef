package com.fendatia.android.medneeds;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.OtherSubCategoryAdapter;
import com.fendatia.android.medneeds.model.OtherSubCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sub-categories of an other-service category, filtered by title as the user types. A row opens
 * OtherServiceCategoryListActivity.
 */
public class OtherSubCategoryActivity extends SearchListActivity<OtherSubCategory> {

    private OtherSubCategoryAdapter otherSubCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("SearchServiceName"));
        load("http://api-host.example/api/othersubcategory/" + getIntent().getStringExtra("SearchServiceID") + "/");
    }

    @Override
    protected OtherSubCategory parse(JSONObject obj) throws JSONException {
        OtherSubCategory subCategory = new OtherSubCategory();
        subCategory.setId(obj.getInt("id"));
        subCategory.setTitle(obj.getString("s_title"));
        subCategory.setImage(obj.getString("s_image"));
        subCategory.setStatus(obj.getString("s_status"));
        return subCategory;
    }

    @Override
    protected String titleOf(OtherSubCategory item) {
        return item.getTitle();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<OtherSubCategory> items) {
        otherSubCategoryAdapter = new OtherSubCategoryAdapter(this, items);
        return otherSubCategoryAdapter;
    }

    @Override
    protected void filterList(ArrayList<OtherSubCategory> filteredList) {
        otherSubCategoryAdapter.filterList(filteredList);
    }
}
