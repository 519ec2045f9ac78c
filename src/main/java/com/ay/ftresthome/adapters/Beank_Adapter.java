/*
 * RecyclerView adapter that lists bank names from Beank_Bean items. On a row tap it reports that
 * bean's bank name and code to the onCli callback, together with the type fixed at construction.
 * The caller's list reference is kept, so rows follow that list.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Beank_Bean;

import java.util.List;

public class Beank_Adapter extends RecyclerView.Adapter<Beank_Adapter.Holer> {
    private Context context;
    private List<Beank_Bean> datalist;
    private onCli onCli;
    /**
     * Passed back unchanged with every pick.
     */
    private int type;

    public Beank_Adapter(Context context, List<Beank_Bean> datalist,
                         onCli onCli, int type) {
        this.context = context;
        this.datalist = datalist;
        this.onCli = onCli;
        this.type = type;
    }


    @Override
    public Holer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_item, parent, false);
        return new Holer(view);
    }

    @Override
    public void onBindViewHolder(Holer holder, final int position) {
        holder.bank_text.setText(datalist.get(position).getBankName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the bean at click time using the position captured when the row was
                // bound.
                onCli.beanK(datalist.get(position).getBankName(), datalist.get(position).getBankCode(), type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class Holer extends RecyclerView.ViewHolder {
        TextView bank_text;

        public Holer(View view) {
            super(view);
            bank_text = view.findViewById(R.id.bank_text);

        }
    }

    /**
     * Callback that receives the bank name, the bank code and the adapter's type.
     */
    public interface onCli {
        void beanK(String Bank, int bank_code, int type);
    }
}
