/*
 * Fetches news items as a JSON array over HTTP GET and shows them in a vertical list, with a
 * progress header while waiting and an empty-state layout while the list has nothing to show.
 * onCreateView wires the views, creates the backing list and starts loadNews. The Volley response
 * listener turns each JSON object into a LatestNews and appends it to that list, and only after
 * the loop does it build the adapter and register this fragment as its click listener. onItemClick
 * copies one item's fields into extras for NewsProfileActivity. Parse failures and network errors
 * both hide the progress header, but only network errors tell the user.
 */
package com.fendatia.android.medneeds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.LatestNewsAdapter;
import com.fendatia.android.medneeds.Interface.AppConstant;
import com.fendatia.android.medneeds.NewsProfileActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.LatestNews;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements AppConstant, LatestNewsAdapter.OnItemClickListener {

    /**
     * linearLayout is the loading indicator toggled by loadNews; LinearLayoutEmpty is handed to
     * the recycler view as its empty view.
     */
    private LinearLayout linearLayout,LinearLayoutEmpty;
    private EmptyRecyclerView recyclerView;
    /**
     * Backing list for the adapter; the response handler appends to it, so it must exist before
     * loadNews runs.
     */
    private ArrayList<LatestNews> latestNews;
    private LatestNewsAdapter latestNewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_news, container, false);
        getActivity().setTitle("News");
        linearLayout =view.findViewById(R.id.linlaHeaderProgress);
        recyclerView= view.findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutEmpty= view.findViewById(R.id.LinearLayoutEmpty);
        // Made visible up front because no adapter is attached until the response arrives, so the
        // empty state is what shows meanwhile.
        LinearLayoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(LinearLayoutEmpty);

        // Created before loadNews because the asynchronous listener adds to this field.
        latestNews= new ArrayList<>();
        loadNews();




        return view;
    }

    private void loadNews()
    {
        // Hidden again on every exit: a parsed response, a JSON failure and a network error.
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/latestnews", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    // The body must be a top-level JSON array; anything else throws JSONException
                    // and lands in the catch below.
                    JSONArray array = new JSONArray(response);
                    for(int i = 0;i<array.length();i++){
                        JSONObject obj = array.getJSONObject(i);
                        LatestNews latest= new LatestNews();
                        // getInt and getString throw on a missing key, so one malformed object
                        // ends the loop; items parsed before it stay in the list but no adapter is
                        // attached.
                        latest.setNews_ID(obj.getInt("id"));
                        latest.setNews_Title(obj.getString("n_title"));
                        latest.setNews_Upload_Date(obj.getString("n_date"));
                        latest.setNews_Description(obj.getString("n_desc"));
                        latest.setNews_Image(obj.getString("n_image"));

                        latestNews.add(latest);
                    }
                    // The adapter is built only after the whole array is parsed, so the list is
                    // complete when it is first shown.
                    latestNewsAdapter= new LatestNewsAdapter(getContext(), latestNews);
                    recyclerView.setAdapter(latestNewsAdapter);
                    // Clicks on rows are routed to onItemClick below.
                    latestNewsAdapter.setOnItemClickListener(NewsFragment.this);
                    latestNewsAdapter.notifyDataSetChanged();
                }catch (JSONException e)
                {
                    e.printStackTrace();
                    linearLayout.setVisibility(View.GONE);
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

        // The request runs asynchronously, so loadNews returns at once and the listeners fire
        // later.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    @Override
    public void onItemClick(LatestNews latestNews) {
        // Sends the item's title, date, description and image as separate extras; its ID is not
        // passed.
        Intent intent= new Intent(getContext(), NewsProfileActivity.class);
        intent.putExtra("LatestTitle", latestNews.getNews_Title());
        intent.putExtra("LatestDate", latestNews.getNews_Upload_Date());
        intent.putExtra("LatestDescription", latestNews.getNews_Description());
        intent.putExtra("LatestImage", latestNews.getNews_Image());

        startActivity(intent);
    }
}
