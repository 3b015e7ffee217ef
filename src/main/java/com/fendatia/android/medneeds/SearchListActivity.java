package com.fendatia.android.medneeds;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens that load one list from the server and filter it by title as the user types:
 * the doctor and other-service categories, sub-categories and lists. Loading shows the progress
 * and empty views the way the fragments' lists do.
 */
public abstract class SearchListActivity<T> extends AppCompatActivity {

    private LinearLayout linearLayout;
    private EmptyRecyclerView recyclerView;
    private final ArrayList<T> items = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    /** One row of the server's JSON array. */
    protected abstract T parse(JSONObject obj) throws JSONException;

    /** The text that the search box matches. */
    protected abstract String titleOf(T item);

    protected abstract RecyclerView.Adapter<?> createAdapter(ArrayList<T> items);

    /** Hands the matching items to the adapter made by createAdapter. */
    protected abstract void filterList(ArrayList<T> filteredList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        EditText EdtSearch = findViewById(R.id.EdtSearch);
        linearLayout = findViewById(R.id.linlaHeaderProgress);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setEmptyView(findViewById(R.id.Empty));

        EdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        ArrayList<T> filteredList = new ArrayList<>();
        for (T item : items) {
            if (titleOf(item).toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Nothing to filter until the list has loaded.
        if (adapter != null) {
            filterList(filteredList);
        }
    }

    protected void load(String url) {
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        items.add(parse(array.getJSONObject(i)));
                    }
                    adapter = createAdapter(items);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                linearLayout.setVisibility(View.GONE);
                Toast.makeText(SearchListActivity.this, "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
