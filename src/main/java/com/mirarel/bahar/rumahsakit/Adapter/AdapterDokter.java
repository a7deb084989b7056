/*
 * Feeds a RecyclerView from a list of Model_dokter objects. onCreateViewHolder inflates
 * R.layout.item_dokter into a ViewHolder that finds its two TextViews once. onBindViewHolder then
 * copies the row's getNama_dokter and getPoliklinik values into them. The constructor keeps the
 * caller's list reference, so a caller that changes that list must notify the adapter itself.
 */
package com.mirarel.bahar.rumahsakit.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirarel.bahar.rumahsakit.Model_dokter;
import com.mirarel.bahar.rumahsakit.R;

import java.util.ArrayList;

public class AdapterDokter extends RecyclerView.Adapter<AdapterDokter.ViewHolder> {

    private Context mContext;
    private ArrayList<Model_dokter> mDokterList;

    public AdapterDokter(Context context, ArrayList<Model_dokter>list){
        mContext = context;
        mDokterList= list;
    }

    @Override
    public AdapterDokter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_dokter, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterDokter.ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so this get stays in range as long as the
        // list matches what the RecyclerView was last told.
        Model_dokter model_dokter = mDokterList.get(position);

        String nama_dokter = model_dokter.getNama_dokter();
        String poliklinik = model_dokter.getPoliklinik();

        holder.nama_dokter.setText(nama_dokter);
        holder.poliklinik.setText(poliklinik);
    }

    @Override
    public int getItemCount() {
        return mDokterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nama_dokter, poliklinik;

        public ViewHolder(View itemView) {
            super(itemView);

            // The lookups run once per holder, not on every bind; if an id is missing from
            // item_dokter, the field stays null and setText in binding throws.
            nama_dokter = itemView.findViewById(R.id.nama_dokter);
            poliklinik = itemView.findViewById(R.id.poliklinik);
        }
    }
}
