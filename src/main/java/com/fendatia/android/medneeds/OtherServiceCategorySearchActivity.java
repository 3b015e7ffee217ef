package com.fendatia.android.medneeds;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.OtherServiceCategoryAdapter;
import com.fendatia.android.medneeds.model.ServiceCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other-service categories of a home category, filtered by title as the user types. A row
 * opens OtherSubCategoryActivity.
 */
public class OtherServiceCategorySearchActivity extends SearchListActivity<ServiceCategory> {

    private OtherServiceCategoryAdapter otherServiceCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ServiceCategoryName"));
        load("http://api-host.example/api/othercategory/" + getIntent().getStringExtra("SearchServiceID") + "/");
    }

    @Override
    protected ServiceCategory parse(JSONObject obj) throws JSONException {
        ServiceCategory category = new ServiceCategory();
        category.setId(obj.getInt("id"));
        category.setTitle(obj.getString("c_title"));
        category.setImage(obj.getString("c_image"));
        return category;
    }

    @Override
    protected String titleOf(ServiceCategory item) {
        return item.getTitle();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<ServiceCategory> items) {
        otherServiceCategoryAdapter = new OtherServiceCategoryAdapter(this, items);
        return otherServiceCategoryAdapter;
    }

    @Override
    protected void filterList(ArrayList<ServiceCategory> filteredList) {
        otherServiceCategoryAdapter.filterList(filteredList);
    }
}
