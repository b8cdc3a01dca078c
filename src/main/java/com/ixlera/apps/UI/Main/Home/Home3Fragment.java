/*
 * Shows a home screen with an auto-playing banner whose two slides each open a page, ten category
 * tiles, two header images and a list of at most six job entries. initView wires the click
 * targets, then runs initAdapter followed by getJianZhiInfo. getJianZhiInfo fetches the full
 * listing on an OkHttp thread, shuffles it and fills datas on the main thread. Both the adapter
 * and item clicks use datas, so positions in the list map directly to entries. The refresh tile
 * re-runs the fetch after a fixed delay; nothing else reloads the data.
 */
package com.ixlera.apps.UI.Main.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixlera.apps.Adapter.HuWaiAdapter;
import com.ixlera.apps.NetWork.respond.JianZhiData;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.ixlera.apps.UI.Main.Shopping.FaTieActivity;

import com.bumptech.glide.Glide;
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

public class Home3Fragment extends BasicFragment {
    private Banner banner;
    private RecyclerView rv_down_item;
    /**
     * Of these, only iv_pic_8, iv_pic_9 and iv_pic_10 are given images, each from a fixed remote
     * address in initView.
     */
    private ImageView iv_pic_1, iv_pic_2, iv_pic_3, iv_pic_4, iv_pic_5, iv_pic_6, iv_pic_7, iv_pic_8, iv_pic_9, iv_pic_10;

