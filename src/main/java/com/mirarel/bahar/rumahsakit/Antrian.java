/*
 * Shows the logged-in user's queue screen. onCreate gives the three RecyclerViews vertical
 * layouts, then posts the saved phone number through MainActivity.post, and the reply fills the
 * counter counts, the doctor list and the user's own queue history. Tapping a history row renders
 * that row to a PNG named after its queue number and hands the file to SingleMediaScanner. logout
 * clears the login flag and returns to MainActivity.
 */
package com.mirarel.bahar.rumahsakit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.mirarel.bahar.rumahsakit.Adapter.AdapterDokter;
import com.mirarel.bahar.rumahsakit.Adapter.AdapterLoket;
import com.mirarel.bahar.rumahsakit.Adapter.AdapterRiwayat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Antrian extends AppCompatActivity implements AdapterRiwayat.OnItemClickListener {

    RecyclerView recyclerLoket, recyclerDokter, recyclerRiwayat;
    SharedPrefManager sharedPrefManager;
    /**
     * This is a field because onItemClick finds the tapped row's queue number by adapter position
     * in this same list, which the history adapter also receives.
     */
    ArrayList<Model_riwayat> riwayatList = new ArrayList<>();

    public static final String KEY_NOHP = "nmr_handphone";
    private static final String ANTRIAN_URL = "https://antrian.hospital.example/api/antrian";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antrian);
        sharedPrefManager = new SharedPrefManager(this);

        recyclerLoket = findViewById(R.id.recycler_loket);
        recyclerDokter = findViewById(R.id.recycler_dokter);
        recyclerRiwayat = findViewById(R.id.recycler_riwayat);
        recyclerLoket.setLayoutManager(new LinearLayoutManager(this));
        recyclerDokter.setLayoutManager(new LinearLayoutManager(this));
        recyclerRiwayat.setLayoutManager(new LinearLayoutManager(this));

        loadantrian();
    }

    private void loadantrian() {
        JSONObject postparams= new JSONObject();
        try {
            // MainActivity saved this number on a successful login, and it decides whose history
            // the reply contains.
            postparams.put(KEY_NOHP,sharedPrefManager.getSPnohp());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Volley runs this on the main thread, so the views can be set directly. A missing key
        // throws JSONException before any adapter is set, so all three lists stay empty rather
        // than partly filled.
        MainActivity.post(this, ANTRIAN_URL, postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ArrayList<ModelLoket> loketList = new ArrayList<>();
                    JSONArray loket = response.getJSONArray("loket");
                    for (int i = 0; i < loket.length(); i++) {
                        JSONObject o = loket.getJSONObject(i);
                        loketList.add(new ModelLoket(o.getString("loket"), o.getString("total"),
                                o.getString("dipanggil"), o.getString("belum")));
                    }
                    ArrayList<Model_dokter> dokterList = new ArrayList<>();
                    JSONArray dokter = response.getJSONArray("dokter");
                    for (int i = 0; i < dokter.length(); i++) {
                        JSONObject o = dokter.getJSONObject(i);
                        dokterList.add(new Model_dokter(o.getString("nama_dokter"), o.getString("poliklinik")));
                    }
                    JSONArray riwayat = response.getJSONArray("riwayat");
                    for (int i = 0; i < riwayat.length(); i++) {
                        JSONObject o = riwayat.getJSONObject(i);
                        riwayatList.add(new Model_riwayat(o.getString("tgl_antrian"), o.getString("keterangan"),
                                o.getString("no_urut")));
                    }
                    recyclerLoket.setAdapter(new AdapterLoket(Antrian.this, loketList));
                    recyclerDokter.setAdapter(new AdapterDokter(Antrian.this, dokterList));
                    // The adapter gets the field list, so the position passed back to onItemClick
                    // indexes the same entries the rows show.
                    AdapterRiwayat adapterRiwayat = new AdapterRiwayat(Antrian.this, riwayatList);
                    adapterRiwayat.setOnItemClickListener(Antrian.this);
                    recyclerRiwayat.setAdapter(adapterRiwayat);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The tapped row is on screen, so it has a view holder; a row scrolled out of view would
        // give null here.
        View v = recyclerRiwayat.findViewHolderForAdapterPosition(position).itemView;
        // The bitmap matches the row's size and draw paints the row's current look into it, so the
        // saved ticket is exactly what the row shows.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // The name comes from the row's queue number: number 5 gives 5.png in the app's pictures
        // folder. Saving the same number again replaces that file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                riwayatList.get(position).getNo_urut() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            new SingleMediaScanner(this, file);
            Toast.makeText(this, "Tiket antrian disimpan di " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void logout(View view) {
        // Only the flag is reset here. With the flag false, MainActivity shows the form instead of
        // forwarding back, and finish keeps Back from returning to this screen.
        sharedPrefManager.saveSPBoolean(SharedPrefManager.SP_SUDAH_LOGIN, false);
        startActivity(new Intent(Antrian.this, MainActivity.class));
        finish();
    }
}
