/*
 * Holds a location record of id, area and city, with a setter and a getter per field and no
 * derived values.
 */
package com.fendatia.android.medneeds.model;

public class ModelLocation {
    private int id;
    private String Area, City;

    public void setId(int id) {
        this.id = id;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getId() {
        return id;
    }

    public String getArea() {
        return Area;
    }

    public String getCity() {
        return City;
    }
}
