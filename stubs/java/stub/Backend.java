/*
 * Every request goes through handle. A POST body is first decoded as a URL-encoded form. Then
 * answer splits the path into api, a name and an optional id. GETs go to list, which reads the
 * LISTS table or one of the statecity and myappointment cases. POSTs without an id go to post,
 * whose cases check fields with missing and reply with a status and message object. A null answer
 * becomes a 404 and a thrown exception a 500, and both are still JSON bodies with status false.
 * answer is synchronized, so the pooled daemon threads of both servers read and change the one
 * data object one at a time. startOnce sets its system property only after start returns, and with
 * quietIfBound a port already taken is skipped rather than failing.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the medneeds app's backend, which can't be had here. It serves every path of the
 * contract (/api/..., whatever the Host) over http on 127.0.0.1:80 and https on 127.0.0.1:443: lists come
 * from a JSON data file (stubs/data.json by default), posts are checked and change that data in memory.
 * JDK com.sun.net.httpserver plus org.json, which comes from Robolectric's android-all jar (plain Java
 * there); nothing else. The https key store is made by scripts/stub-tls.sh.
 */
public final class Backend implements HttpHandler {

    /**
     * GET lists: path name, data array, item key the path id must equal (null: the path has no id), and
     * the keys of each answer row ("#id": the item's id as a number, "$k": the item's id as a string under k).
     */
    private static final String[][] LISTS = {
            {"latestnews", "latestnews", null, "#id n_title n_date n_desc n_image"},
            {"viewoffers", "viewoffers", null, "#id o_image"},
            {"menuvideos", "menuvideos", null, "#id v_url"},
            {"homecategory", "homecategory", null, "#id h_title h_image"},
            {"doctorcategory", "doctorcategory", null, "#id c_title c_image"},
            {"healthmagazine", "healthmagazine", null, "#id m_topic m_pdf m_image"},
            {"doctorsubcategory", "doctorsubcategory", "category", "#id s_title s_image"},
            {"doctorlist", "doctors", "subcategory",
                    "#id d_doctor d_speal d_fees d_hospital d_locality d_city d_pincode d_image d_extra"},
            {"othercategory", "othercategory", "home", "#id c_title c_image"},
            {"othersubcategory", "othersubcategory", "category", "#id s_title s_image s_status"},
            {"otherlist", "others", "subcategory",
                    "#id o_title o_hospital o_yrsexp o_address o_city o_state o_locality o_image1 o_mobile"},
            {"viewuser", "users", "id",
                    "u_name u_email u_mobile d_gender d_dob d_address d_blood d_pincode d_state d_city"},
            {"viewprofile", "doctors", "id", "$d_user d_doctor d_speal d_whtmobile d_education d_experience"
                    + " d_email d_web d_mobile d_extra d_extra1 d_fees d_hospitaldetails d_hospital d_street"
                    + " d_locality d_city d_state d_pincode d_service d_available d_desc d_image d_photo1 d_photo2"
                    + " d_photo3 d_photo4 d_photo5 d_photo6 d_photo7 d_photo8 d_photo9 d_photo10 d_map"},
            {"viewotherprofile", "others", "id", "$id o_title o_mobile o_additinal1 o_additinal2 o_facility"
                    + " o_yrsexp o_email o_website o_whatsapp o_address o_city o_state o_locality o_available"
                    + " o_desc o_image1 o_image2 o_image3 o_image4 o_image5 o_image6 o_image7 o_image8 o_image9"
                    + " o_image10 o_map o_hospital"},
    };

    /** Profile fields updateprofile stores besides u_name and d_image; each must be sent, empty is allowed. */
    private static final String[] PROFILE = {"d_address", "d_pincode", "d_gender", "d_dob", "d_blood", "d_state", "d_city"};

    private static final Map<String, String> LABELS = new HashMap<>();
    static {
        String[] pairs = {"email", "email", "password", "password", "id", "user id", "opass", "old password",
                "npass", "new password", "cpass", "confirm password", "u_name", "name", "d_address", "address",
                "d_pincode", "pincode", "d_gender", "gender", "d_dob", "date of birth", "d_blood", "blood group",
                "d_state", "state", "d_city", "city", "d_image", "profile picture", "name", "name",
                "mobile", "mobile number", "msg", "message", "image", "picture", "c_from", "user id",
                "c_to", "contact id", "a_user", "user id", "a_date", "appointment date", "a_time",
                "appointment time", "a_reason", "reason", "a_doctor", "doctor id", "a_other", "service id"};
        for (int i = 0; i < pairs.length; i += 2) LABELS.put(pairs[i], pairs[i + 1]);
    }

    private final JSONObject data;
    private final Path dataFile;

    private Backend(Path dataFile) throws IOException, JSONException {
        this.dataFile = dataFile;
        data = new JSONObject(new String(Files.readAllBytes(dataFile), UTF_8));
        for (String k : new String[]{"appointments", "contacts", "advertisements"})
            if (!data.has(k)) data.put(k, new JSONArray());
    }

