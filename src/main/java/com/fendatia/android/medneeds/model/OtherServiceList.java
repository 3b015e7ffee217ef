/*
 * Holds one other-service listing: id, title, hospital, experience, address, city, state, pincode,
 * clinic contact and image name. Each field has a setter and a matching getter, and only the image
 * getter changes what it returns.
 */
package com.fendatia.android.medneeds.model;

public class OtherServiceList {
    private int Other_Service_ID;
    private String Other_Service_Title, Other_Service_Hospital, Other_Service_Experience;
    private String Other_Service_Address, Other_Service_City, Other_Service_State;
    private String Other_Service_Pincode, Other_Service_Image, Other_ServiceContactClinic;

    public void setOther_Service_ID(int other_Service_ID) {
        Other_Service_ID = other_Service_ID;
    }

    public void setOther_Service_Title(String other_Service_Title) {
        Other_Service_Title = other_Service_Title;
    }

    public void setOther_Service_Hospital(String other_Service_Hospital) {
        Other_Service_Hospital = other_Service_Hospital;
    }

    /**
     * Experience is a free string, so no unit or number is enforced here.
     */
    public void setOther_Service_Experience(String other_Service_Experience) {
        Other_Service_Experience = other_Service_Experience;
    }

    public void setOther_Service_Address(String other_Service_Address) {
        Other_Service_Address = other_Service_Address;
    }

    public void setOther_Service_City(String other_Service_City) {
        Other_Service_City = other_Service_City;
    }

    public void setOther_Service_State(String other_Service_State) {
        Other_Service_State = other_Service_State;
    }

    /**
     * The pincode stays a string, which keeps any leading zeros that an integer would drop.
     */
    public void setOther_Service_Pincode(String other_Service_Pincode) {
        Other_Service_Pincode = other_Service_Pincode;
    }

    public void setOther_Service_Image(String other_Service_Image) {
        Other_Service_Image = other_Service_Image;
    }

    /**
     * This setter and its getter have no underscore before ServiceContactClinic, unlike the other
     * members, so callers must use these exact names.
     */
    public void setOther_ServiceContactClinic(String other_ServiceContactClinic) {
        Other_ServiceContactClinic = other_ServiceContactClinic;
    }

    public int getOther_Service_ID() {
        return Other_Service_ID;
    }

    public String getOther_Service_Title() {
        return Other_Service_Title;
    }

    public String getOther_Service_Hospital() {
        return Other_Service_Hospital;
    }

    public String getOther_Service_Experience() {
        return Other_Service_Experience;
    }

    public String getOther_Service_Address() {
        return Other_Service_Address;
    }

    public String getOther_Service_City() {
        return Other_Service_City;
    }

    public String getOther_Service_State() {
        return Other_Service_State;
    }

    public String getOther_Service_Pincode() {
        return Other_Service_Pincode;
    }

    public String getOther_ServiceContactClinic() {
        return Other_ServiceContactClinic;
    }

    /**
     * Joins the upload base with the stored file name: a stored "a.png" comes back as the base
     * followed by "a.png", and an unset name gives text ending in "null".
     */
    public String getOther_Service_Image() {
        return "http://images.example/uploads/"+Other_Service_Image;
    }
}
