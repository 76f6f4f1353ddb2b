// Stand-in for the scratch-card view library (not served): a RelativeLayout drawn over by a cover made
// from a layout (setScratchView); touch erases the cover along the finger with the stroke width (in dp),
// and the listener hears the cleared fraction (0..1) as it grows and the reveal once the cover is gone.
package com.goibibo.libs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ScratchRelativeLayoutView extends RelativeLayout {
    public interface IRevealListener {
        void onRevealed(ScratchRelativeLayoutView view);

        void onRevealPercentChangedListener(ScratchRelativeLayoutView view, float percent);
    }

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int coverLayout;
    private Bitmap cover;
    private Canvas coverCanvas;
    /** Coarse cells over the view; a cell counts as cleared once the stroke has passed over its centre. */
    private boolean[] cleared;
    private int cols, rows, clearedCount;
    private float cell, lastX, lastY, percent;
    private boolean revealed;
    private IRevealListener listener;

    public ScratchRelativeLayoutView(Context context) {
        this(context, null);
    }

    public ScratchRelativeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(12);
    }

    public void setStrokeWidth(int dp) {
        eraser.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
    }

    public void setScratchView(int layoutId) {
        coverLayout = layoutId;
        revealed = false;
        makeCover(getWidth(), getHeight());
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    /** Removes the whole cover at once and reports the reveal. */
    public void clear() {
        cover = null;
        coverCanvas = null;
        invalidate();
        if (!revealed) {
            revealed = true;
            if (listener != null) listener.onRevealed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!revealed) makeCover(w, h);
    }

    private void makeCover(int w, int h) {
        cover = null;
        coverCanvas = null;
        if (coverLayout == 0 || w <= 0 || h <= 0) return;
        View v = LayoutInflater.from(getContext()).inflate(coverLayout, this, false);
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        v.draw(coverCanvas);
        cell = Math.max(2f, eraser.getStrokeWidth() / 2);
        cols = (int) Math.ceil(w / cell);
        rows = (int) Math.ceil(h / cell);
        cleared = new boolean[cols * rows];
        clearedCount = 0;
        percent = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cover != null) canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (cover == null) return super.dispatchTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                scratch(lastX, lastY, x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void scratch(float x0, float y0, float x1, float y1) {
        coverCanvas.drawLine(x0, y0, x1, y1, eraser);
        invalidate();
        float r = eraser.getStrokeWidth() / 2, len = (float) Math.hypot(x1 - x0, y1 - y0);
        int steps = Math.max(1, (int) Math.ceil(len / cell));
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps, py = y0 + (y1 - y0) * s / steps;
            int c0 = Math.max(0, (int) ((px - r) / cell)), c1 = Math.min(cols - 1, (int) ((px + r) / cell));
            int r0 = Math.max(0, (int) ((py - r) / cell)), r1 = Math.min(rows - 1, (int) ((py + r) / cell));
            for (int row = r0; row <= r1; row++) {
                for (int col = c0; col <= c1; col++) {
                    float cx = (col + 0.5f) * cell - px, cy = (row + 0.5f) * cell - py;
                    if (!cleared[row * cols + col] && cx * cx + cy * cy <= r * r) {
                        cleared[row * cols + col] = true;
                        clearedCount++;
                    }
                }
            }
        }
        float now = (float) clearedCount / cleared.length;
        if (now == percent) return;
        percent = now;
        if (listener != null) listener.onRevealPercentChangedListener(this, now);
        if (cover != null && clearedCount == cleared.length) clear();
    }
}
