/*
 * Holds a sub-category's id, title, image name and status, each set and read through its own
 * accessor.
 */
package com.fendatia.android.medneeds.model;

public class OtherSubCategory {
private int id;
private String Title, Image, Status;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Status is stored as given, and no set of allowed values is checked here.
     */
    public void setStatus(String status) {
        Status = status;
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

    public String getStatus() {
        return Status;
    }
}
