/*
 * Detail screen for an entry opened from ChangCunActivity in any mode other than "1". onCreate
 * loads the "pic" extra into an image view with Glide and shows the "name" extra. The tv_login
 * button opens a dialog asking the user to keep their phone reachable, and confirming it closes
 * this screen, as the back arrow also does.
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

public class GongYongActivity extends BasicActivity {

    private TextView tv_name;
    private ImageView iv_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_yong);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        String pic = getIntent().getStringExtra("pic");
        String name = getIntent().getStringExtra("name");
        // Glide loads the image asynchronously and binds it to iv_pic, so the layout can show
        // before the picture arrives.
        Glide.with(this).load(pic).into(iv_pic);
        tv_name.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                new MyDialog(GongYongActivity.this)
                        .builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("请保持电话畅通，工作人员将与您联系", R.color.black)
                        .setPositiveButton(getString(R.string.confirm), R.color.white,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming closes the whole activity, not just the
                                        // dialog.
                                        GongYongActivity.this.finish();
                                    }
                                })
                        .show();
                break;
        }
    }
}
