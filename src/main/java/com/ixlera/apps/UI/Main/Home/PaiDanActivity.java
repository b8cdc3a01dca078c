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

import f.e.b.e_2;

import i.c0;
import i.e0;
import i.f_2;
import i.g0;
import i.g_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PaiDanActivity extends BasicActivity {

    private TextView tv_title;
    private RecyclerView rv_tuijian;

    private HuWaiAdapter newAdapter;

    /**
     * The click handler indexes this list by adapter position, which only lines up because
     * setDatas is given this same list.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    private void getJianShenInfo() {
        c0 client = new c0();
        e0.a builder = new e0.a();
        builder.b();
        builder.h("http://api.service.example/api/dog/list/1/0");
        // The callback runs off the main thread, so the adapter update is posted back to the UI
        // thread below.
        client.b(builder.a()).l(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(f_2 call, g0 response) {

                // The response body can only be read once, so it is read into a string before
                // parsing.
                String json = response.a().o();
                Type type = new f.e.b.x.a<JianZhiData>() {
                }.getType();
                JianZhiData data = new e_2().i(json, type);
                List<JianZhiData.DjListDTO> djList = data.getDjList();
                // Rows are appended without clearing, so each request adds to what is already
                // there.
                for (JianZhiData.DjListDTO dto : djList) {
                    datas.add(dto);
                }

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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_zhi);
        // The screen title comes from the caller and is null if the caller does not send it.
        String title = getIntent().getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rv_tuijian = findViewById(R.id.rv_tuijian);
        tv_title.setText(title);
        initAdapter();
        getJianShenInfo();
    }
}
