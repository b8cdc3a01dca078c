/*
 * Binds the constructor's map list to item_select rows, each showing a Glide image from "imgs" and
 * a name from "name". The row count follows the list's size. A tap on a row's container reports
 * the bound position and view to the listener.
 */
package com.ixlera.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.apps.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    /**
     * The list reference is kept as given. With no setter, a caller that changes the list must
     * call a notify method itself before the rows update.
     */
    public NewsAdapter(Context context,ArrayList<HashMap<String, Object>> datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The image key is "imgs", not "pic". The value is turned into a String first, so a
        // missing key makes Glide load the text null.
        Glide.with(context).load("" + datas.get(position).get("imgs")).into(holder.iv_img);
        // A missing "name" shows as the text null.
        holder.tv_name.setText("" + datas.get(position).get("name"));
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index from the last bind of this row.
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_img = view.findViewById(R.id.iv_img);
            cl_item = view.findViewById(R.id.cl_item);
        }
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }
}
