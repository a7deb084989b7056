/*
 * Fills a RecyclerView from a list of ModelLoket objects, one R.layout.item_loket row per entry.
 * Each ViewHolder finds its four TextViews once when it is created. onBindViewHolder copies
 * getLoket, getTotal, getDipanggil and getBelum into those views, in that pairing. The adapter
 * reads the caller's list reference directly, so any change to that list needs a notify call from
 * the caller.
 */
package com.mirarel.bahar.rumahsakit.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirarel.bahar.rumahsakit.ModelLoket;
import com.mirarel.bahar.rumahsakit.R;

import java.util.ArrayList;

public class AdapterLoket extends RecyclerView.Adapter<AdapterLoket.ViewHolder> {

    private Context mContext;
    private ArrayList<ModelLoket> mLoketList;

    public AdapterLoket(Context context, ArrayList<ModelLoket>list){
        mContext = context;
        mLoketList= list;
    }

    @Override
    public AdapterLoket.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to parent on its
        // own.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_loket, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterLoket.ViewHolder holder, int position) {
        // The entry is looked up fresh on each bind, so a recycled holder always shows the values
        // of the row it is now bound to.
        ModelLoket modelLoket = mLoketList.get(position);

        String loket = modelLoket.getLoket();
        String total = modelLoket.getTotal();
        String dipanggil = modelLoket.getDipanggil();
        String belum = modelLoket.getBelum();

        holder.loket.setText(loket);
        holder.total.setText(total);
        holder.dipanggil.setText(dipanggil);
        holder.belum.setText(belum);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes as soon as the caller edits
        // that list.
        return mLoketList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is paired with the getter of the same name in onBindViewHolder; renaming an
         * id in item_loket means changing both the lookup and the binding.
         */
        public TextView loket, total, dipanggil, belum;

        public ViewHolder(View itemView) {
            super(itemView);

            loket = itemView.findViewById(R.id.loket);
            total = itemView.findViewById(R.id.total);
            dipanggil = itemView.findViewById(R.id.dipanggil);
            belum = itemView.findViewById(R.id.belum);
        }
    }
}
