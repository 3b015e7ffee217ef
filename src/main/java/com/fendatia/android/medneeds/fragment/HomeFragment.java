package com.fendatia.android.medneeds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.HomeServiceCategoryAdapter;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.HomeServiceCategory;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: a grid of service categories fetched from the server. The adapter routes row 0
 * to the doctor search and the other rows to the other-service search.
 */
public class HomeFragment extends BaseFragment {

    private LinearLayout linearLayout, Empty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<HomeServiceCategory> homeServiceCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        getActivity().setTitle("Home");
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView = view.findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        Empty = view.findViewById(R.id.Empty);
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        homeServiceCategories = new ArrayList<>();
        loadCategories();
        return view;
    }

    private void loadCategories() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/homecategory", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        HomeServiceCategory category = new HomeServiceCategory();
                        category.setId(obj.getInt("id"));
                        category.setTitle(obj.getString("h_title"));
                        category.setImage(obj.getString("h_image"));
                        homeServiceCategories.add(category);
                    }
                    recyclerView.setAdapter(new HomeServiceCategoryAdapter(getContext(), homeServiceCategories));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                linearLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
