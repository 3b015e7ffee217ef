/*
 * Holds one slider image name and hands it out as a full URL under the upload base.
 */
package com.fendatia.android.medneeds.model;

public class SliderUtils {

    private String sliderImageUrl;

    public String getSliderImageUrl() {
        return "http://images.example/uploads/"+sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
