/*
 * Shows a list of videos fetched from the server in a recycler view that has an empty-state
 * layout. onCreateView wires the views and calls parseVideo. That method sends a GET request,
 * turns each object in the reply into a Video with id and URL, and gives the list to a new
 * VideoAdapter. The progress layout is hidden whether the request succeeds, fails or returns bad
 * JSON.
 */
package com.fendatia.android.medneeds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.Adapter.VideoAdapter;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.Video;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoGalleryFragment extends BaseFragment {
    private EmptyRecyclerView recyclerView;
    private VideoAdapter videoAdapter;
    /**
     * Replaced in onCreateView, so a recreated view starts with an empty list.
     */
    private Vector<Video> videoVector = new Vector();
    private LinearLayout linearLayout;
    LinearLayout Empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_gallery, container, false);
        getActivity().setTitle("Videos Gallery");
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView = view.findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Empty = view.findViewById(R.id.Empty);
        // The placeholder is visible from the start and is given to the recycler view as its empty
        // view.
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        videoVector = new Vector<>();
        parseVideo();
        return view;
    }

    private void parseVideo() {

        linearLayout.setVisibility(View.VISIBLE);
        String URL = "http://service.example/api/menuvideos";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray arr = new JSONArray(response);
                    JSONObject obj = null;

                    // Each element needs an int "id" and a string "v_url". A missing key throws,
                    // so no adapter is set.
                    for (int i = 0; i < arr.length(); i++) {

                        obj = arr.getJSONObject(i);

                        Video video = new Video();

                        video.setId(obj.getInt("id"));
                        video.setVideoURL(obj.getString("v_url"));

                        videoVector.add(video);
                    }
                    // A new adapter is made over the filled vector each time the response arrives.
                    videoAdapter = new VideoAdapter(getContext(), videoVector);

                    recyclerView.setAdapter(videoAdapter);

                } catch (JSONException e) {
                    linearLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failed requests only hide the progress layout, so the empty placeholder stays in
                // view.
                linearLayout.setVisibility(View.GONE);
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
