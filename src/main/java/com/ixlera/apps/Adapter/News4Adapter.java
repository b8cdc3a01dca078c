/*
 * Shows map rows in item_article_img: body text from "context", a tag built from a numeric
 * "index", and a Glide image from "pic". switchIndex uses the index to pick one of five fixed
 * labels, which is shown after a leading #. The list is empty until setData replaces it and
 * refreshes. A tap on a row's container sends the bound position and view to the listener.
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

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {

    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<HashMap<String, Object>> datas = new ArrayList<>();

    public News4Adapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * There are five labels, so valid indexes are 0 to 4. Any other value throws
     * ArrayIndexOutOfBoundsException from switchIndex.
     */
    private String[] name = {"高栏车","平板车","罐车","低栏车","高低板"};
    private String switchIndex(int index){
        return name[index];
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_text.setText(""+datas.get(position).get("context"));
        // The "index" value must be an Integer. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing. For index 2, the tag becomes # followed by the
        // third label.
        holder.tv_biaoqian.setText("#" + switchIndex((Integer)datas.get(position).get("index")));
        // Whatever "pic" holds is passed to Glide unchanged, with no empty check first.
        Glide.with(context).load(datas.get(position).get("pic")).into(holder.iv_pic);
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text,tv_biaoqian;
        ImageView iv_pic;
        ConstraintLayout cl_context;

        public ViewHolder(View view) {
            super(view);
            cl_context = view.findViewById(R.id.cl_context);
            tv_text = view.findViewById(R.id.tv_text);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_biaoqian = view.findViewById(R.id.tv_biaoqian);

        }
    }
    /**
     * This setter is named setData, not setDatas. It keeps the given list and refreshes every row.
     */
    public void setData(ArrayList<HashMap<String, Object>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int postion, View view);
    }

}
