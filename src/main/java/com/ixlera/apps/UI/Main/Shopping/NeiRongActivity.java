/*
 * Shows one entry chosen by an "index" extra: with no index it shows only an image, otherwise the
 * text and the tag at that position of the two built-in arrays. Pull-to-refresh only shows a toast
 * and stops the spinner.
 */
package com.ixlera.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;

public class NeiRongActivity extends BasicActivity {

    private TextView tv_title, tv_text,tv_biaoqian;
    private ConstraintLayout cl_1;
    private ImageView iv_img;
    private SwipeRefreshLayout srf_content;

    /**
     * The two arrays are read in parallel, so entry i of name is the tag for entry i of context;
     * each holds five items, so indexes run from 0 to 4.
     */
    private String name[] = {"高栏车", "平板车", "罐车", "低栏车", "高低板",};
    private String context[] = {"开车不喝酒，喝酒不开车", "啦啦啦啦，这是条新的消息", "这也是条测试消息", "工作人员审核才能发表", "你好嘛，亲爱的朋友们"};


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
        setContentView(R.layout.activity_nei_rong);
        findViewById(R.id.iv_back).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        // -1 is also what a missing extra yields, so a launch without an index takes the
        // image-only branch.
        int index = getIntent().getIntExtra("index", -1);   //传过来的第几条信息

        srf_content = findViewById(R.id.srf_content);
        tv_title = findViewById(R.id.tv_title);
        cl_1 = findViewById(R.id.cl_1);
        iv_img = findViewById(R.id.iv_img);
        tv_text = findViewById(R.id.tv_text);
        tv_biaoqian = findViewById(R.id.tv_biaoqian);

        tv_title.setText(title);

        //-1时只显示图片，其他只做文字的展示
        if (index == -1) {
            cl_1.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            cl_1.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            tv_text.setText(context[index]);
            // The tag is shown with a leading #; e.g. index 1 shows the second name after a #.
            tv_biaoqian.setText("#" + name[index]);
        }

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                srf_content.setRefreshing(false);
            }
        });
    }
}
