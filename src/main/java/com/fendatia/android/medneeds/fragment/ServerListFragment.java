/*
 * Shared base for list screens that load one JSON array over HTTP. onCreateView inflates
 * fragment_list, sets the activity title, wires the subclass's layout manager and the empty view,
 * then starts load. load shows the progress header and queues a Volley GET on the app-wide queue.
 * On success it parses every element through parse and sets the subclass's adapter; on failure it
 * hides the progress and shows a toast.
 */
package com.fendatia.android.medneeds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the menu's list screens that NewsFragment's pattern serves: home categories, health
 * magazines and appointments. Loads one JSON array, shows the progress and empty views, and hands
 * the rows to the adapter.
 */
public abstract class ServerListFragment<T> extends BaseFragment {

    private LinearLayout linearLayout;
    private EmptyRecyclerView recyclerView;
    /**
     * The adapter gets this same list object, so rows added here are what it shows.
     */
    private final ArrayList<T> items = new ArrayList<>();

    protected abstract String title();

    protected abstract String url();

    /** One row of the server's JSON array. */
    protected abstract T parse(JSONObject obj) throws JSONException;

    protected abstract RecyclerView.Adapter<?> createAdapter(ArrayList<T> items);

    /**
     * Subclasses override this for another arrangement, such as a grid; the default is a vertical
     * list.
     */
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        getActivity().setTitle(title());
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView = view.findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(layoutManager());

        LinearLayout Empty = view.findViewById(R.id.Empty);
        // Made visible at once so the empty view is up before any adapter exists; setEmptyView
        // then rechecks and keeps it visible because getAdapter is still null.
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        load();
        return view;
    }

    private void load() {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress header is hidden before parsing, so it goes away even when the body
                // is not a valid array.
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        items.add(parse(array.getJSONObject(i)));
                    }
                    // Set only after every row has parsed; one bad row throws out of the loop, the
                    // adapter is never set and the empty view stays.
                    recyclerView.setAdapter(createAdapter(items));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                linearLayout.setVisibility(View.GONE);
                // The user may have left this screen before the answer came.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
                }
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
