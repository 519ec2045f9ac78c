/*
 * Lists news items as rows showing the module name and title. Tapping a row opens WebViewActivity
 * with the item's content under "data" and its module under "title". The constructor keeps at most
 * the first three items. setData adds later pages, clearing the list first when page is 1.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.WebViewActivity;
import com.ay.ftresthome.model.NewDetailBean;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private List<NewDetailBean> newDetailBeans = new ArrayList<>();
    private Context context;
    public NewsAdapter(Context context,List<NewDetailBean>newDetailBeans){
        this.context=context;
        // A null list leaves the adapter empty. More than three items are copied three at a time
        // into the adapter's own list. Three or fewer are held as the caller's own list, so later
        // setData calls clear and extend that caller list too. Example: 5 items give 3 rows; 2
        // items give the same list object.
        if (newDetailBeans!=null){
            if (newDetailBeans.size()>3){
                this.newDetailBeans.addAll(newDetailBeans.subList(0,3));
            }else {
                this.newDetailBeans=newDetailBeans;
            }
        }
    }
    /**
     * Page 1 replaces the contents and any other page appends. A null or empty newList on page 1
     * empties the list. Example: page 2 with 10 items adds them after the rows already shown.
     */
    public void setData(int page,List<NewDetailBean>newList){
        if (page==1){
            newDetailBeans.clear();
        }
        if (newList!=null && !newList.isEmpty()){
         newDetailBeans.addAll(newList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_news,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(newDetailBeans.get(position).getModule());
        holder.tvContent.setText(newDetailBeans.get(position).getTitle());
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time using the position captured at bind.
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("data",newDetailBeans.get(position).getContent());
                intent.putExtra("title",newDetailBeans.get(position).getModule());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return newDetailBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        LinearLayout layoutRoot;
        public ViewHolder(View view) {
            super(view);
            // views are bound by NewsAdapter$ViewHolder_ViewBinding
            ButterKnife.bind(this,view);
        }
    }
}
