package com.ixlera.apps.UI.Basic;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: each one handles its own clicks in onClick.
 */
public abstract class BasicActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * May be called from a network callback, so the toast is posted to the main thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    /**
     * Sets or clears only the given bits and keeps the system UI flags that are already set.
     */
    private void setSystemUiFlag(int flag, boolean on) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    /**
     * Draws the content under a see-through status bar.
     */
    public void setNoSystemBar() {
        // LAYOUT_STABLE keeps the insets the same whether or not the bars show, so the layout does
        // not jump.
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Keeps the content below the status bar again.
     */
    public void setSystemBarHeight() {
        // Clears only LAYOUT_FULLSCREEN. LAYOUT_STABLE and the transparent colour from
        // setNoSystemBar stay.
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, false);
    }

    public void setBlackTextStatusBar(boolean black) {
        // true gives dark status icons for a light bar, false gives light icons.
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, black);
    }

    public void setSystemBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
