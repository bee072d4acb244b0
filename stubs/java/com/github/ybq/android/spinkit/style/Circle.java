// Stand-in for SpinKit's Circle style (com.github.ybq.android.spinkit, written from the callers): an animated Drawable.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Twelve dots on a circle that grow and shrink one after another (1.2 s per turn). */
public class Circle extends Drawable implements Animatable, Runnable {
    private static final int DOTS = 12;
    private static final long CYCLE = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public Circle() {
        // This stub always paints the dots a fixed grey, whereas SpinKit's Circle takes its colour
        // through setColor, which SpinKitView calls with its configured colour.
        paint.setColor(0xFF999999);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float dot = radius / 6f;
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        for (int i = 0; i < DOTS; i++) {
            // each dot runs the same pulse, delayed by its place on the circle
            float phase = ((elapsed + i * CYCLE / DOTS) % CYCLE) / (float) CYCLE;
            float scale = phase < 0.4f ? phase / 0.4f : phase < 0.8f ? (0.8f - phase) / 0.4f : 0f;
            double angle = 2 * Math.PI * i / DOTS;
            float x = b.exactCenterX() + (float) Math.sin(angle) * (radius - dot);
            float y = b.exactCenterY() - (float) Math.cos(angle) * (radius - dot);
            canvas.drawCircle(x, y, dot * scale, paint);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            run();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 50);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
