/*
 * Holds one magazine issue's id, topic, PDF reference and image name, filled by setters and read
 * back by getters.
 */
package com.fendatia.android.medneeds.model;

public class HealthMagazine {
    private int id;
    private String Topic, PDF, Image;

    public void setId(int id) {
        this.id = id;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public void setPDF(String PDF) {
        this.PDF = PDF;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getId() {
        return id;
    }

    public String getTopic() {
        return Topic;
    }

    /**
     * Returned as stored, with no upload base added, unlike getImage.
     */
    public String getPDF() {
        return PDF;
    }

    public String getImage() {
        return "http://images.example/uploads/"+Image;
    }
}
