/*
 * Detail screen for one driver. onCreate copies the name, plate and vehicle-type extras from
 * ChangCunActivity's driver list into three text views. The button with id tv_login opens a
 * confirm dialog that, on confirm, hands a fixed number to the dialer, and the back arrow closes
 * the screen.
 */
package com.ixlera.apps.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.View.MyCancelDialog;

public class CheYuanActivity extends BasicActivity {

    private TextView tv_name, tv_che_pai, tv_lei_bie;

    /**
     * ACTION_DIAL only fills in the dialer, so nothing is dialed until the user presses call
     * there.
     */
    private void CallPhone(String phoneNumber) { //点击拨号
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_che_yuan);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_che_pai = findViewById(R.id.tv_che_pai);
        tv_lei_bie = findViewById(R.id.tv_lei_bie);
        // Reads the same keys that ChangCunActivity puts: "name", "chepai" and "leibie".
        String name = getIntent().getStringExtra("name");
        String chePai = getIntent().getStringExtra("chepai");
        String leiBie = getIntent().getStringExtra("leibie");
        tv_name.setText(name);
        tv_che_pai.setText(chePai);
        tv_lei_bie.setText(leiBie);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // Cancel has no listener and just closes the dialog; only confirm reaches
                // CallPhone.
                new MyCancelDialog(this)
                        .builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("是否拨打： " + "150000000", R.color.black)
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CallPhone("150000000");
                                    }
                                })
                        .show();
                break;
        }
    }
}
