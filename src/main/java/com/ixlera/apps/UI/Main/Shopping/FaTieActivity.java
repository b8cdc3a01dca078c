/*
 * Shows a screen with a title taken from the launching intent, a text box and five tags, of which
 * the last one tapped is drawn highlighted. A tag tap first resets all five to grey through
 * initTextSizeColor and then colours the tapped one blue, so only one looks selected at a time.
 * Submitting checks that the box is not empty and then shows a dialog built with
 * setCancelable(false) whose confirm button closes the screen.
 */
package com.ixlera.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyDialog;

public class FaTieActivity extends BasicActivity {

    private EditText editText;
    private TextView tv_title,ll_1,ll_2,ll_3,ll_4,ll_5;

    /**
     * Puts all five tags back to grey text and a grey border, the unselected look; it has to run
     * before one tag is highlighted, or earlier picks would stay blue.
     */
    private void initTextSizeColor() {
        ll_1.setTextColor(getResources().getColor(R.color.color_9b));
        ll_2.setTextColor(getResources().getColor(R.color.color_9b));
        ll_3.setTextColor(getResources().getColor(R.color.color_9b));
        ll_4.setTextColor(getResources().getColor(R.color.color_9b));
        ll_5.setTextColor(getResources().getColor(R.color.color_9b));

        ll_1.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_2.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_3.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_4.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_5.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // Only an empty box is rejected; text made of spaces passes, since the check does
                // not trim.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    showToast("请填写内容");
                }else {
                    // The back arrow and this dialog's confirm button both end the activity with
                    // finish().
                    new MyDialog(FaTieActivity.this).builder().setTitle("提示").setMsg("已提交,请等待工作人员审核", R.color.black).
                            setPositiveButton(getResources().getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).setCancelable(false). show();
                }
                break;
            case R.id.ll_1:
                initTextSizeColor();
                ll_1.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_2:
                initTextSizeColor();
                ll_2.setTextColor(getResources().getColor(R.color.blue));
                ll_2.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_3:
                initTextSizeColor();
                ll_3.setTextColor(getResources().getColor(R.color.blue));
                ll_3.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_4:
                initTextSizeColor();
                ll_4.setTextColor(getResources().getColor(R.color.blue));
                ll_4.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_5:
                initTextSizeColor();
                ll_5.setTextColor(getResources().getColor(R.color.blue));
                ll_5.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_tie);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_tijiao).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        editText = findViewById(R.id.editText);

        // A missing "title" extra gives null, which leaves the title view empty.
        String name = getIntent().getStringExtra("title");

        tv_title.setText(name);

        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        ll_4 = findViewById(R.id.ll_4);
        ll_5 = findViewById(R.id.ll_5);

        // All five tags share the one click handler, and none starts highlighted.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
    }
}
