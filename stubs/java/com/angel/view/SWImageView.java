// Stand-in for the SWImageView library view (not served by any registry here): an ImageView that
// shows its picture in a circle.
package com.angel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SWImageView extends ImageView {
    private final Path circle = new Path();

    public SWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