    /**
     * Slide list for the banner, cleared before two bundled drawables are added, so repeated setup
     * leaves exactly two slides.
     */
    private ArrayList<Drawable> imgs = new ArrayList<>();
    private HuWaiAdapter jxAdapter;
    /**
     * Shared between the adapter and the item click handler. After any fetch it holds no more than
     * six entries.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    /**
     * Empties the list and the screen straight away, then fills them from the reply. A network
     * failure shows the exception text in a toast and leaves the list empty.
     */
    private void getJianZhiInfo() {
        datas.clear();
        jxAdapter.notifyDataSetChanged();
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("http://api.jobs.example/api/dog/list/1/0");
        client.newCall(builder.build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        showToast(e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read once; a null body throws, and a reply that is not
                        // the expected JSON leaves the list empty.
                        String result = response.body().string();
                        Type type = new TypeToken<JianZhiData>() {
                        }.getType();
                        JianZhiData vo;
                        try {
                            vo = new Gson().fromJson(result, type);
                        } catch (JsonParseException e) {
                            // An error page or other non-JSON reply leaves the list empty.
                            return;
                        }
                        // So does an empty reply or one without the list field.
                        if (vo == null || vo.getDjList() == null) {
                            return;
                        }
                        ArrayList<JianZhiData.DjListDTO> lists = vo.getDjList();
                        // The shuffle followed by the six-entry cap picks six random entries. For
                        // example, 15 entries give six in random order, and 3 entries give all
                        // three shuffled.
                        Collections.shuffle(lists);
                        // Adapter changes must be made on the main thread; getActivity() is null
                        // if the fragment was detached first, and the reply is then dropped.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // keep at most six random entries
                                for (JianZhiData.DjListDTO list : lists) {
                                    // The cap is checked against datas rather than a loop counter.
                                    // If two refreshes overlap, the first reply to land fills six
                                    // slots and the second adds none.
                                    if (datas.size() < 6)
                                        datas.add(list);
                                }
                                // The adapter is handed the list only after all appends for this
                                // reply.
                                jxAdapter.setDatas(datas);
                            }
                        });
                    }
                });
    }

    private void initAdapter() {
        imgs.clear();
        imgs.add(getResources().getDrawable(R.mipmap.bg_home_banner1));
        imgs.add(getResources().getDrawable(R.mipmap.bg_home_banner2));
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // With auto play on, each slide stays for 3000 ms before the next.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Unlike Home2Fragment, the first image opens FaTieActivity and the second opens
                // the details page.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), FaTieActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), DetailsActivity.class)
                                .putExtra("title", "防骗提醒")
                                .putExtra("url", "https://mp.weixin.qq.com/s/qItDyNdnEcmxk9FTD72fLQ?sc=an_vivo&parent=isApp&versionNumber=2.1.1"));
                        break;
                }
            }
        });
        banner.setImages(imgs);
        banner.start();
        rv_down_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must be created before getJianZhiInfo runs, since the response callback uses jxAdapter.
        jxAdapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(pos).getJobname().replaceAll("赚钱", "兼职"))
                        .putExtra("money", datas.get(pos).getMoney())
                        .putExtra("address", datas.get(pos).getFullAddress())
                        .putExtra("text", datas.get(pos).getCompanyDesc())
                        .putExtra("nike_name", datas.get(pos).getTitleDesc()));
            }
        });
        rv_down_item.setAdapter(jxAdapter);
    }

    /**
     * Bridges the banner to Glide: each element of imgs, here a Drawable, is passed as path and
     * loaded into the slide's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent view. Thirteen click targets are then pointed at
        // this fragment's onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home3, null);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        view.findViewById(R.id.ll_5).setOnClickListener(this);
        view.findViewById(R.id.ll_6).setOnClickListener(this);
        view.findViewById(R.id.ll_7).setOnClickListener(this);
        view.findViewById(R.id.ll_8).setOnClickListener(this);
        view.findViewById(R.id.ll_9).setOnClickListener(this);
        view.findViewById(R.id.ll_10).setOnClickListener(this);
        view.findViewById(R.id.iv_home_left).setOnClickListener(this);
        view.findViewById(R.id.iv_home_right).setOnClickListener(this);
        view.findViewById(R.id.tv_refreshing).setOnClickListener(this);

        banner = view.findViewById(R.id.banner);
        rv_down_item = view.findViewById(R.id.rv_down_item);
        iv_pic_1 = view.findViewById(R.id.iv_pic_1);
        iv_pic_2 = view.findViewById(R.id.iv_pic_2);
        iv_pic_3 = view.findViewById(R.id.iv_pic_3);
        iv_pic_4 = view.findViewById(R.id.iv_pic_4);
        iv_pic_5 = view.findViewById(R.id.iv_pic_5);
        iv_pic_6 = view.findViewById(R.id.iv_pic_6);
        iv_pic_7 = view.findViewById(R.id.iv_pic_7);
        iv_pic_8 = view.findViewById(R.id.iv_pic_8);
        iv_pic_9 = view.findViewById(R.id.iv_pic_9);
        iv_pic_10 = view.findViewById(R.id.iv_pic_10);

        // Remote images for the last three tiles, loaded with this fragment as the Glide lifecycle
        // owner.
        Glide.with(this).load("https://cdn.doumistatic.com/224,01ddeba9725375f7.png").into(iv_pic_8);
        Glide.with(this).load("https://cdn.doumistatic.com/203,01ddeb72309fe2af.png").into(iv_pic_9);
        Glide.with(this).load("https://cdn.doumistatic.com/215,01ddeb5f1b55a71c.png").into(iv_pic_10);

        // This order matters: initAdapter creates jxAdapter, and getJianZhiInfo immediately calls
        // notifyDataSetChanged on it.
        initAdapter();
        getJianZhiInfo();

        return view;
    }

    @Override
    public void onClick(View v) {
        // The tiles and the left header image all open PaiDanActivity with a title extra; ll_6
        // sends a different title than in Home2Fragment. The right header image opens
        // FaTieActivity.
        switch (v.getId()) {
            case R.id.ll_1:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "任务兼职"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "简单兼职"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "短期兼职"));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "人气兼职"));
                break;
            case R.id.ll_5:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "轻松兼职"));
                break;
            case R.id.ll_6:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "礼仪模特"));
                break;
            case R.id.ll_7:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "网络兼职"));
                break;
            case R.id.ll_8:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "综合服务"));
                break;
            case R.id.ll_9:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "职位精选"));
                break;
            case R.id.ll_10:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "剧本兼职"));
                break;
            case R.id.iv_home_left:
                startActivity(new Intent(getActivity(), PaiDanActivity.class).putExtra("title", "推荐专栏"));
                break;
            case R.id.iv_home_right:
                startActivity(new Intent(getActivity(), FaTieActivity.class));
                break;
            // The spinner shows for exactly 1500 ms regardless of network speed, then a new fetch
            // begins. The Handler uses the main looper because the click arrives on the main
            // thread.
            case R.id.tv_refreshing:
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        getJianZhiInfo();
                    }
                }, 1500);
                break;
        }
    }

    /**
     * Left empty, so coming back to this screen does not refetch; the list changes only through
     * initView and the refresh tile.
     */
    @Override
    public void reShow() {

    }
}
