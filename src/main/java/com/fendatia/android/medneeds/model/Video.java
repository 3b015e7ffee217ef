/*
 * Holds a video's id and URL; unlike the image getters in the other models, getVideoURL returns
 * the stored text unchanged.
 */
package com.fendatia.android.medneeds.model;

public class Video {
    private int id;
    private String VIDEOURL;

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoURL(String videoURL) {
        VIDEOURL = videoURL;
    }

    public int getId() {
        return id;
    }

    public String getVideoURL() {
        return VIDEOURL;
    }
}
