/*
 * Login screen that accepts any non-empty account text. It saves the account, sets the login flag,
 * opens the main screen and closes itself.
 */
package com.ixlera.apps.UI.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.Main.MainActivity;
import com.ixlera.apps.utils.PreferencesUtil;
import com.ixlera.apps.utils.PreferencesUtils;

public class LoginActivity extends BasicActivity {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editText = findViewById(R.id.editText);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String accounts = editText.getText().toString();
                // On empty input it shows the account string resource as a toast and leaves the
                // screen open, so nothing is saved.
                if (TextUtils.isEmpty(accounts)) {
                    showToast(getResourcesString(R.string.account));
                    return;
                }
                // Both writes use apply, which updates the in-memory preferences at once, so
                // screens started next already read the new values.
                PreferencesUtil.saveAccounts(this, accounts);
                // The flag is stored as the string "true", not as a boolean.
                PreferencesUtils.putString(this, "is_login", "true");
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes the login screen from the back stack, so Back from the main
                // screen does not return here.
                finish();
                break;
        }
    }
}
