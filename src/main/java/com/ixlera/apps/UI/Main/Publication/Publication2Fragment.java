package com.ixlera.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.scwang.smartrefresh.layout.header.b;
import com.ixlera.apps.Adapter.HuWaiAdapter;
import com.ixlera.apps.NetWork.respond.JianZhiData;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;

import f.e.b.x.a;

import i.c0;
import i.e0;
import i.g0;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class Publication2Fragment extends BasicFragment {
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_huwai;
    private HuWaiAdapter wenTiAdapter;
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


    private void getHuWaiInfo(int page) {
        c0 okHttpClient = new c0();
        e0.a builder = new e0.a();
        builder.b();
        builder.h("http://api.example/api/dog/list/1/0");
        e0 request = builder.a();
        okHttpClient.b(request).l(new i.g_2() {
            @Override
            public void onFailure(i.f_2 call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(i.f_2 call, g0 response) throws IOException {
                String json_String = response.a().o();
                Type type = new a<JianZhiData>() {
                }.getType();
                JianZhiData user = new f.e.b.e_2().i(json_String, type);
                datas.addAll(user.getDjList());
                Collections.shuffle(datas);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wenTiAdapter.setDatas(datas);
                    }
                });


            }
        });
    }

    private void initAdapter() {
        srf_content.L(new b(getActivity()));
        com.scwang.smartrefresh.layout.footer.a footer = new com.scwang.smartrefresh.layout.footer.a(getActivity());
        footer.k(c_2.Translate);
        srf_content.J(footer);
        srf_content.I(new com.scwang.smartrefresh.layout.g.f_2() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.c.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(j_2 refreshlayout) {
                index++;
                getHuWaiInfo(index);
                refreshlayout.c(1000);

            }

            @Override
            public void onRefresh(j_2 refreshlayout) {
                datas.clear();
                getHuWaiInfo(1);
                refreshlayout.a(1000);
            }
        });


        rv_huwai.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenTiAdapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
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
