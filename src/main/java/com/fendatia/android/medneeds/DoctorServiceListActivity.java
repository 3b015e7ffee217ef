package com.fendatia.android.medneeds;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.ServiceListAdapter;
import com.fendatia.android.medneeds.model.ServiceList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doctors of a sub-category, filtered by name as the user types. A row opens
 * ServiceViewProfileActivity.
 */
public class DoctorServiceListActivity extends SearchListActivity<ServiceList> {

    private ServiceListAdapter serviceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String SearchServiceName = getIntent().getStringExtra("SearchServiceName");
        setTitle(SearchServiceName);

        // ServiceViewProfileActivity shows this sub-category name as the doctor's speciality.
        SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Title", SearchServiceName);
        editor.commit();

        load("http://api-host.example/api/doctorlist/" + getIntent().getStringExtra("SearchServiceID") + "/");
    }

    @Override
    protected ServiceList parse(JSONObject obj) throws JSONException {
        ServiceList serviceList = new ServiceList();
        serviceList.setService_Id(obj.getInt("id"));
        serviceList.setService_Name(obj.getString("d_doctor"));
        serviceList.setService_Specialist(obj.getString("d_speal"));
        serviceList.setService_Price(obj.getString("d_fees"));
        serviceList.setService_Hospital_Name(obj.getString("d_hospital"));
        serviceList.setService_Location(obj.getString("d_locality"));
        serviceList.setService_City(obj.getString("d_city"));
        serviceList.setService_Pincode(obj.getString("d_pincode"));
        serviceList.setService_Image(obj.getString("d_image"));
        serviceList.setServiceContactClinic(obj.getString("d_extra"));
        return serviceList;
    }

    @Override
    protected String titleOf(ServiceList item) {
        return item.getService_Name();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<ServiceList> items) {
        serviceListAdapter = new ServiceListAdapter(this, items);
        return serviceListAdapter;
    }

    @Override
    protected void filterList(ArrayList<ServiceList> filteredList) {
        serviceListAdapter.filterList(filteredList);
    }
}
