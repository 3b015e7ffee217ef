package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fendatia.android.medneeds.model.State;

import java.util.List;

/**
 * Spinner adapter for states; each row shows State.toString(), the state name.
 */
public class StateAdapter extends ArrayAdapter<State> {

    public StateAdapter(Context context, int resource, List<State> states) {
        super(context, resource, states);
    }
}
