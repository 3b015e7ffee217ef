/*
 * Holds one news item's id, title, description, upload date and image name, each with its own
 * setter and getter.
 */
package com.fendatia.android.medneeds.model;

public class LatestNews {
    private int News_ID;
    private String News_Title, News_Description, News_Upload_Date, News_Image;

    public void setNews_ID(int news_ID) {
        News_ID = news_ID;
    }

    public void setNews_Title(String news_Title) {
        News_Title = news_Title;
    }

    public void setNews_Description(String news_Description) {
        News_Description = news_Description;
    }

    /**
     * The date stays a plain string, and nothing here parses or checks its format.
     */
    public void setNews_Upload_Date(String news_Upload_Date) {
        News_Upload_Date = news_Upload_Date;
    }

    public void setNews_Image(String news_Image) {
        News_Image = news_Image;
    }

    public int getNews_ID() {
        return News_ID;
    }

    public String getNews_Title() {
        return News_Title;
    }

    public String getNews_Description() {
        return News_Description;
    }

    public String getNews_Upload_Date() {
        return News_Upload_Date;
    }

    /**
     * Only this getter changes its value, joining the upload base to the stored file name; an
     * unset name yields a URL ending in "null".
     */
    public String getNews_Image() {
        return "http://images.example/uploads/"+News_Image;
    }
}
