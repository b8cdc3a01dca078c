/*
 * Profile screen that loads a head image with Glide and shows the logged-in account name, with a
 * back button that closes it.
 */
package com.ixlera.apps.UI.Main.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.utils.PreferencesUtil;

/**
 * Shows the head image of the "head" extra, or the default head, and the account's name.
 */
public class UserInfoActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ImageView iv_head = findViewById(R.id.iv_head);
        TextView tv_name = findViewById(R.id.tv_name);
        String head = getIntent().getStringExtra("head");
        // A null or empty "head" extra loads the app's own drawable. Any other string is handed to
        // Glide as the image source.
        Glide.with(this).load(TextUtils.isEmpty(head) ? getDrawable(R.mipmap.ic_app_zx) : head).into(iv_head);
        // Reads the account saved at login, which is "" when none is stored.
        tv_name.setText(PreferencesUtil.getAccounts(this));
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
