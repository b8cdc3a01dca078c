/*
 * Shows a paged, pull-to-refresh list of items fetched over HTTP as JSON and parsed with Gson into
 * JianZhiData. Tapping an item opens PaiDanInfoActivity with that item's fields. The datas list is
 * shared by the network callback, the adapter and the click handler, and index holds the last page
 * requested. Refresh clears the list and restarts at page 1, while load-more bumps index and
 * appends the next page. Responses are parsed off the main thread and only merged into datas
 * inside runOnUiThread.
 */
package com.ixlera.apps.UI.Main.Publication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.ixlera.apps.Adapter.HuWaiAdapter;
import com.ixlera.apps.NetWork.respond.JianZhiData;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class Publication2Fragment extends BasicFragment {
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_huwai;
    private HuWaiAdapter wenTiAdapter;
    /**
     * Page number of the latest request, starting at 1. Load-more increments it before each
     * request, even if the previous request failed.
     */
    private int index = 1;

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication2, null);
        view.findViewById(R.id.iv_kefu).setOnClickListener(this);
        view.findViewById(R.id.iv_pic).setOnClickListener(this);
        srf_content = view.findViewById(R.id.refreshLayout);
        rv_huwai = view.findViewById(R.id.rv_huwai);

        initAdapter();
        getHuWaiInfo(index);
        return view;
    }


    /**
     * Creates a new OkHttpClient on each call and enqueues an asynchronous GET with the page
     * number in the path. The callbacks run on an OkHttp background thread.
     */
    private void getHuWaiInfo(int page) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("http://api.example/api/dog/list/" + page + "/0");
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json_String = response.body().string();
                Type type = new TypeToken<JianZhiData>() {
                }.getType();
                JianZhiData data;
                try {
                    // Malformed JSON, or a reply without a list, is dropped silently, and the list
                    // keeps its current items.
                    data = new Gson().fromJson(json_String, type);
                } catch (JsonParseException e) {
                    return;
                }
                if (data == null || data.getDjList() == null) {
                    return;
                }
                // The fragment may have been detached while the request was running. In that case
                // getActivity returns null and the result is discarded.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // New items are appended, then the whole list, earlier pages included, is
                        // reshuffled. Item positions therefore change after every load, which is
                        // why the click handler reads datas at tap time.
                        datas.addAll(data.getDjList());
                        Collections.shuffle(datas);
                        wenTiAdapter.setDatas(datas);
                    }
                });


            }
        });
    }

    private void initAdapter() {
        srf_content.setRefreshHeader(new ClassicsHeader(getActivity()));
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footer);
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                index++;
                getHuWaiInfo(index);
                // Ends the loading animation after one second, whenever the request itself
                // completes.
                refreshlayout.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties the list and notifies the adapter before page 1 is requested again.
                // index is reset so the next load-more asks for page 2.
                datas.clear();
                wenTiAdapter.notifyDataSetChanged();
                index = 1;
                getHuWaiInfo(index);
                refreshlayout.finishRefresh(1000);
            }
        });


        rv_huwai.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenTiAdapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes straight into datas, so it depends on the adapter's rows being
                // in the same order as datas after the last shuffle.
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(position).getJobname())
                        .putExtra("money", datas.get(position).getMoney())
                        .putExtra("address", datas.get(position).getFullAddress())
                        .putExtra("text", datas.get(position).getCompanyDesc())
                        .putExtra("nike_name", datas.get(position).getTitleDesc())
                );
            }
        });
        rv_huwai.setAdapter(wenTiAdapter);

    }

    @Override
    public void onClick(View v) {
    }


}