    /** Starts both servers; args[0], if given, is the data file (default stubs/data.json). */
    public static void main(String[] args) throws Exception {
        new Backend(Paths.get(args.length > 0 ? args[0] : "stubs/data.json")).start(false);
    }

    /** For tests: starts both servers with stubs/data.json once per JVM; a port already bound counts as running. */
    public static synchronized void startOnce() {
        if (System.getProperty("stub.started") != null) return;
        try {
            new Backend(Paths.get("stubs", "data.json")).start(true);
        } catch (Exception e) {
            throw new IllegalStateException("the backend stand-in did not start", e);
        }
        System.setProperty("stub.started", "true");
    }

    private void start(boolean quietIfBound) throws Exception {
        SSLContext tls = tls();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        HttpsServer https = HttpsServer.create();
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(HttpServer.create(), "http", 80, pool, quietIfBound);
        serve(https, "https", 443, pool, quietIfBound);
    }

    private void serve(HttpServer server, String scheme, int port, ExecutorService pool, boolean quietIfBound)
            throws IOException {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            if (quietIfBound) return;
            throw e;
        }
        server.createContext("/", this);
        server.setExecutor(pool);
        server.start();
        System.out.println("stub.Backend: " + scheme + "://127.0.0.1:" + port + "/ serving " + dataFile);
    }

    private static SSLContext tls() throws Exception {
        Path store = Paths.get(System.getProperty("stub.tls.keystore", "target/stub-tls/server.p12"));
        char[] password = System.getProperty("stub.tls.password", "medneeds").toCharArray();
        if (!Files.exists(store))
            throw new IllegalStateException("no key store " + store.toAbsolutePath() + "; run scripts/stub-tls.sh");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            Map<String, String> form = "POST".equals(ex.getRequestMethod()) ? form(ex) : null;
            body = answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), form);
            if (body == null) {
                code = 404;
                body = fail("Not found: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()).toString();
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"status\":false,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return form;
    }

    /** The answer's text, or null for a path this backend doesn't serve. */
    private synchronized String answer(String method, String path, Map<String, String> form) throws JSONException {
        String[] p = path.split("/"); // "", "api", name [, id]
        if (p.length < 3 || p.length > 4 || !p[0].isEmpty() || !p[1].equals("api")) return null;
        String id = p.length == 4 ? p[3] : null;
        Object out = null;
        if ("GET".equals(method)) out = list(p[2], id);
        else if ("POST".equals(method) && id == null) out = post(p[2], form);
        return out == null ? null : out.toString();
    }

    private JSONArray list(String name, String id) throws JSONException {
        if (name.equals("statecity") && id == null) return data.getJSONArray("statecity");
        if (name.equals("myappointment") && id != null) return appointments(id);
        for (String[] l : LISTS) {
            if (!l[0].equals(name) || (l[2] == null) != (id == null)) continue;
            JSONArray out = new JSONArray();
            for (JSONObject item : items(l[1])) {
                if (id != null && !item.optString(l[2]).equals(id)) continue;
                JSONObject row = new JSONObject();
                for (String k : l[3].split(" ")) {
                    if (k.startsWith("#")) row.put(k.substring(1), item.getInt("id"));
                    else if (k.startsWith("$")) row.put(k.substring(1), item.optString("id"));
                    else row.put(k, item.optString(k));
                }
                out.put(row);
            }
            return out;
        }
        return null;
    }

    private JSONArray appointments(String userId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : items("appointments")) {
            if (!a.optString("a_user").equals(userId)) continue;
            JSONObject doctor = find("doctors", a.optString("a_target"));
            JSONObject other = doctor == null ? find("others", a.optString("a_target")) : null;
            JSONObject row = new JSONObject().put("id", a.getInt("id"))
                    .put("a_date", a.optString("a_date")).put("a_time", a.optString("a_time"))
                    .put("a_reason", a.optString("a_reason"));
            if (doctor != null) {
                row.put("a_name", doctor.optString("d_doctor")).put("a_hospital", doctor.optString("d_hospital"))
                        .put("a_contact", doctor.optString("d_extra")).put("a_image", doctor.optString("d_image"));
            } else {
                row.put("a_name", other.optString("o_title")).put("a_hospital", other.optString("o_hospital"))
                        .put("a_contact", other.optString("o_mobile")).put("a_image", other.optString("o_image1"));
            }
            out.put(row);
        }
        return out;
    }

    private Object post(String name, Map<String, String> f) throws JSONException {
        switch (name) {
            case "getlocation": {
                JSONArray out = new JSONArray();
                JSONArray locations = data.getJSONArray("locations");
                for (int i = 0; i < locations.length(); i++) out.put(new JSONObject().put("c_name", locations.getString(i)));
                return out;
            }
            case "login": return login(f);
            case "changemypassword": return changePassword(f);
            case "updateprofile": return updateProfile(f);
            case "createadvertisement": {
                String m = missing(f, "name", "email", "mobile", "msg", "image");
                if (m != null) return fail(m);
                if (!f.get("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Invalid email address");
                JSONObject ad = new JSONObject();
                for (String k : new String[]{"name", "email", "mobile", "msg", "image"}) ad.put(k, f.get(k));
                data.getJSONArray("advertisements").put(ad);
                return ok("Advertisement submitted successfully");
            }
            case "savedoctorcontact": return saveContact(f, true);
            case "saveothercontact": return saveContact(f, false);
            case "bookappoiment": return book(f, "a_doctor", true);
            case "otherbookappoiment": return book(f, "a_other", false);
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        String m = missing(f, "email", "password");
        if (m != null) return fail(m);
        for (JSONObject u : items("users")) {
            if (u.optString("u_email").equalsIgnoreCase(f.get("email").trim())
                    && u.optString("password").equals(f.get("password"))) {
                JSONObject user = new JSONObject().put("id", u.getInt("id"))
                        .put("u_email", u.optString("u_email")).put("u_mobile", u.optString("u_mobile"));
                return ok("Login Successful").put("user", user);
            }
        }
        return fail("Invalid email or password");
    }

    private JSONObject changePassword(Map<String, String> f) throws JSONException {
        String m = missing(f, "id", "opass", "npass", "cpass");
        if (m != null) return fail(m);
        JSONObject u = find("users", f.get("id"));
        if (u == null) return fail("No user with id " + f.get("id"));
        if (!u.optString("password").equals(f.get("opass"))) return fail("Old password is wrong");
        String npass = f.get("npass");
        if (!npass.equals(f.get("cpass"))) return fail("New password and confirm password do not match");
        if (npass.length() < 6 || npass.length() > 20) return fail("New password must be 6 to 20 characters");
        u.put("password", npass);
        return ok("Password changed successfully");
    }

    private JSONObject updateProfile(Map<String, String> f) throws JSONException {
        String m = missing(f, "id", "u_name", "d_image");
        for (int i = 0; m == null && i < PROFILE.length; i++) if (!f.containsKey(PROFILE[i])) m = "Missing " + LABELS.get(PROFILE[i]);
        if (m != null) return fail(m);
        JSONObject u = find("users", f.get("id"));
        if (u == null) return fail("No user with id " + f.get("id"));
        if (f.get("d_pincode").trim().length() > 6) return fail("Pincode must be at most 6 digits");
        u.put("u_name", f.get("u_name").trim()).put("d_image", f.get("d_image"));
        for (String k : PROFILE) u.put(k, f.get(k).trim());
        return ok("Profile updated successfully");
    }

    private JSONObject saveContact(Map<String, String> f, boolean doctorAllowed) throws JSONException {
        String m = missing(f, "c_from", "c_to");
        if (m != null) return fail(m);
        if (find("users", f.get("c_from")) == null) return fail("No user with id " + f.get("c_from"));
        String to = f.get("c_to");
        if ((!doctorAllowed || find("doctors", to) == null) && find("others", to) == null)
            return fail((doctorAllowed ? "No doctor or service with id " : "No service with id ") + to);
        data.getJSONArray("contacts").put(new JSONObject().put("c_from", f.get("c_from")).put("c_to", to));
        return ok("Contact saved");
    }

    private JSONObject book(Map<String, String> f, String targetKey, boolean doctorAllowed) throws JSONException {
        String m = missing(f, "a_user", "a_date", "a_time", "a_reason", targetKey);
        if (m != null) return fail(m);
        if (find("users", f.get("a_user")) == null) return fail("No user with id " + f.get("a_user"));
        String target = f.get(targetKey);
        if ((!doctorAllowed || find("doctors", target) == null) && find("others", target) == null)
            return fail((doctorAllowed ? "No doctor or service with id " : "No service with id ") + target);
        int id = 1;
        for (JSONObject a : items("appointments")) id = Math.max(id, a.getInt("id") + 1);
        data.getJSONArray("appointments").put(new JSONObject().put("id", id).put("a_user", f.get("a_user"))
                .put("a_target", target).put("a_date", f.get("a_date")).put("a_time", f.get("a_time"))
                .put("a_reason", f.get("a_reason")));
        return ok("Appointment booked successfully");
    }

    private List<JSONObject> items(String table) throws JSONException {
        JSONArray a = data.getJSONArray(table);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private JSONObject find(String table, String id) throws JSONException {
        for (JSONObject item : items(table)) if (item.optString("id").equals(id.trim())) return item;
        return null;
    }

    /** "Missing <field>" for the first field absent or blank, else null. */
    private static String missing(Map<String, String> f, String... fields) {
        for (String k : fields) if (f.get(k) == null || f.get(k).trim().isEmpty()) return "Missing " + LABELS.get(k);
        return null;
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
