/*
 * Shows a fixed four rows of item_downloads from a list of maps passed to the constructor. Each
 * row gets a Glide image from "pic", a title from "name" and text from "contnet". There is no
 * setter, so every bind reads the list given at construction. A tap on a row's container reports
 * the bound position and view to the supplied listener.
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

public class GongYingLianAdapter extends RecyclerView.Adapter<GongYingLianAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    /**
     * The list must hold at least four maps, because the row count does not come from its size and
     * binding reads positions 0 to 3.
     */
    public GongYingLianAdapter(Context context, ArrayList<HashMap<String, Object>>  datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    // Always shows exactly four entries
    @Override
    public int getItemCount() {
        return 4;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // This compares the raw value, so only an empty String skips the load. A null value or a
        // missing "pic" key still reaches Glide.
        if (!"".equals(datas.get(position).get("pic")))
            Glide.with(context).load(datas.get(position).get("pic")).into(holder.iv_pic);
        // Concatenating with "" shows a missing "name" as the text null.
        holder.tv_title.setText("" + datas.get(position).get("name"));
        holder.tv_author_name.setText("" + datas.get(position).get("contnet"));
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as News3Adapter, so both rely on the view ids looked up in the
        // holder below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_author_name,tv_date;
        ImageView iv_pic;
        ConstraintLayout cl_tiyu;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_date = view.findViewById(R.id.tv_date);
            tv_author_name  = view.findViewById(R.id.tv_author_name);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
        }
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }

}
