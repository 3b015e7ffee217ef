package com.fendatia.android.medneeds;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.OtherServiceListAdapter;
import com.fendatia.android.medneeds.model.OtherServiceList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other services of a sub-category, filtered by title as the user types. Each row can contact the
 * clinic, book an appointment or open HospitalViewProfileActivity.
 */
public class OtherServiceCategoryListActivity extends SearchListActivity<OtherServiceList> {

    private OtherServiceListAdapter otherServiceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("SearchServiceName"));
        load("http://api-host.example/api/otherlist/" + getIntent().getStringExtra("SearchServiceID") + "/");
    }

    @Override
    protected OtherServiceList parse(JSONObject obj) throws JSONException {
        OtherServiceList otherServiceList = new OtherServiceList();
        otherServiceList.setOther_Service_ID(obj.getInt("id"));
        otherServiceList.setOther_Service_Title(obj.getString("o_title"));
        otherServiceList.setOther_Service_Hospital(obj.getString("o_hospital"));
        otherServiceList.setOther_Service_Experience(obj.getString("o_yrsexp"));
        otherServiceList.setOther_Service_Address(obj.getString("o_address"));
        otherServiceList.setOther_Service_City(obj.getString("o_city"));
        otherServiceList.setOther_Service_State(obj.getString("o_state"));
        otherServiceList.setOther_Service_Pincode(obj.getString("o_locality"));
        otherServiceList.setOther_Service_Image(obj.getString("o_image1"));
        otherServiceList.setOther_ServiceContactClinic(obj.getString("o_mobile"));
        return otherServiceList;
    }

    @Override
    protected String titleOf(OtherServiceList item) {
        return item.getOther_Service_Title();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<OtherServiceList> items) {
        otherServiceListAdapter = new OtherServiceListAdapter(this, items);
        return otherServiceListAdapter;
    }

    @Override
    protected void filterList(ArrayList<OtherServiceList> filteredList) {
        otherServiceListAdapter.filterList(filteredList);
    }
}
