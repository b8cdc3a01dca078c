package com.ixlera.apps.UI.Basic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments: each builds its view in initView and handles its own clicks in
 * onClick.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    private ProgressDialog loadingDialog;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called by MainActivity when the tab is shown again.
     */
    public abstract void reShow();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * The fragments call this from network callbacks, so the toast is posted to the main thread.
     */
    public void showToast(final String msg) {
        // Posts to the main looper because the calling thread may have no looper of its own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        // Only the newest dialog is kept, and that is the one dismissLoading closes.
        loadingDialog = ProgressDialog.show(getActivity(), null, "加载中...");
    }

    public void dismissLoading() {
        // Does nothing when showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
