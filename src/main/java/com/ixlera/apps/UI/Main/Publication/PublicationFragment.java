/*
 * Hosts a WebView that shows a fixed storefront page inside a refresh layout. initData configures
 * the WebView and loads the page. It runs once when the view is created and again on each
 * pull-to-refresh, so every run re-applies the settings, re-registers the "native" JavaScript
 * interface and replaces the WebViewClient. Every link stays inside the WebView, and one URL
 * pattern is treated as a finished order. Load-more never loads anything.
 */
package com.ixlera.apps.UI.Main.Publication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;

public class PublicationFragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    private WebView webView;
    @Override
    public void reShow() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        srf_content = view.findViewById(R.id.refreshLayout);
        webView = view.findViewById(R.id.web);
         initViews();
        initData();
        return view;
    }

    @SuppressLint("JavascriptInterface")
    private void initData() {
        // A scale of 100 means 100 percent zoom. With the wide viewport and overview mode below,
        // the page is fitted to the screen width.
        webView.setInitialScale(100);
        // Exposes this fragment object to page scripts under the name "native".
        webView.addJavascriptInterface(this , "native");
        // 获取当前网页的WebSettings，并设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 允许使用js
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        settings.setSupportZoom(false); //不支持缩放
        //其他细节操作
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        settings.setSavePassword(false); //不保存密码
        settings.setSaveFormData(false); //不保存表单数据
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setJavaScriptCanOpenWindowsAutomatically(false); // 不允许JS打开新窗口
        settings.setLoadsImagesAutomatically(true);   //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("https://shop.example/ecommerce/user/?lang=zh-CN&appId=YOUR_APP_ID#/pages/micro-mall/index?lang=zh-CN&martId=1");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https URL ending in "sign_suffix" counts as a finished order. A toast
                // is shown, and the start page is reloaded instead of following the link.
                if((url.startsWith("http://") || url.startsWith("https://")) && url.endsWith("sign_suffix")) {
                    showToast("预订成功,请在服务区取餐");
                    view.loadUrl("https://shop.example/ecommerce/user/?lang=zh-CN&appId=YOUR_APP_ID#/pages/micro-mall/index?lang=zh-CN&martId=1");
                    // Returning true tells the WebView the app handled this navigation, so the
                    // WebView does not load the URL itself.
                    return true;
                }

                // 其余链接仍在当前WebView中加载
                view.loadUrl(url);
                // Every other URL, including non-http schemes, is loaded back into this same
                // WebView by hand before returning true.
                return true;
            }
        });

    }


    private void initViews() {
        BezierRadarHeader header = new BezierRadarHeader(getActivity());
        header.setEnableHorizontalDrag(true);
        srf_content.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footer);
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the footer animation after one second; no further content is ever loaded.
                refreshlayout.finishLoadMore(1000);
                showToast("暂无更多");
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing re-runs the whole setup and reloads the start page, which drops any
                // navigation made inside the store.
                initData();
                refreshlayout.finishRefresh(1000);
            }
        });
    }


    @Override
    public void onClick(View v) {


    }
}
