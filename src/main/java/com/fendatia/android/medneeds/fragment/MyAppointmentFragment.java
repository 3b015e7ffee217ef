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
import com.fendatia.android.medneeds.Adapter.MyAppointmentAdapter;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.MyAppointment;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.EmptyRecyclerView;
import com.fendatia.android.medneeds.support.SharedPrefManager;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the signed-in user's booked appointments, each joined by the server with the doctor or
 * service booked.
 */
public class MyAppointmentFragment extends BaseFragment {

    private LinearLayout linearLayout, Empty;
    private EmptyRecyclerView recyclerView;
    private ArrayList<MyAppointment> myAppointments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        getActivity().setTitle("My Appointments");
        linearLayout = view.findViewById(R.id.linlaHeaderProgress);
        recyclerView = view.findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Empty = view.findViewById(R.id.Empty);
        Empty.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(Empty);

        myAppointments = new ArrayList<>();
        loadAppointments();
        return view;
    }

    private void loadAppointments() {
        User user = SharedPrefManager.getInstance(getContext()).getUser();
        linearLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api-host.example/api/myappointment/" + user.getId() + "/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                linearLayout.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        MyAppointment appointment = new MyAppointment();
                        appointment.setAppointment_ID(obj.getInt("id"));
                        appointment.setAppointment_Date(obj.getString("a_date"));
                        appointment.setAppointment_Time(obj.getString("a_time"));
                        appointment.setAppointment_Reason(obj.getString("a_reason"));
                        appointment.setAppointment_Doctor_Name(obj.getString("a_name"));
                        appointment.setAppointment_Hospital(obj.getString("a_hospital"));
                        appointment.setAppointment_Contact(obj.getString("a_contact"));
                        appointment.setAppointment_Image(obj.getString("a_image"));
                        myAppointments.add(appointment);
                    }
                    recyclerView.setAdapter(new MyAppointmentAdapter(getContext(), myAppointments));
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
