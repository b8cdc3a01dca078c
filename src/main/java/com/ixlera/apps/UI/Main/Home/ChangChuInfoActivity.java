/*
 * Shows a detail screen built from three string extras in the launching intent. An image address
 * is loaded with Glide, and a name and body text go into text views. The back icon closes the
 * screen, while the action button opens a message dialog whose confirm button also closes it.
 */
package com.ixlera.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyDialog;

import com.bumptech.glide.Glide;

public class ChangChuInfoActivity extends BasicActivity {
    private TextView tv_name, tv_content;
    private ImageView iv_pic;

    @Override
    public void onClick(View v) {
        // Both the back icon and the action button reach this method because onCreate registers
        // the activity as their click listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                new MyDialog(this).builder().setTitle(getString(R.string.hint))
                        .setMsg("请保持电话畅通，工作人员将与您联系", R.color.black)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The screen ends only once the user confirms the dialog, not when
                                // the dialog opens.
                                finish();
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_chu_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        // Each extra is read by its key, and a missing one comes back as null and is handed on as
        // is to Glide or setText.
        String pic = getIntent().getStringExtra("pic");
        String name = getIntent().getStringExtra("name");
        String content = getIntent().getStringExtra("content");
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        Glide.with(this).load(pic).into(iv_pic);
        tv_name.setText(name);
        tv_content.setText(content);
    }
}
