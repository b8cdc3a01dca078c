/*
 * Builds a home screen with an auto-playing image banner and three vertical lists: storage sites,
 * vehicles with drivers, and supply-chain firms. All list rows come from hard-coded parallel
 * arrays. initView inflates the layout, sends the shortcut buttons to onClick, and configures and
 * starts the banner. It then calls initAdapter before getNews, because getNews refreshes adapters
 * that initAdapter creates. getNews fills the three lists shared with those adapters, and tapping
 * a row opens a detail activity with values read from the same arrays.
 */
package com.ixlera.apps.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixlera.apps.Adapter.GongYingLianAdapter;
import com.ixlera.apps.Adapter.News2Adapter;
import com.ixlera.apps.Adapter.News3Adapter;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.View.MyCancelDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BasicFragment {

    private SwipeRefreshLayout srf_content;


    private Banner banner;
    private RecyclerView rv_cang_ku;
    private RecyclerView rv_che_yuan;
    private RecyclerView rv_gongying;

    /**
     * Paired by index with name: getNews loops over imgs.length and reads name[i], so name must
     * have at least as many entries (both hold 7).
     */
    private String[] imgs = {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074914491&di=a7a1931c53ab6cbbc247a53ff5eb9b91&imgtype=0&src=http%3A%2F%2Fimg3.imgtn.bdimg.com%2Fit%2Fu%3D3946008273%2C1846012299%26fm%3D214%26gp%3D0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074951142&di=738e74b873c711c0b6310901988ebfeb&imgtype=0&src=http%3A%2F%2Fimg1.wanguan.com%2Fimg%2F001%2F1%2F1507%2F1555af4dec84716.png",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913957&di=ad0b79ffdf1d37a02759a58b822a0575&imgtype=0&src=http%3A%2F%2Fa.img.youboy.com%2Fcoimg%2F2010%2F2%2F3%2Fg3_2271146.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=b3608aebe0e90c6e1e8ea49eef921853&imgtype=0&src=http%3A%2F%2Fimg011.hc360.cn%2Fg3%2FM05%2F8A%2F78%2FwKhQvFK0Bi6EIS33AAAAADcLN0g442.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=c5461595b9330238aaa24dfc9d3686e5&imgtype=0&src=http%3A%2F%2Fdpic.tiankong.com%2Fln%2Fi9%2FQJ6379153906.jpg%3Fx-oss-process%3Dstyle%2Fshow",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=9bbdd5f21e5c5900aaee7df33b145b04&imgtype=0&src=http%3A%2F%2Fmpic.tiankong.com%2Fd02%2Fc6a%2Fd02c6af0587ecebfdd2ad43a5ee52132%2F640.jpg%40%2521670w",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=e63515de4495130abe32181b941f3424&imgtype=0&src=http%3A%2F%2Fdpic.tiankong.com%2Ftz%2Fsa%2FQJ6990922167.jpg%3Fx-oss-process%3Dstyle%2Fshow"};
    private String[] name = {"物流存储","成都润宝仓库","广州黄埔仓库","自用仓库","黄石西路仓库","青岛核心地段仓储","普货仓"};

    /**
     * cheName, chepai and leibie are parallel: row i of the vehicle list takes entry i of each,
     * and the vehicle click handler indexes all three directly by position, so they must stay the
     * same length.
     */
    private String[] cheName = {"杨师傅","李师傅","张师傅","王师傅","周师傅","赖师傅","杜师傅"};
    private String[] chepai = {"晋K49388","冀ER8996","冀AQ332","赣J27979","冀D2G518","冀D6C767","赣J31748"};
    private String[] leibie = {"高栏车","平板车","罐车","低栏车","高栏车","高栏车","高低板"};

    /**
     * The "" + pieces join with the following literal, so pic holds 8 entries, matching the 8 in
     * title; getNews loops over pic.length and reads title[i].
     */
    private String[] pic = {"https://img.tianyancha.com/tmp/19051710/958188891013/edit_company503992.png@!fill_200x200", "https://img5.tianyancha.com/logo/lll/e1b941681af34d681682132623a44d19.png@!f_200x200","" +
            "https://img5.tianyancha.com/logo/lll/715a10081596006e8c0f2c99d932e666.png@!f_200x200", "","" +
            "https://img.tianyancha.com/tmp/19051710/958188891013/edit_company503992.png@!fill_200x200", "https://img5.tianyancha.com/logo/lll/e1b941681af34d681682132623a44d19.png@!f_200x200","" +
            "https://img5.tianyancha.com/logo/lll/715a10081596006e8c0f2c99d932e666.png@!f_200x200",""};
    private String[] title = {"青岛中创物流供应链有限公司","上海中远海运物流供应链管理有限公司","广州大可龙物流供应链有限公司","乌鲁木齐安铁快运供应链有限公司"
    ,"青岛中创物流供应链有限公司","上海中远海运物流供应链管理有限公司","广州大可龙物流供应链有限公司","乌鲁木齐安铁快运供应链有限公司"};

    /**
     * These three lists are handed to the adapters in initAdapter and are cleared and refilled by
     * getNews, so a row's position in a list is the index used to read the matching array.
     */
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();//仓储
    private ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();//车源
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();//供应链

    private News3Adapter adapter;//仓库
    private GongYingLianAdapter gongAdapter;//供应链
    private News2Adapter adapter2;//车源

    /**
     * ACTION_DIAL only opens the system dialer with the number filled in from the tel: URI; the
     * user still has to place the call.
     */
    private void CallPhone(String phone){
        Intent dialIntent = new Intent();
        // 设置动作
        dialIntent.setAction(Intent.ACTION_DIAL);
        //设置标志
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置要拨打的号码
        dialIntent.setData(Uri.parse("tel:" + phone));
        // 开启系统拨号器
        startActivity(dialIntent);
    }

    /**
     * Clears all three lists before rebuilding them, so calling this again gives the same rows
     * rather than duplicates. The map key "contnet" is spelled the same way the click handlers
     * read it back.
     */
    private void getNews() {
        data.clear();
        dataList.clear();
        list.clear();
        for (int i = 0; i < imgs.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pic", imgs[i]);
            map.put("name", name[i]);
            map.put("contnet", "服务介绍:包装，打包，打托盘，地面存储");
            data.add(map);
        }

        for (int i = 0; i < cheName.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", cheName[i]);
            map.put("chepai", chepai[i]);
            map.put("leibie", leibie[i]);
            dataList.add(map);
        }

        for (int i = 0; i < pic.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pic", pic[i]);
            map.put("name", title[i]);
            map.put("contnet", "服务介绍：国际货运代理，国内货运代理，无船承运业务，普通货运...");
            list.add(map);
        }
        // Requires initAdapter to have run first, since the adapter fields are null until then and
        // these calls would throw a NullPointerException.
        adapter.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        gongAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        rv_cang_ku.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click picks array values with a wrap-around: an in-range position is used as is, and
        // a larger one is reduced modulo the array length, e.g. position 9 with 7 names gives
        // index 2. The content extra is read back from the row's map.
        adapter = new News3Adapter(getActivity(), data, new News3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), ChangChuInfoActivity.class)
                        .putExtra("pic", position < imgs.length ? imgs[position] : imgs[position % imgs.length])
                        .putExtra("name", position < name.length ? name[position] : name[position % name.length])
                        .putExtra("content", data.get(position).get("contnet") + ""));
            }
        });
        rv_cang_ku.setAdapter(adapter);

        rv_gongying.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Supply-chain rows open GongYongActivity with the picture and title at the tapped
        // position and the content stored in that row's map.
        gongAdapter = new GongYingLianAdapter(getActivity(), list, new GongYingLianAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), GongYongActivity.class)
                        .putExtra("pic", position < pic.length ? pic[position] : pic[position % imgs.length])
                        .putExtra("name", position < title.length ? title[position] : title[position % name.length])
                        .putExtra("content", list.get(position).get("contnet") + ""));
            }
        });
        rv_gongying.setAdapter(gongAdapter);

        rv_che_yuan.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new News2Adapter(getActivity(), dataList, new News2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // One listener serves two views in a row: the row body opens the vehicle detail,
                // and the image opens a call prompt.
                switch (view.getId()){
                    case R.id.cl_tiyu:
                        // Reads the three vehicle arrays directly by position, with no
                        // wrap-around, so position must be below 7.
                        startActivity(new Intent(getActivity(), CheYuanActivity.class)
                                .putExtra("name",cheName[position])
                                .putExtra("chepai",chepai[position])
                                .putExtra("leibie",leibie[position]));
                        break;
                    case R.id.iv_img:
                        // The negative button gets a null listener, and only the positive button
                        // passes the fixed number to CallPhone.
                        new MyCancelDialog(getActivity()).builder()
                                .setTitle(getString(R.string.hint))
                                .setMsg("是否拨打： 150000000",R.color.black)
                                .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                                .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CallPhone("150000000");
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        rv_che_yuan.setAdapter(adapter2);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so its root is not attached to container
        // here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        // Each section has two click targets, the shortcut tile and its right-hand button, and
        // both go to the same case in onClick.
        view.findViewById(R.id.ll_cang_cun).setOnClickListener(this);//仓库
        view.findViewById(R.id.ll_wai_mai).setOnClickListener(this);//外卖
        view.findViewById(R.id.tv_right_btn_1).setOnClickListener(this);//仓库

        view.findViewById(R.id.ll_che_yuan).setOnClickListener(this);//车辆
        view.findViewById(R.id.tv_right_btn_2).setOnClickListener(this);//车辆

        view.findViewById(R.id.ll_gong_ying).setOnClickListener(this);//供应链
        view.findViewById(R.id.tv_right_btn_3).setOnClickListener(this);//供应链


        banner = view.findViewById(R.id.banner);

        rv_cang_ku = view.findViewById(R.id.rv_cang_ku);
        rv_che_yuan = view.findViewById(R.id.rv_che_yuan);
        rv_gongying = view.findViewById(R.id.rv_gongying);


        // images and titles pair by index, three of each, so slide i shows titles[i] over
        // images[i].
        List<String> images = new ArrayList<>();
        images.add("https://images.669pic.com/element_psd/88/68/85/82/950ad532da294cfdbd121a980f1c2594.jpg");
        images.add("https://img-u-3.51miz.com/Templet/00/16/52/82/165282_ff342da9439b96238f9c04f756321115.jpg");
        images.add("https://photo.16pic.com/00/88/19/16pic_8819709_b.jpg");


        List<String> titles = new ArrayList<>();
        titles.add("测试");
        titles.add("海天升明月");
        titles.add("天涯共此时");
        //配置轮播图：标题、图片、图片加载器及轮播参数
        banner.setBannerTitles(titles);

        banner.setImages(images);
        // The banner calls the loader once for each entry in images to draw that slide.
        banner.setImageLoader(new GlideImageLoader());

        banner.setBannerStyle(3);
        banner.isAutoPlay(true);
        // 6000 ms gives six seconds per slide while auto-play is on.
        banner.setDelayTime(6000);
        banner.setIndicatorGravity(6);
        // Slide clicks are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start() comes after all the setters so the banner begins with the complete
        // configuration.
        banner.start();

        initAdapter();
        getNews();
        return view;
    }

    /**
     * Adapts the banner's image-loading hook to Glide, which fetches path in the background and
     * sets the result on imageView.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

        }
    }

    @Override
    public void onClick(View view) {
        // The three section shortcuts open the same ChangCunActivity and differ only in the
        // "index" extra, passed as the String "1", "2" or "3" rather than a number.
        switch (view.getId()) {
            case R.id.ll_wai_mai:
                // Opens DetailsActivity with a page title and a web address for the local-services
                // entry.
                startActivity(new Intent(getActivity(),DetailsActivity.class)
                        .putExtra("title","地方服务")
                        .putExtra("url","https://core.zuolin.com/ecommerce/user/?lang=zh-CN&appId=YOUR_APP_ID#/pages/micro-mall/index?lang=zh-CN&martId=1"));
                break;
            case R.id.ll_cang_cun:
            case R.id.tv_right_btn_1:
                startActivity(new Intent(getActivity(), ChangCunActivity.class).putExtra("index","1"));
                break;
            case R.id.ll_che_yuan:
            case R.id.tv_right_btn_2:
                startActivity(new Intent(getActivity(), ChangCunActivity.class).putExtra("index", "2"));
                break;
            case R.id.ll_gong_ying:
            case R.id.tv_right_btn_3:
                startActivity(new Intent(getActivity(),ChangCunActivity.class).putExtra("index","3"));
                break;
        }
    }


    @Override
    public void reShow() {

    }
}
