/*
 * Gives the shared server list screen the signed-in user's appointments: the URL is built from the
 * stored user id, each JSON row is copied field by field into a MyAppointment, and
 * MyAppointmentAdapter shows the list.
 */
package com.fendatia.android.medneeds.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.MyAppointmentAdapter;
import com.fendatia.android.medneeds.model.MyAppointment;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.SharedPrefManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the signed-in user's booked appointments, each joined by the server with the doctor or
 * service booked.
 */
public class MyAppointmentFragment extends ServerListFragment<MyAppointment> {

    @Override
    protected String title() {
        return "My Appointments";
    }

    @Override
    protected String url() {
        // Read at each load; getUser fills in -1 as the id when none is stored, so this screen
        // relies on a sign-in having been saved first.
        User user = SharedPrefManager.getInstance(getContext()).getUser();
        return "http://api-host.example/api/myappointment/" + user.getId() + "/";
    }

    @Override
    protected MyAppointment parse(JSONObject obj) throws JSONException {
        // The server's a_name holds the name of the doctor or service booked; a missing key throws
        // JSONException, which stops the whole load in the base class.
        MyAppointment appointment = new MyAppointment();
        appointment.setAppointment_ID(obj.getInt("id"));
        appointment.setAppointment_Date(obj.getString("a_date"));
        appointment.setAppointment_Time(obj.getString("a_time"));
        appointment.setAppointment_Reason(obj.getString("a_reason"));
        appointment.setAppointment_Doctor_Name(obj.getString("a_name"));
        appointment.setAppointment_Hospital(obj.getString("a_hospital"));
        appointment.setAppointment_Contact(obj.getString("a_contact"));
        appointment.setAppointment_Image(obj.getString("a_image"));
        return appointment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<MyAppointment> items) {
        return new MyAppointmentAdapter(getContext(), items);
    }
}
