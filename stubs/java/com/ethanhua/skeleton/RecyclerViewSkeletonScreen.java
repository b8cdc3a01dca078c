// Stand-in for the Skeleton library's RecyclerViewSkeletonScreen (not served by any registry here):
// show() puts placeholder rows on the list, hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {
    private final Builder builder;
    /** Swallows every touch, so that a frozen skeleton does not scroll. */
    private final RecyclerView.OnItemTouchListener freezer = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    private void show() {
        builder.recyclerView.setAdapter(new SkeletonAdapter());
        if (builder.frozen) {
            builder.recyclerView.addOnItemTouchListener(freezer);
        }
    }

    public void hide() {
        builder.recyclerView.removeOnItemTouchListener(freezer);
        builder.recyclerView.setAdapter(builder.adapter);
    }

    private class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return builder.count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(builder.layout, parent, false);
            tint(row, ContextCompat.getColor(parent.getContext(), builder.color));
            if (builder.shimmer) {
                // Unlike the Skeleton library, which wraps each placeholder row in a ShimmerLayout
                // and sweeps a slanted highlight across it, this stub only fades the whole row's
                // alpha from 1 to 0.4 and back, repeating forever.
                Animation pulse = new AlphaAnimation(1f, 0.4f);
                pulse.setDuration(builder.duration);
                pulse.setRepeatMode(Animation.REVERSE);
                pulse.setRepeatCount(Animation.INFINITE);
                row.startAnimation(pulse);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        private void tint(View view, int color) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    tint(((ViewGroup) view).getChildAt(i), color);
                }
            } else {
                view.setBackgroundColor(color);
            }
        }

        /**
         * Left empty here, whereas the library starts the shimmer in this method, so in this stub
         * the pulse begins only when a row is created.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private boolean shimmer = true, frozen = true;
        private int count = 10, layout, duration = 1000, color, angle = 20;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        /** Kept for the shimmer's slant, which this plain pulse does not draw. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
