/*
 * Shows one of two fixed texts under a matching title, with a back button that closes the screen.
 * The "index" string extra picks the text.
 */
package com.ixlera.apps.UI.Main.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;

/**
 * With the "index" extra "1" shows the privacy policy, otherwise the user agreement.
 */
public class PrivacyActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Any other value, or no extra at all, gives the user agreement. Calling equals on the
        // literal keeps a missing extra from throwing.
        boolean privacy = "1".equals(getIntent().getStringExtra("index"));
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_title.setText(privacy ? R.string.privacy : R.string.user_agreement);
        tv_content.setText(privacy ? R.string.privacy_text : R.string.user_agreement_text);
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
