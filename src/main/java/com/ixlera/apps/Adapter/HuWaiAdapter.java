/*
 * Shows JianZhiData.DjListDTO records as item_hu_wai rows by copying five getters into five text
 * views. The list starts empty and is replaced by setDatas, which redraws all rows. A tap on a
 * row's container sends the bound position and view to the listener from the constructor.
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

import com.ixlera.apps.NetWork.respond.JianZhiData;
import com.ixlera.apps.R;

import java.util.ArrayList;

public class HuWaiAdapter extends RecyclerView.Adapter<HuWaiAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    public HuWaiAdapter(Context context, OnItemClickListener onItemClickListener) {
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
        // replaceAll treats its first argument as a regular expression. This pattern has no
        // special characters, so every occurrence of that exact text becomes the second string.
        // getJobname must not return null here, or the call throws.
        holder.tv_name.setText(datas.get(position).getJobname().replaceAll("赚钱","兼职"));
        holder.tv_address.setText(datas.get(position).getWorkplace());
        holder.tv_jiage.setText(datas.get(position).getMoney());
        // tv_date receives getShortAddress and tv_address receives getWorkplace. When changing
        // what a view shows, go by the getter and not by the view's name.
        holder.tv_date.setText(datas.get(position).getShortAddress());
        holder.tv_gongshi.setText(datas.get(position).getJobTime());
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was last bound.
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hu_wai, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_jiage,tv_gongshi,tv_address,tv_date;
        ConstraintLayout cl_tiyu;
        ImageView iv_pic;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_jiage = view.findViewById(R.id.tv_jiage);
            tv_gongshi = view.findViewById(R.id.tv_gongshi);
            tv_address = view.findViewById(R.id.tv_address);
            tv_date = view.findViewById(R.id.tv_date);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
        }
    }

    public void setDatas(ArrayList<JianZhiData.DjListDTO> datas) {
        // Keeps the caller's list as given, then notifyDataSetChanged rebinds every visible row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }

}
