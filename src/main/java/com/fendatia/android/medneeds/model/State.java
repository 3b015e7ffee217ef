package com.fendatia.android.medneeds.model;

import java.util.List;

/**
 * A state and its cities. toString() gives the state name, which spinners show.
 */
public class State {
    private String stateName;
    private List<String> cities;

    public State(String stateName, List<String> cities) {
        this.stateName = stateName;
        this.cities = cities;
    }

    public String getStateName() {
        return stateName;
    }

    public List<String> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
