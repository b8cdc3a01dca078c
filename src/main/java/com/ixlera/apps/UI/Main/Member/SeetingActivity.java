/*
 * Shows the app's cache size and lets the user clear the cache after confirming; two more rows
 * only show toasts. TotalCacheSize reads the size through DataCleanManager. It runs on create and
 * again after each clear, so the label follows the result of the last clear.
 */
package com.ixlera.apps.UI.Main.Member;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyCancelDialog;
import com.ixlera.apps.utils.DataCleanManager;

public class SeetingActivity extends BasicActivity {





    private TextView tv_title;

    private TextView tv_cache_size;


    /**
     * Any exception from reading the size is printed and swallowed, and the label keeps its
     * previous text.
     */
    private void TotalCacheSize() {
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()) {
            case R.id.ll_cache_size:
                new MyCancelDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cache is cleared before the size is read again, so the label
                                // shows the state after the clear.
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                TotalCacheSize();
                            }
                        })
                        .show();
                break;

            case R.id.ll_update:
                showToast("已经是最新版本了");
                break;
            case R.id.ll_guanyu:
                // The toast shows the device's platform API level (Build.VERSION.SDK_INT), not an
                // app version number.
                showToast(getResourcesString(R.string.app_name) + "版本:" + Build.VERSION.SDK_INT);
                break;
             default:
                 break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_cache_size);
        TotalCacheSize();
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
    }
}
