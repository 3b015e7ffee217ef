/*
 * Holds a home-service category's id, title and image name, set one field at a time.
 */
package com.fendatia.android.medneeds.model;

public class HomeServiceCategory {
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

    /**
     * Builds the image URL by putting the upload base in front of the stored file name.
     */
    public String getImage() {
        return "http://images.example/uploads/"+Image;
    }
}
