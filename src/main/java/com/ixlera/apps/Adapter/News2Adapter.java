/*
 * Renders four rows of item_gupiao from a list handed to the constructor, filling name, chepai and
 * leibie text from map keys. It works like CheYuanAdapter but has no setter and a fixed row count.
 * Taps on a row's container and on its image both report the bound position and the tapped view to
 * the one listener.
 */
package com.ixlera.apps.Adapter;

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

public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    /**
     * Callers must pass at least four maps, since binding reads datas at positions 0 through 3
     * however long the list is.
     */
    public News2Adapter(Context context, ArrayList<HashMap<String, Object>>  datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    // Always shows exactly four entries
    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Because of the string concatenation, a missing key shows as the text null.
        holder.tv_name.setText(""+datas.get(position).get("name"));
        holder.tv_che_pai.setText(""+datas.get(position).get("chepai"));
        holder.tv_lei_bie.setText(""+datas.get(position).get("leibie"));
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is captured when the row is bound. The view argument lets the listener
                // tell cl_tiyu from iv_img.
                onItemClickListener.onClick(position,view);
            }
        });
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // parent is passed only for its layout params; with attachToRoot false, attaching is left
       // to RecyclerView.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_lei_bie,tv_che_pai;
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

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }
}
