package com.fendatia.android.medneeds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.HealthMagazineAdapter;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.HealthMagazine;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the health magazines fetched from the server; each row's Download opens its PDF.
 */
public class HealthMagazineFragment extends BaseFragment {

    private LinearLayout linearLayout, Empty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<HealthMagazine> healthMagazines;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        getActivity().setTitle("Health Magazine");
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView = view.findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Empty = view.findViewById(R.id.Empty);
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        healthMagazines = new ArrayList<>();
        loadMagazines();
        return view;
    }

    private void loadMagazines() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/healthmagazine", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        HealthMagazine magazine = new HealthMagazine();
                        magazine.setId(obj.getInt("id"));
                        magazine.setTopic(obj.getString("m_topic"));
                        magazine.setPDF(obj.getString("m_pdf"));
                        magazine.setImage(obj.getString("m_image"));
                        healthMagazines.add(magazine);
                    }
                    recyclerView.setAdapter(new HealthMagazineAdapter(getContext(), healthMagazines));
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
