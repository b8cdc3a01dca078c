/*
 * Shows a detail page whose title text and picture come from the "title" and "pic" intent extras,
 * with the picture loaded by Glide. The back button closes the page. The sign-up button opens a
 * dialog that cannot be dismissed by backing out, and its confirm button closes the page.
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

public class InfoActivity extends BasicActivity {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_baoming:
                // setCancelable(false) means the only way out of the dialog is the confirm button,
                // which also finishes the activity.
                new MyDialog(InfoActivity.this)
                        .builder()
                        .setIcon(getDrawable(R.mipmap.fail))
                        .setMsg("工作人员会与您联系，请保持电话畅通",R.color.black)
                        .setPositiveButton(getResources().getString(R.string.confirm), R.color.white,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).setCancelable(false)
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cl_shopping).setOnClickListener(this);
        findViewById(R.id.tv_baoming).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        String pic = getIntent().getStringExtra("pic");

        TextView tv_title = findViewById(R.id.tv_titles);
        ImageView iv_pic = findViewById(R.id.iv_pic);

        tv_title.setText(title);
        Glide.with(InfoActivity.this).load(pic).into(iv_pic);

    }
}
