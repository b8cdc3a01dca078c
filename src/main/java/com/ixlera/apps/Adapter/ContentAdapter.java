/*
 * Binds a list of maps to item_content rows: an image loaded by Glide from "pic", a title from
 * "name" and a second line of text from "contnet". Rows come only from setDatas, which replaces
 * the list and refreshes every row. A tap on a row's container reports the bound position and view
 * to the listener supplied at construction.
 */
package com.ixlera.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    public ContentAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The check runs on the string form of "pic", so only a value whose text is empty skips
        // Glide. A missing key becomes "null", which is not empty, so Glide is still called with
        // the raw value.
        if (!TextUtils.isEmpty("" + datas.get(position).get("pic")))
            Glide.with(context).load(datas.get(position).get("pic")).into(holder.iv_pic);
        holder.tv_title.setText("" + datas.get(position).get("name"));
        // The key is spelled "contnet". Data maps must use that exact spelling, or the line reads
        // null.
        holder.tv_author_name.setText("" + datas.get(position).get("contnet"));
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index the row had when it was bound, not a position looked up at tap
                // time.
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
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

    public void setDatas(ArrayList<HashMap<String, Object>> datas) {
        // Keeps the caller's list reference rather than a copy, and redraws all rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }

}
