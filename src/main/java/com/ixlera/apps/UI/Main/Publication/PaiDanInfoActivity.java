/*
 * Displays one listing from intent extras, whose keys are name, money, address, text and
 * nike_name, and runs a sign-up flow through two chained dialogs. Confirming the first dialog
 * opens a success dialog that cannot be cancelled. Its button finishes the activity and returns
 * the user to the list.
 */
package com.ixlera.apps.UI.Main.Publication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyCancelDialog;
import com.ixlera.apps.UI.View.MyDialog;
import com.ixlera.apps.utils.DataCleanManager;

public class PaiDanInfoActivity extends BasicActivity {

    /**
     * Initialised while the activity object is being constructed and refers to the same instance
     * as this. The dialogs inside anonymous listeners use it because, there, this would mean the
     * listener.
     */
    private Context mContext = PaiDanInfoActivity.this;
    private TextView tv_jiage, tv_jianjie, tv_text_2,tv_title,tv_name,tv_address,tv_nian,tv_nick_name,tv_text;
    private String title,jiage,address,text,nike_name;
    private boolean selectClieck;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                new MyCancelDialog(mContext)
                        .builder()
                        .setTitle("提示")
                        .setMsg("是否报名,对方将于你联系")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataCleanManager.clearAllCache(mContext);
                                 // The success dialog is built inside the confirm handler, so it
                                 // appears only after the user accepts the first dialog.
                                 // setCancelable(false) leaves its button, which finishes the
                                 // activity, as the only way out.
                                 new MyDialog(mContext)
                                        .builder()
                                        .setIcon(getDrawable(R.mipmap.ic_app_zx))
                                        .setMsg("报名成功，请注意后续通知")
                                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        })
                        .show();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_info);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_lianxi).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        // These keys must match the ones Publication2Fragment puts, where nike_name carries the
        // item's title description. A missing key yields null, which the TextViews show as empty
        // text.
        title = getIntent().getStringExtra("name");
        jiage = getIntent().getStringExtra("money");
        address = getIntent().getStringExtra("address");
        text = getIntent().getStringExtra("text");
        nike_name = getIntent().getStringExtra("nike_name");
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_jiage = findViewById(R.id.tv_jiage);
        tv_address = findViewById(R.id.tv_address);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_nian= findViewById(R.id.tv_nian);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_text = findViewById(R.id.tv_text);
        tv_text_2 = findViewById(R.id.tv_text_2);
        // The header text is fixed here rather than taken from an extra.
        tv_title.setText("兼职介绍");
        tv_name.setText(title);
        tv_jiage.setText(jiage);
        tv_address.setText(address);
        tv_nick_name.setText(nike_name);
        tv_text.setText(text);
    }
}
