package com.ixlera.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows the given view in a full-width dialog at the bottom of the screen.
 */
public class SelectBottomDialog extends Dialog {
    public SelectBottomDialog(Context context, View view) {
        super(context);
        // Comes before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width, with the height following the view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
