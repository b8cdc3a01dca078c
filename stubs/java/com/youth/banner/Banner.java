// Stand-in for Banner 1.4's Banner view (not served by any registry here): shows the images one
// at a time through the ImageLoader, with an indicator, turning on by itself when auto play is on.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements Runnable {
    /** Indicator styles and gravities, as Banner's BannerConfig numbers them. */
    private static final int NUM_INDICATOR_TITLE = 3, LEFT = 5, RIGHT = 7;

    private final ImageView imageView;
    private final TextView indicator;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int style = 1, delayTime = 2000, current;
    private boolean autoPlay = true;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        indicator.setPadding(16, 4, 16, 4);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnBannerClick(current);
                }
            }
        });
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** 1 shows a dot for each image, 3 the number and the title. */
    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** 5 left, 6 centre, 7 right. */
    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here, while Banner 1.4's start() and setters return the Banner for chaining;
     * this stub also has no pager, so the images cannot be swiped and turn only on the timer.
     */
    public void start() {
        removeCallbacks(this);
        show(0);
    }

    private void show(int position) {
        current = position;
        imageLoader.displayImage(getContext(), images.get(position), imageView);
        String title = position < titles.size() ? titles.get(position) : "";
        if (style == NUM_INDICATOR_TITLE) {
            indicator.setText((position + 1) + "/" + images.size() + "  " + title);
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                // Banner 1.4 draws its dots as small image views; this stub writes them as text
                // characters in one TextView.
                dots.append(i == position ? "● " : "○ ");
            }
            indicator.setText(dots.toString().trim());
        }
        if (autoPlay && images.size() > 1) {
            postDelayed(this, delayTime);
        }
    }

    @Override
    public void run() {
        show((current + 1) % images.size());
    }
}
