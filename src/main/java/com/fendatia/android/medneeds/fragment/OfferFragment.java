/*
 * Fetches offers as a JSON array over HTTP GET and shows each offer's image in a one-column grid.
 * A progress layout is shown while loading, and an empty-state layout is shown when there is
 * nothing to display. onCreateView sets up the views, creates offerArrayList and calls LoadOffer.
 * The response listener fills that list and then attaches a new OfferAdapter. There is no item
 * click handling, and on a network error the toast shows Volley's error message.
 */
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
import com.fendatia.android.medneeds.Adapter.OfferAdapter;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.Offer;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferFragment extends BaseFragment {

    /**
     * linearLayout is the progress indicator and Empty is the layout the recycler view shows when
     * it has no items.
     */
    private LinearLayout linearLayout,Empty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<Offer> offerArrayList;
    private OfferAdapter offerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_offer, container, false);
        getActivity().setTitle("Offers");
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView= view.findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);

        Empty= view.findViewById(R.id.Empty);
        // Visible from the start, since no adapter is attached until the response is parsed.
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        // Must exist before LoadOffer, whose listener appends to it.
        offerArrayList= new ArrayList<>();
        LoadOffer();
        return view;
    }

    private void LoadOffer()
    {
        // Hidden again on a successful parse, a JSON failure or a network error.
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest= new StringRequest(Request.Method.GET, "http://api-host.example/api/viewoffers", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array= new JSONArray(response);
                    for(int i = 0;i<array.length();i++){
                        JSONObject obj = array.getJSONObject(i);
                        Offer offer = new Offer();
                        // Only the id and o_image keys are read; a missing key throws
                        // JSONException and stops the loop.
                        offer.setId(obj.getInt("id"));
                        offer.setImage(obj.getString("o_image"));
                        offerArrayList.add(offer);

                    }
                    // Attached only after every object is parsed; if parsing fails partway, no
                    // adapter is set.
                    offerAdapter= new OfferAdapter(getContext(), offerArrayList);
                    recyclerView.setAdapter(offerAdapter);
                    offerAdapter.notifyDataSetChanged();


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
                // The toast is skipped when the fragment no longer has a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                linearLayout.setVisibility(View.GONE);
            }
        });

        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }
}
