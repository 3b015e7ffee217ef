package com.fendatia.android.medneeds;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.RequestHandler;
import com.fendatia.android.medneeds.support.SharedPrefManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: signs the user in and stores the user for the other screens. A user already stored
 * goes straight on to NavigationActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText EdtEmail, EdtPassword;
    private Button btnLogin;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharedPrefManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        EdtEmail = findViewById(R.id.EdtEmail);
        EdtPassword = findViewById(R.id.EdtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBar);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLogin();
            }
        });
    }

    private void UserLogin() {
        final String email = EdtEmail.getText().toString().trim();
        final String password = EdtPassword.getText().toString();

        if (TextUtils.isEmpty(email)) {
            EdtEmail.setError("Please enter your email");
            EdtEmail.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            EdtPassword.setError("Please enter your password");
            EdtPassword.requestFocus();
            return;
        }

        class UserLogin extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                progressBar.setVisibility(View.GONE);
                btnLogin.setVisibility(View.VISIBLE);
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.getBoolean("status")) {
                        JSONObject userJson = obj.getJSONObject("user");
                        User user = new User(userJson.getInt("id"), userJson.getString("u_email"), userJson.getString("u_mobile"));
                        SharedPrefManager.getInstance(getApplicationContext()).userLogin(user);
                        startActivity(new Intent(getApplicationContext(), NavigationActivity.class));
                        finish();
                    }
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Check Server Connection Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                RequestHandler requestHandler = new RequestHandler();
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return requestHandler.sendPostRequest("https://api.example/api/login", params);
            }
        }

        new UserLogin().execute();
    }
}
