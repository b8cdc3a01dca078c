/*
 * Shows a list of string-keyed maps as rows of the item_gupiao layout, filling three text views
 * from the "name", "chepai" and "leibie" keys. The list starts empty, and setDatas replaces it as
 * a whole and triggers a full redraw; getItemCount follows the list's size. Taps on a row's
 * container and taps on its image both go to the one OnItemClickListener given to the constructor,
 * with the bound position and the tapped view.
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

import java.util.ArrayList;
import java.util.HashMap;

public class CheYuanAdapter extends RecyclerView.Adapter<CheYuanAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Starts as an empty list, so getItemCount returns zero and no row is bound until setDatas
     * supplies data.
     */
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    public CheYuanAdapter(Context context, OnItemClickListener onItemClickListener) {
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
        // String concatenation turns each value into text, so a missing key or a null value shows
        // as the word null rather than throwing.
        holder.tv_name.setText("" + datas.get(position).get("name"));
        holder.tv_che_pai.setText("" + datas.get(position).get("chepai"));
        holder.tv_lei_bie.setText("" + datas.get(position).get("leibie"));
        // Each handler captures position as it was at bind time. Both handlers pass the tapped
        // view, so the listener can tell the container from the image.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row take the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_lei_bie, tv_che_pai;
        ConstraintLayout cl_tiyu;
        ImageView iv_img;

        public ViewHolder(View view) {
            super(view);
            tv_che_pai = view.findViewById(R.id.tv_che_pai);
            tv_name = view.findViewById(R.id.tv_name);
            tv_lei_bie = view.findViewById(R.id.tv_lei_bie);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
            iv_img =view.findViewById(R.id.iv_img);
        }
    }

    public void setDatas(ArrayList<HashMap<String, Object>> datas) {
        // Keeps the caller's list object itself, then notifyDataSetChanged rebinds every visible
        // row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }

}
