/*
 * Changes a password tied to a phone number. ubah1 has the View-taking signature of a click
 * handler: it reads the no_hp and pass fields and posts them as a JSON body through Volley. On
 * success the progress dialog closes, MainActivity opens with a toast and this screen finishes. On
 * an HTTP error the server's message field is shown in a toast, and with no response at all the
 * dialog just closes.
 */
package com.mirarel.bahar.rumahsakit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class lupa_password extends AppCompatActivity {

    EditText no_hp, pass;
    Button ubah;

    /**
     * The JSON body carries the phone under KEY_NOHP and the new password under KEY_PASSWORD.
     */
    public static final String KEY_NOHP = "nmr_handphone";
    public static final String KEY_PASSWORD = "password";
    private static final String REGISTER_URL = "https://antrian.hospital.example/api/lupa_password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupa_password);

        no_hp = findViewById(R.id.no_hp);
        pass = findViewById(R.id.pass);
        ubah = findViewById(R.id.ubah);
    }

    public void ubah1(View view) {
        String phone = no_hp.getText().toString().trim();
        // The password is trimmed like the phone, so leading or trailing spaces in it are not
        // sent. Neither field is checked for emptiness before the request.
        String password = pass.getText().toString().trim();

        JSONObject postparams= new JSONObject();
        // With constant keys and String values, put cannot raise JSONException here, so this catch
        // does not fire.
        try {
            postparams.put(KEY_NOHP,phone);
            postparams.put(KEY_PASSWORD,password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is created before the request so both listeners can close it. Each listener
        // path dismisses it before any step that could throw.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading data");
        progressDialog.show();

        // Volley calls both listeners on the main thread, so they can update the dialog, show
        // toasts and start activities directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, REGISTER_URL,
                postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                Log.d("logNormalCyn", "Response:"+response.toString());
                Intent i = new Intent(lupa_password.this, MainActivity.class);
                lupa_password.this.startActivity(i);
                Toast.makeText(getApplicationContext(),"Ubah Password Berhasil", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                JSONObject json = null;
                String responseBody = null;
                // No server response, e.g. no connection or timeout
                if (error.networkResponse == null) {
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // The body is decoded with the default charset and parsed as JSON. If it is
                    // not JSON, or has no message field, the JSONException is only logged and no
                    // toast appears.
                    responseBody = new String(error.networkResponse.data);
                    progressDialog.dismiss();
                    json = new JSONObject(responseBody);

                    Log.d("errorCyn",json.toString());
                    Toast.makeText(lupa_password.this, json.get("message").toString(), Toast.LENGTH_LONG).show();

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

        // Each call builds a fresh queue and adds one request, so repeated taps each send their
        // own request.
        RequestQueue rQueue = Volley.newRequestQueue(lupa_password.this);
        rQueue.add(jsonObjReq);
    }
}
