/*
 * Shows one of three built-in listings in a single RecyclerView, chosen by the "index" intent
 * extra. Modes "1" (warehouses) and "3" (companies) go through ContentAdapter, and mode "2"
 * (drivers) goes through CheYuanAdapter. onCreate reads the index and builds both adapters.
 * switchIndex then shows a shimmer skeleton and fills the shared data list from the matching
 * getNews method, and setData swaps in the real rows after a delay. Swipe-to-refresh clears and
 * refills data, reaching the bottom appends one more batch, and the loading flag allows only one
 * append per refresh.
 */
package com.ixlera.apps.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlera.apps.Adapter.CheYuanAdapter;
import com.ixlera.apps.Adapter.ContentAdapter;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyCancelDialog;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangCunActivity extends BasicActivity {

    /**
     * Row maps shared by every mode and handed to both adapters; the getNews methods only append
     * to it, so callers must clear it first when they want a fresh batch.
     */
    private ArrayList<HashMap<String,Object>> data = new ArrayList<>();
    /**
     * Image addresses for mode "1". Its length of 7 bounds the loops in both getNews1 and
     * getNews2, so name, cheName, chepai and leibie each need at least that many entries.
     */
    private String [] imgs = new String[]{
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074914491&di=a7a1931c53ab6cbbc247a53ff5eb9b91&imgtype=0&src=http%3A%2F%2Fimg3.imgtn.bdimg.com%2Fit%2Fu%3D3946008273%2C1846012299%26fm%3D214%26gp%3D0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074951142&di=738e74b873c711c0b6310901988ebfeb&imgtype=0&src=http%3A%2F%2Fimg1.wanguan.com%2Fimg%2F001%2F1%2F1507%2F1555af4dec84716.png",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913957&di=ad0b79ffdf1d37a02759a58b822a0575&imgtype=0&src=http%3A%2F%2Fa.img.youboy.com%2Fcoimg%2F2010%2F2%2F3%2Fg3_2271146.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=b3608aebe0e90c6e1e8ea49eef921853&imgtype=0&src=http%3A%2F%2Fimg011.hc360.cn%2Fg3%2FM05%2F8A%2F78%2FwKhQvFK0Bi6EIS33AAAAADcLN0g442.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=c5461595b9330238aaa24dfc9d3686e5&imgtype=0&src=http%3A%2F%2Fdpic.tiankong.com%2Fln%2Fi9%2FQJ6379153906.jpg%3Fx-oss-process%3Dstyle%2Fshow",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=9bbdd5f21e5c5900aaee7df33b145b04&imgtype=0&src=http%3A%2F%2Fmpic.tiankong.com%2Fd02%2Fc6a%2Fd02c6af0587ecebfdd2ad43a5ee52132%2F640.jpg%40%2521670w",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600074913955&di=e63515de4495130abe32181b941f3424&imgtype=0&src=http%3A%2F%2Fdpic.tiankong.com%2Ftz%2Fsa%2FQJ6990922167.jpg%3Fx-oss-process%3Dstyle%2Fshow"
    };
    /**
     * Warehouse names, paired by position with imgs.
     */
    private String[] name = new String[]{
            "物流存储","成都润宝仓库","广州黄埔仓库","自用仓库","黄石西路仓库","青岛核心地段仓储","普货仓"
    };
    /**
     * Mode "2" driver data. cheName, chepai and leibie are read at the same index, so one position
     * gives one driver, plate and vehicle type.
     */
    private String[] cheName = new String[]{
            "杨师傅","李师傅","张师傅","王师傅","周师傅","赖师傅","杜师傅"
    };
    private String[] chepai = new String[]{
            "晋K49388","冀ER8996","冀AQ332","赣J27979","冀D2G518","冀D6C767","赣J31748"
    };
    private String[] leibie = new String[]{
            "高栏车","平板车","罐车","低栏车","高栏车","高栏车","高低板"
    };
    /**
     * Mode "3" images. getNews3 loops over all 8 entries and reads title at the same index, so
     * title needs at least as many entries.
     */
    private String[] pic = new String[]{
            "https://img.tianyancha.com/tmp/19051710/958188891013/edit_company503992.png@!fill_200x200",
            "https://img5.tianyancha.com/logo/lll/e1b941681af34d681682132623a44d19.png@!f_200x200",
            "https://img5.tianyancha.com/logo/lll/715a10081596006e8c0f2c99d932e666.png@!f_200x200",
            "",
            "https://img.tianyancha.com/tmp/19051710/958188891013/edit_company503992.png@!fill_200x200",
            "https://img5.tianyancha.com/logo/lll/e1b941681af34d681682132623a44d19.png@!f_200x200",
            "https://img5.tianyancha.com/logo/lll/715a10081596006e8c0f2c99d932e666.png@!f_200x200",
            ""
    };
    private String[] title = new String[]{
            "青岛中创物流供应链有限公司","上海中远海运物流供应链管理有限公司","广州大可龙物流供应链有限公司","乌鲁木齐安铁快运供应链有限公司",
            "青岛中创物流供应链有限公司","上海中远海运物流供应链管理有限公司","广州大可龙物流供应链有限公司","乌鲁木齐安铁快运供应链有限公司"
    };

    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Mode key taken from the "index" extra; the caller must supply it, because switch and equals
     * on a null String throw NullPointerException.
     */
    private String index;
    /**
     * Set once a bottom-of-list append has run; it blocks further appends until a swipe refresh
     * clears it.
     */
    private boolean loading;
    private SwipeRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * ContentAdapter serves modes "1" and "3"; adapter2 serves mode "2".
     */
    private ContentAdapter adapter;
    private CheYuanAdapter adapter2;
    private TextView tv_title;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still has to press
     * call there.
     */
    private void CallPhone(String phoneNumber) { //点击拨号
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Appends 7 rows with the same service text on each. The key is "contnet", and the row click
     * handler reads it back under that exact key.
     */
    private void getNews1() {
        for (int i = 0; i < imgs.length; i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("pic", imgs[i]);
            map.put("name", name[i]);
            map.put("contnet", "服务介绍:包装，打包，打托盘，地面存储");
            data.add(map);
        }
    }

    /**
     * Appends 7 driver rows; the loop bound comes from imgs, not from the driver arrays
     * themselves.
     */
    private void getNews2() {
        for (int i = 0; i < imgs.length; i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", cheName[i]);
            map.put("chepai", chepai[i]);
            map.put("leibie", leibie[i]);
            data.add(map);
        }
    }

    /**
     * Appends 8 company rows under the same keys as getNews1, so ContentAdapter can show both
     * modes.
     */
    private void getNews3() {
        for (int i = 0; i < pic.length; i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("pic", pic[i]);
            map.put("name", title[i]);
            map.put("contnet", "服务介绍：国际货运代理，国内货运代理，无船承运业务，普通货运...");
            data.add(map);
        }
    }

    /**
     * Builds both adapters up front, because switchIndex binds the skeleton to one of them and
     * setData later fills it. Neither adapter is set on rv_content here.
     */
    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentAdapter(this, new ContentAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(int position, View view)
            {
                // Mode "1" opens ChangChuInfoActivity, and any other mode opens GongYongActivity.
                // After bottom appends, data holds repeated batches, so position can pass an
                // array's length and is wrapped with modulo. For example, mode "3" has 16 rows
                // after one append, and position 10 maps to pic[10 % 8] = pic[2]. The content
                // extra is read from the row map itself, so it needs no wrapping.
                startActivity(new Intent(ChangCunActivity.this, index.equals("1")?ChangChuInfoActivity.class:GongYongActivity.class).
                        putExtra("pic", index.equals("1")?position<imgs.length?imgs[position]:imgs[position%imgs.length]:position<pic.length?pic[position]:pic[position%pic.length]).
                        putExtra("name", index.equals("1")?position<name.length?name[position]:name[position%name.length]:position<title.length?title[position]:title[position%title.length]).
                        putExtra("content", data.get(position).get("contnet")+""));
            }
        });
        adapter2 = new CheYuanAdapter(this, new CheYuanAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Only two child ids are handled: the row container opens the driver details and
                // the image asks before dialing; any other id does nothing.
                switch (view.getId()){
                    case R.id.cl_tiyu:
                        // Wraps position as in the ContentAdapter handler: with 14 rows after one
                        // append, position 9 reads index 9 % 7 = 2 in all three arrays.
                        startActivity(new Intent(ChangCunActivity.this, CheYuanActivity.class).
                                putExtra("name", position<cheName.length?cheName[position]:cheName[position%cheName.length]).
                                putExtra("chepai", position<chepai.length?chepai[position]:chepai[position%chepai.length]).
                                putExtra("leibie", position<leibie.length?leibie[position]:leibie[position%leibie.length]));
                        break;
                    case R.id.iv_img:
                        // Cancel gets a null listener, so it only closes the dialog; confirm
                        // passes a fixed number to CallPhone.
                        new MyCancelDialog(ChangCunActivity.this)
                                .builder()
                                .setTitle(getString(R.string.hint))
                                .setMsg("是否拨打： " + "150000000", R.color.black)
                                .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                                .setPositiveButton(getString(R.string.confirm), R.color.white,
                                        new View.OnClickListener() {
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
    }

    private void setData() {
        // Waits 3000 ms, longer than the 2500 ms shimmer duration, so the placeholder rows stay on
        // screen until the data is handed over. Modes "1" and "3" both fill the ContentAdapter.
        rv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index.equals("1")){
                    adapter.setDatas(data);
                }else if (index.equals("2")){
                    adapter2.setDatas(data);
                }else if (index.equals("3")){
                    adapter.setDatas(data);
                }
                // Hiding the skeleton puts back the adapter that was given to Skeleton.bind, so
                // the rows set just above become visible.
                skeletonScreen.hide();
            }
        }, 3000);
    }

    /**
     * Must run after initAdapter, because each case binds the skeleton to an adapter created
     * there. Each case shows 10 placeholder rows from its mode's item layout and then fills data,
     * and setData is scheduled after the switch.
     */
    private void switchIndex(String index) {
        switch (index){
            case "1":
                skeletonScreen = Skeleton.bind(rv_content)
                        .shimmer(true)
                        .count(10)
                        .adapter(adapter)
                        .load(R.layout.item_content_ab)
                        .duration(2500)
                        .color(R.color.f5)
                        .frozen(true)
                        .angle(30)
                        .show();
                getNews1();
                break;
            case "2":
                skeletonScreen = Skeleton.bind(rv_content)
                        .shimmer(true)
                        .count(10)
                        .adapter(adapter2)
                        .load(R.layout.item_che_yuan_ab)
                        .duration(2500)
                        .color(R.color.f5)
                        .frozen(true)
                        .angle(30)
                        .show();
                getNews2();
                break;
            case "3":
                skeletonScreen = Skeleton.bind(rv_content)
                        .shimmer(true)
                        .count(10)
                        .adapter(adapter)
                        .load(R.layout.item_content_ab)
                        .duration(2500)
                        .color(R.color.f5)
                        .frozen(true)
                        .angle(30)
                        .show();
                getNews3();
                break;
        }
        setData();
    }

    /**
     * Maps the mode key to the screen title; any other key leaves the title blank.
     */
    private String switchTitle(String index) {
        String a = "";
        switch (index){
            case "1":
                a = "仓储配送";
                break;
            case "2":
                a = "车源大厅";
                break;
            case "3":
                a = "供应链";
                break;
        }
        return a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_cun);
        findViewById(R.id.iv_back).setOnClickListener(this);
        srf_content = findViewById(R.id.srf_content);
        rv_content = findViewById(R.id.rv_content);
        tv_title = findViewById(R.id.tv_title);
        // Read before initAdapter and switchIndex, whose handlers and branches all depend on it.
        index = getIntent().getStringExtra("index");
        initAdapter();
        switchIndex(index);
        tv_title.setText(switchTitle(index));
        //设置刷新时动画的颜色
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag re-enables one bottom-of-list append after this refresh.
                loading = false;
                showToast("已刷新");
                // 更新数据
                data.clear();
                // Refills right away, without the skeleton delay. Mode "1" returns to 7 rows, and
                // the else branch, which takes "3" and any other key, returns to 8.
                if (index.equals("1")){
                    getNews1();
                    adapter.setDatas(data);
                }else if (index.equals("2")){
                    getNews2();
                    adapter2.setDatas(data);
                }else {
                    getNews3();
                    adapter.setDatas(data);
                }
                // 更新完后调用该方法结束刷新
                srf_content.setRefreshing(false);
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down. In mode
                // "1", for example, the list starts with 7 rows, scrolling to the end appends a
                // second batch to make 14, and later bottom hits are ignored until a refresh.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    showToast("已刷新");
                    if (index.equals("1")){
                        getNews1();
                    }else if (index.equals("2")){
                        getNews2();
                        // Mode "2" gives the list to adapter2 and returns early, so it skips the
                        // setDatas call below that targets ContentAdapter.
                        adapter2.setDatas(data);
                        return;
                    }else {
                        getNews3();
                    }
                    adapter.setDatas(data);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
