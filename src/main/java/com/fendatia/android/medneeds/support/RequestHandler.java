/*
 * sendPostRequest opens a POST connection, writes the map as a UTF-8 url-encoded form built by
 * getPostDataString, and returns the body read by readAll from whichever stream the status
 * selects. Any exception is printed and turned into an empty string, so callers can't tell a
 * network failure from an empty reply.
 */
package com.fendatia.android.medneeds.support;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form (application/x-www-form-urlencoded) and returns the reply body, or "" on failure.
 */
public class RequestHandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();

            int code = conn.getResponseCode();
            // Codes outside 200 to 299 read the error stream so the server's error body is still
            // returned; if there is none the result is empty.
            InputStream in = (code >= 200 && code < 300) ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : readAll(in);
            conn.disconnect();
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getPostDataString(HashMap<String, String> params) throws Exception {
        StringBuilder result = new StringBuilder();
        // Order follows the HashMap's iteration, not insertion order; a null value is sent as an
        // empty field, so {name=Ann B, city=null} can give name=Ann+B&city=.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value, "UTF-8"));
        }
        return result.toString();
    }

    /** The whole stream as UTF-8 text; HttpServicesClass reads its answers with it too. */
    static String readAll(InputStream in) throws Exception {
        Reader reader = new InputStreamReader(in, "UTF-8");
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        // read returns -1 only at the end of the stream, and each pass appends just the n
        // characters it filled.
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        reader.close();
        return sb.toString();
    }
}
