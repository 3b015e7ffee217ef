/*
 * Holds one service listing: id, name, specialist, price, hospital, location, city, pincode,
 * clinic contact and image name. Setters fill it field by field, and getters return the values
 * unchanged except the image, which becomes an upload URL.
 */
package com.fendatia.android.medneeds.model;

public class ServiceList {
    private int Service_ID;
    private String Service_Name, Service_Specialist, Service_Price, Service_Hospital_Name;
    private String Service_Location, Service_City, Service_Pincode, Service_Image, ServiceContactClinic;

    /**
     * The id accessors are spelled Service_Id while the field is Service_ID; both names refer to
     * that one field.
     */
    public void setService_Id(int service_Id) {
        Service_ID = service_Id;
    }

    public void setService_Name(String service_Name) {
        Service_Name = service_Name;
    }

    public void setService_Specialist(String service_Specialist) {
        Service_Specialist = service_Specialist;
    }

    /**
     * Price is kept as text, so any arithmetic or sorting by price needs parsing by the caller.
     */
    public void setService_Price(String service_Price) {
        Service_Price = service_Price;
    }

    public void setService_Hospital_Name(String service_Hospital_Name) {
        Service_Hospital_Name = service_Hospital_Name;
    }

    public void setService_Location(String service_Location) {
        Service_Location = service_Location;
    }

    public void setService_City(String service_City) {
        Service_City = service_City;
    }

    public void setService_Pincode(String service_Pincode) {
        Service_Pincode = service_Pincode;
    }

    public void setService_Image(String service_Image) {
        Service_Image = service_Image;
    }

    /**
     * These clinic-contact accessors leave out the underscore used by the other members.
     */
    public void setServiceContactClinic(String serviceContactClinic) {
        ServiceContactClinic = serviceContactClinic;
    }

    public int getService_Id() {
        return Service_ID;
    }

    public String getService_Name() {
        return Service_Name;
    }

    public String getService_Specialist() {
        return Service_Specialist;
    }

    public String getService_Price() {
        return Service_Price;
    }

    public String getService_Hospital_Name() {
        return Service_Hospital_Name;
    }

    public String getService_Location() {
        return Service_Location;
    }

    public String getService_City() {
        return Service_City;
    }

    public String getService_Pincode() {
        return Service_Pincode;
    }

    public String getServiceContactClinic() {
        return ServiceContactClinic;
    }

    /**
     * Puts the upload base in front of the stored name; with no image set, the result ends in
     * "null".
     */
    public String getService_Image() {
        return "http://images.example/uploads/"+Service_Image;
    }
}
