/*
 * Shows a list of Model_riwayat entries and reports taps on them. Each item_riwayat row gets
 * tgl_antrian, keterangan and no_urut from its entry. Every ViewHolder installs one click listener
 * when it is created. That listener forwards the row's current adapter position to whatever
 * OnItemClickListener was set last. The list is held by reference from the constructor, so the
 * caller owns it and must notify on changes.
 */
package com.mirarel.bahar.rumahsakit.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirarel.bahar.rumahsakit.Model_riwayat;
import com.mirarel.bahar.rumahsakit.R;

import java.util.ArrayList;

public class AdapterRiwayat extends RecyclerView.Adapter<AdapterRiwayat.ViewHolder> {

    private Context mContext;
    private ArrayList<Model_riwayat> mRiwayatList;
    /**
     * Stays null until setOnItemClickListener is called; taps made while it is null are dropped.
     */
    private AdapterRiwayat.OnItemClickListener mListener;

    /**
     * The callback gets a position, not an item, so the receiver looks the entry up in its own
     * copy of the list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Calling this again replaces the earlier listener. Holders read the field at click time, so
     * rows that already exist pick up the new one.
     */
    public void  setOnItemClickListener(AdapterRiwayat.OnItemClickListener listener){
        mListener= listener;
    }
    public AdapterRiwayat(Context context, ArrayList<Model_riwayat>list){
        mContext = context;
        mRiwayatList= list;
    }

    @Override
    public AdapterRiwayat.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_riwayat, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterRiwayat.ViewHolder holder, int position) {
        // Binding only sets text. The click handler is fixed per holder and needs no rebinding
        // when the row's data changes.
        Model_riwayat model_riwayat = mRiwayatList.get(position);

        String tgl_antrian = model_riwayat.getTgl_antrian();
        String keterangan = model_riwayat.getKeterangan();
        String no_urut = model_riwayat.getNo_urut();

        holder.tgl_antrian.setText(tgl_antrian);
        holder.keterangan.setText(keterangan);
        holder.no_urut.setText(no_urut);
    }

    @Override
    public int getItemCount() {
        return mRiwayatList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tgl_antrian, keterangan, no_urut;

        public ViewHolder(final View itemView) {
            super(itemView);

            tgl_antrian = itemView.findViewById(R.id.tgl_antrian);
            keterangan = itemView.findViewById(R.id.keterangan);
            no_urut = itemView.findViewById(R.id.no_urut);

            // The listener is attached once per holder rather than on every bind, so a recycled
            // row does not pile up listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // The position is read when the click happens, not captured at bind time,
                        // so a reused holder reports its current row. When the holder no longer
                        // maps to a row, for example after its item was removed, this returns
                        // NO_POSITION (-1) and the tap is ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
