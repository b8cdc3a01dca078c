/*
 * Dialog helper built by chaining calls. builder() inflates the layout and creates the Dialog, so
 * it must come first; every later setter uses the views and dialog it sets up. Title, icon and
 * buttons are made visible only when their setters are called. Each button runs its listener and
 * then dismisses the dialog.
 */
package com.ixlera.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlera.apps.R;

/**
 * Message dialog built in a chain: new MyDialog(context).builder().setMsg(...).show(). Each button
 * runs its listener, if any, and closes the dialog.
 */
public class MyDialog {
    private final Context context;
    /**
     * Null until builder() runs, so calling show or setCancelable before it throws.
     */
    private Dialog dialog;
    private TextView tv_title, tv_content, tv_cancel, tv_confirm;
    private ImageView iv_pic;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my, null);
        tv_title = view.findViewById(R.id.tv_title);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        dialog = new Dialog(context);
        // Android requires window features to be requested before the content view is set, so this
        // line must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setIcon(Drawable icon) {
        iv_pic.setImageDrawable(icon);
        iv_pic.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_content.setText(msg);
        return this;
    }

    public MyDialog setMsg(String msg, int color) {
        // The color argument is a color resource id, not an ARGB value.
        tv_content.setTextColor(context.getResources().getColor(color));
        return setMsg(msg);
    }

    public MyDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        return setButton(tv_confirm, text, color, listener);
    }

    public MyDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        return setButton(tv_cancel, text, color, listener);
    }

    /**
     * Shared by both buttons: color is a resource id, and the button is made visible here.
     */
    private MyDialog setButton(TextView button, String text, int color, final View.OnClickListener listener) {
        button.setText(text);
        button.setTextColor(context.getResources().getColor(color));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal happens after the listener, so a listener that shows another dialog
                // does so while this one is still open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDialog show() {
        dialog.show();
        return this;
    }
}
