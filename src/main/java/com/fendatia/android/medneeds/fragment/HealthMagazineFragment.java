/*
 * Gives the shared server list screen its title, endpoint, row parser and adapter: each object of
 * the fetched JSON array becomes a HealthMagazine, and the filled list goes to
 * HealthMagazineAdapter.
 */
package com.fendatia.android.medneeds.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.Adapter.HealthMagazineAdapter;
import com.fendatia.android.medneeds.model.HealthMagazine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the health magazines fetched from the server; each row's Download opens its PDF.
 */
public class HealthMagazineFragment extends ServerListFragment<HealthMagazine> {

    @Override
    protected String title() {
        return "Health Magazine";
    }

    @Override
    protected String url() {
        return "http://api-host.example/api/healthmagazine";
    }

    @Override
    protected HealthMagazine parse(JSONObject obj) throws JSONException {
        // Every key is read with getInt or getString, so a row missing id, m_topic, m_pdf or
        // m_image throws JSONException; the base class catches it, which ends the load before any
        // adapter is set.
        HealthMagazine magazine = new HealthMagazine();
        magazine.setId(obj.getInt("id"));
        magazine.setTopic(obj.getString("m_topic"));
        magazine.setPDF(obj.getString("m_pdf"));
        magazine.setImage(obj.getString("m_image"));
        return magazine;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ArrayList<HealthMagazine> items) {
        return new HealthMagazineAdapter(getContext(), items);
    }
}
