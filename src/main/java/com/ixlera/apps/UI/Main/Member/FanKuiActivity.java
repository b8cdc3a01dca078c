/*
 * Collects free text in an edit box and, on submit, only checks that it is non-empty before
 * showing a confirmation dialog that cannot be cancelled; the shown code does not send the text
 * anywhere. The screen title comes from the "title" intent extra.
 */
package com.ixlera.apps.UI.Main.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyDialog;

public class FanKuiActivity extends BasicActivity {


    private EditText editText;
    private TextView tv_title;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // Empty input stops here with a toast, so the dialog appears only after something
                // was typed. Whitespace-only text still passes, because TextUtils.isEmpty only
                // checks for null or zero length.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    showToast("请填写资料");
                    return;
                }
                new MyDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("已提交",R.color.black)
                        .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null)
                        .setCancelable(false)
                        .show();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        setBlackTextStatusBar(false);
        setSystemBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_tijiao).setOnClickListener(this);
        editText = findViewById(R.id.editText);
        tv_title = findViewById(R.id.tv_title);
        // If the caller passes no "title" extra, getStringExtra returns null and the title shows
        // as empty text.
        tv_title.setText(getIntent().getStringExtra("title"));
    }
}
