/*
 * Holds one offer's id, title and image name; getImage returns the stored name behind the upload
 * base URL.
 */
package com.fendatia.android.medneeds.model;

public class Offer {
private int id;
private String Title, Image;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return "http://images.example/uploads/"+Image;
    }
}
