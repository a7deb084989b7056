/*
 * Runs the login screen and holds the POST helper that Antrian also uses. When the login flag is
 * already set, onCreate forwards to Antrian without loading the layout. Otherwise login sends the
 * trimmed phone and password through post, and a success reply saves the phone, sets the flag and
 * opens Antrian. post shows a progress dialog, sends the JSON body with Volley and dismisses the
 * dialog on either outcome; on an error with a body it shows that body's message as a Toast.
 */
package com.mirarel.bahar.rumahsakit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    EditText no_hp, pass;
    SharedPrefManager sharedPrefManager;

    public static final String KEY_NOHP = "nmr_handphone";
    public static final String KEY_PASSWORD = "password";
    private static final String LOGIN_URL = "https://antrian.hospital.example/api/login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefManager = new SharedPrefManager(this);
        // The return matters: without it, setContentView and the field lookups would still run on
        // an activity that is already leaving.
        if (sharedPrefManager.getSPSudahLogin()) {
            startActivity(new Intent(MainActivity.this, Antrian.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        no_hp = findViewById(R.id.no_hp);
        pass = findViewById(R.id.pass);
    }

    public void login(View view) {
        // The phone is final so the success listener can save it later. Trimming means a number
        // typed with spaces around it is sent and stored without them.
        final String phone = no_hp.getText().toString().trim();
        String password = pass.getText().toString().trim();

        JSONObject postparams= new JSONObject();
        try {
            postparams.put(KEY_NOHP,phone);
            postparams.put(KEY_PASSWORD,password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        post(this, LOGIN_URL, postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Reaching this listener is the only success test; the reply's content is never
                // read.
                sharedPrefManager.saveSPString(SharedPrefManager.SP_NOHP, phone);
                sharedPrefManager.saveSPBoolean(SharedPrefManager.SP_SUDAH_LOGIN, true);
                startActivity(new Intent(MainActivity.this, Antrian.class));
                finish();
            }
        });
    }

    /** Posts as konfirmasi does: a ProgressDialog meanwhile, a Toast of the server's message on an error. */
    static void post(final AppCompatActivity activity, String url, JSONObject postparams,
                     final Response.Listener<JSONObject> listener) {
        // The dialog belongs to the calling activity, so that activity must still be showing when
        // post is called.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading data");
        progressDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // When there is no HTTP reply, for example when the server cannot be reached, the
                // dialog just closes and nothing else is shown.
                if (error.networkResponse == null) {
                    return;
                }
                try {
                    // The error body is parsed as JSON. A body that is not JSON, or that lacks
                    // "message", throws JSONException here and no Toast appears.
                    JSONObject json = new JSONObject(new String(error.networkResponse.data));
                    Toast.makeText(activity, json.get("message").toString(), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String>  headers= new HashMap<String,String>();
                headers.put("Accept","application/json");
                headers.put("Content-Type","multipart/form-data;");
                return headers;
            }
        };

        RequestQueue rQueue = Volley.newRequestQueue(activity);
        rQueue.add(jsonObjReq);
    }

    public void aktivasi(View view) {
        startActivity(new Intent(MainActivity.this, konfirmasi.class));
    }

    public void lupa(View view) {
        startActivity(new Intent(MainActivity.this, lupa_password.class));
    }
}
