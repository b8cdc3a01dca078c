/*
 * Loads a job list from a fixed HTTP endpoint using OkHttp, parses the reply with Gson into
 * JianZhiData, and shows its DjList entries through HuWaiAdapter. The request runs asynchronously:
 * its callback appends the parsed entries to datas, then hands datas to the adapter on the UI
 * thread. Tapping a row opens PaiDanInfoActivity with fields of the entry at that position.
 * onCreate sets up the adapter before starting the request, because the callback uses it.
 */
package com.ixlera.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.apps.Adapter.HuWaiAdapter;
import com.ixlera.apps.NetWork.respond.JianZhiData;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PaiDanActivity extends BasicActivity {

    private TextView tv_title;
    private RecyclerView rv_tuijian;

    private HuWaiAdapter newAdapter;

    /**
     * Holds the same entries the adapter was given, so the click handler can read the tapped row
     * by position.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    private void getJianZhiInfo() {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("http://api.service.example/api/dog/list/1/0");
        // enqueue returns at once, and the Callback methods run later on an OkHttp worker thread,
        // not the main thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole response body into memory as one String.
                String json = response.body().string();
                Type type = new TypeToken<JianZhiData>() {
                }.getType();
                JianZhiData data;
                try {
                    data = new Gson().fromJson(json, type);
                } catch (JsonParseException e) {
                    // A reply that is not the expected JSON leaves the list empty.
                    return;
                }
                // A reply that parses but has no DjList leaves the screen unchanged.
                if (data == null || data.getDjList() == null) {
                    return;
                }
                List<JianZhiData.DjListDTO> djList = data.getDjList();
                // Entries are appended rather than replacing what is already there, so running the
                // request twice would list each entry twice.
                for (JianZhiData.DjListDTO dto : djList) {
                    datas.add(dto);
                }

                // The adapter drives a RecyclerView, whose views may only be changed on the main
                // thread, so the update is posted there.
                PaiDanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newAdapter.setDatas(datas);
                    }
                });

            }
        });
    }

    private void initAdapter() {
        rv_tuijian.setLayoutManager(new LinearLayoutManager(this));
        newAdapter = new HuWaiAdapter(this, new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The extras hold the tapped entry's job name, money, full address, company
                // description and title description.
                startActivity(new Intent(PaiDanActivity.this, PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(position).getJobname())
                        .putExtra("money", datas.get(position).getMoney())
                        .putExtra("address", datas.get(position).getFullAddress())
                        .putExtra("text", datas.get(position).getCompanyDesc())
                        .putExtra("nike_name", datas.get(position).getTitleDesc()));
            }
        });
        rv_tuijian.setAdapter(newAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text comes from the caller's "title" extra.
        setContentView(R.layout.activity_jian_zhi);
        String title = getIntent().getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rv_tuijian = findViewById(R.id.rv_tuijian);
        tv_title.setText(title);
        // initAdapter must come first, because the request callback calls newAdapter.setDatas, and
        // newAdapter is null until initAdapter runs.
        initAdapter();
        getJianZhiInfo();
    }
}
