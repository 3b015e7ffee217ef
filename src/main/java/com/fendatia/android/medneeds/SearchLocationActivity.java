/*
 * Lets the user pick a location from a list fetched from a server and returns it to the calling
 * activity. onCreate starts GetHttpResponse, which posts to the location endpoint on a background
 * thread and collects each entry's "c_name" into listString. On the main thread it then hides both
 * progress bars, shows the list through an ArrayAdapter and attaches a text watcher that filters
 * the list as the user types. Tapping an item returns it as the "location" extra with RESULT_OK
 * and finishes. The back arrow finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.fendatia.android.medneeds;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fendatia.android.medneeds.support.HttpServicesClass;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationActivity extends AppCompatActivity {

    ImageView back;

    private ProgressBar mProgressBar;

    ProgressBar progressBarLocation;

    ListView LocationListView;

    ArrayAdapter<String> arrayAdapter;

    EditText editText;

    /**
     * Filled on the background thread and read only in onPostExecute, which AsyncTask runs after
     * doInBackground returns, so the two never touch it at the same time.
     */
    List<String> listString = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        back = findViewById(R.id.imageView3);
        mProgressBar = findViewById(R.id.progress_bar);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LocationListView = findViewById(R.id.listview1);
        progressBarLocation = findViewById(R.id.progressBar);
        editText = findViewById(R.id.edittext1);

        // Runs on each onCreate, including after a configuration change, so the list is fetched
        // again each time.
        new GetHttpResponse(SearchLocationActivity.this).execute();

        LocationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // getItem uses the filtered position, so after typing, position 0 is the first
                // matching name, not the first name in the full list.
                intent.putExtra("location", arrayAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private class GetHttpResponse extends AsyncTask<Void, Void, Void> {
        public Context context;
        String ResultHolder;
        public GetHttpResponse(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpServicesClass httpServicesClass = new HttpServicesClass("http://backend.example/api/getlocation");

            try {
                httpServicesClass.ExecutePostRequest();

                // Only HTTP 200 is parsed; any other status shows the server's error message and
                // leaves the list empty.
                if (httpServicesClass.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    ResultHolder = httpServicesClass.getResponse();
                    if (ResultHolder != null) {

                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(ResultHolder);
                            // For a response such as [{"c_name":"A"},{"c_name":"B"}] this adds "A"
                            // then "B". An entry without c_name throws JSONException, which ends
                            // the loop but keeps the names already added.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                listString.add(jsonObject.getString("c_name"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    final String errorMessage = httpServicesClass.getErrorMessage();
                    // Toasts must be shown on the main thread, while doInBackground runs on a
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Other failures are only printed, so onPostExecute still runs and shows whatever was
            // collected, possibly an empty list.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mProgressBar.setVisibility(View.GONE);

            progressBarLocation.setVisibility(View.GONE);
            LocationListView.setVisibility(View.VISIBLE);

            // The adapter is created only once data has arrived, so arrayAdapter is null until
            // this point; each row inflates item_text_view and puts its text into TxtArea.
            arrayAdapter = new ArrayAdapter<String>(
                    getApplicationContext(), // Context

                    R.layout.item_text_view ,// Layout

                    R.id.TxtArea, listString);


            LocationListView.setAdapter(arrayAdapter);

            /**Text change listener attached with Edit text for search*/
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (arrayAdapter != null) {
                        // ArrayAdapter's default filter keeps names whose start, or the start of
                        // any space-separated word, matches the typed text case-insensitively, and
                        // it runs asynchronously.
                        arrayAdapter.getFilter().filter(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }
}
