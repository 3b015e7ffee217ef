/*
 * Holds a user's id, email and mobile, given once to the constructor; with no setters, the values
 * can't change through this class.
 */
package com.fendatia.android.medneeds.model;

public class User {
    private int id;
    private String Email, Mobile;

    public User(int id, String email, String mobile) {
        this.id = id;
        Email = email;
        Mobile = mobile;
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

}
