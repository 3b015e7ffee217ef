package com.fendatia.android.medneeds.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.HomeServiceCategoryAdapter;
import com.fendatia.android.medneeds.model.HomeServiceCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: a grid of service categories fetched from the server. The adapter routes row 0
 * to the doctor search and the other rows to the other-service search.
 */
public class HomeFragment extends ServerListFragment<HomeServiceCategory> {

    @Override
    protected String title() {
        return "Home";
    }

    @Override
    protected String url() {
        return "http://api-host.example/api/homecategory";
    }

    @Override
    protected HomeServiceCategory parse(JSONObject obj) throws JSONException {
        HomeServiceCategory category = new HomeServiceCategory();
        category.setId(obj.getInt("id"));
        category.setTitle(obj.getString("h_title"));
        category.setImage(obj.getString("h_image"));
        return category;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<HomeServiceCategory> items) {
        return new HomeServiceCategoryAdapter(getContext(), items);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }
}
