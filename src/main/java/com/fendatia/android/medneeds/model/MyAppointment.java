/*
 * Holds one appointment's id, doctor, hospital, reason, contact, time, date and image name, filled
 * by setters and read back by getters.
 */
package com.fendatia.android.medneeds.model;

public class MyAppointment {
    private int Appointment_ID;
    private String Appointment_Doctor_Name, Appointment_Hospital;
    private String Appointment_Reason, Appointment_Contact, Appointment_Time;
    private String Appointment_Date, Appointment_Image;

    public void setAppointment_ID(int appointment_ID) {
        Appointment_ID = appointment_ID;
    }

    public void setAppointment_Doctor_Name(String appointment_Doctor_Name) {
        Appointment_Doctor_Name = appointment_Doctor_Name;
    }

    public void setAppointment_Hospital(String appointment_Hospital) {
        Appointment_Hospital = appointment_Hospital;
    }

    public void setAppointment_Reason(String appointment_Reason) {
        Appointment_Reason = appointment_Reason;
    }

    public void setAppointment_Contact(String appointment_Contact) {
        Appointment_Contact = appointment_Contact;
    }

    /**
     * Time and date are kept as separate unparsed strings, so any ordering or validation has to
     * happen where they are used.
     */
    public void setAppointment_Time(String appointment_Time) {
        Appointment_Time = appointment_Time;
    }

    public void setAppointment_Date(String appointment_Date) {
        Appointment_Date = appointment_Date;
    }

    public void setAppointment_Image(String appointment_Image) {
        Appointment_Image = appointment_Image;
    }

    public int getAppointment_ID() {
        return Appointment_ID;
    }

    public String getAppointment_Doctor_Name() {
        return Appointment_Doctor_Name;
    }

    /**
     * This getter's name differs from its setter: it returns the value stored by
     * setAppointment_Hospital.
     */
    public String getAppointment_Hospital_Name() {
        return Appointment_Hospital;
    }

    public String getAppointment_Reason() {
        return Appointment_Reason;
    }

    public String getAppointment_Contact() {
        return Appointment_Contact;
    }

    public String getAppointment_Time() {
        return Appointment_Time;
    }

    public String getAppointment_Date() {
        return Appointment_Date;
    }

    /**
     * This is the only getter that changes its value: it puts the upload base in front of the
     * stored image name, so an unset name gives a URL ending in "null".
     */
    public String getAppointment_Image() {
        return "http://images.example/uploads/"+Appointment_Image;
    }
}
