/*
 * Sends one form POST with an empty body when ExecutePostRequest runs and stores the status code,
 * status message and body for the getters, which return null or 0 until then. Connection errors
 * reach the caller as exceptions.
 */
package com.fendatia.android.medneeds.support;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts to a URL with no fields and keeps the response code, body and message.
 */
public class HttpServicesClass {

    private final String url;
    private int responseCode;
    private String response;
    private String message;

    public HttpServicesClass(String url) {
        this.url = url;
    }

    public String getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void ExecutePostRequest() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.getOutputStream().close();

        responseCode = conn.getResponseCode();
        message = conn.getResponseMessage();
        // Codes from 400 up read the error stream, which can be null and then leaves response
        // null; when a body is present, such as a 404 page, it is still kept.
        InputStream in = responseCode < 400 ? conn.getInputStream() : conn.getErrorStream();
        response = in == null ? null : RequestHandler.readAll(in);
        conn.disconnect();
    }
}
