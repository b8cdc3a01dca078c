/*
 * Shows a paged list fetched over HTTP with pull-to-refresh and load-more, plus four shortcut
 * entries that open another screen with a fixed title. Each page is requested by number; the reply
 * is parsed with Gson on OkHttp's worker thread, then added to datas on the main thread, and the
 * whole list is shuffled and handed to the adapter. Refresh clears the list and starts again at
 * page 1, load-more asks for the next page, and tapping a row opens a detail screen with five
 * fields of that row.
 */
package com.ixlera.apps.UI.Main.Shopping;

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
import com.ixlera.apps.UI.Main.Home.PaiDanActivity;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;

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

public class Shopping2Fragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    /**
     * Number of the last page requested; starts at 1 and is set back to 1 on refresh.
     */
    private int index = 1;
    /**
     * All rows loaded so far, in shuffled order; row taps index into this list, so its order must
     * match what the adapter shows.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    private RecyclerView rv_content;
    private HuWaiAdapter wenTiAdapter;

    private void getHuWaiInfo(int page) {
        // A new client is built for each request; the page number is the second-to-last path
        // segment, followed by a fixed 0.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("http://listing-api.example/api/dog/list/" + page + "/0");
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error text is shown and no rows are added.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread, so the body is read and parsed
                // here before anything touches the views.
                String result = response.body().string();
                Type jsonType = new TypeToken<JianZhiData>() {
                }.getType();
                JianZhiData data;
                try {
                    data = new Gson().fromJson(result, jsonType);
                } catch (JsonParseException e) {
                    // A reply that is not the expected JSON adds nothing.
                    return;
                }
                if (data == null || data.getDjList() == null) {
                    return;
                }
                // The list and the adapter are updated on the main thread, because views may only
                // be changed there; a fragment detached before the reply has no activity and
                // drops it.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        datas.addAll(data.getDjList());
                        // The whole list is shuffled, not just the new page, so rows already on
                        // screen can change places after every load.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the list first, so the reply replaces the rows instead of adding
                // to them, and starts again from page 1.
                datas.clear();
                wenTiAdapter.notifyDataSetChanged();
                index = 1;
                getHuWaiInfo(index);
                // The spinner closes after a fixed one-second delay, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so the first load-more asks for
                // page 2.
                index++;
                getHuWaiInfo(index);
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenTiAdapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Five fields of the tapped row are passed as extras, read from datas at the same
                // position.
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(pos).getJobname())
                        .putExtra("money", datas.get(pos).getMoney())
                        .putExtra("address", datas.get(pos).getFullAddress())
                        .putExtra("text", datas.get(pos).getCompanyDesc())
                        .putExtra("nike_name", datas.get(pos).getTitleDesc()));
            }
        });
        rv_content.setAdapter(wenTiAdapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping2, null);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        srf_content = view.findViewById(R.id.srf_content);
        rv_content = view.findViewById(R.id.rv_content);

        // initAdapter must run before the first fetch, since the reply hands its rows to the
        // adapter created there.
        initAdapter();
        getHuWaiInfo(index);
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // The four shortcuts open the same screen and differ only in the title extra.
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "高薪兼职"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "优先上岗"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "热门兼职"));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "周末兼职"));
                break;
        }
    }
}
