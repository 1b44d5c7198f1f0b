/*
 * Lays out five stars the size of the view's height with half a star of space between them. It
 * draws all five empty, then draws the full ones through a clip that ends at the score.
 */
package com.alvovik.neighbourmother.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alvovik.neighbourmother.R;

/**
 * Read-only row of five stars showing a score from 0 to 5. The filled stars are drawn over the
 * empty ones up to the score, so 3.5 fills three and a half stars.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Drawable emptyStar;
    private final Drawable fullStar;

    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyStar = getResources().getDrawable(R.drawable.rating_star_empty);
        fullStar = getResources().getDrawable(R.drawable.rating_star_full);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = emptyStar.getIntrinsicHeight();
        // Five stars plus four half-star gaps make seven star widths: size * 14 / 2, so 140 px
        // wide for a 20 px star.
        setMeasuredDimension(resolveSize(size * (STAR_COUNT * 3 - 1) / 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRow(canvas, emptyStar);
        // Each star takes a square of the view's height, with half a star of space between two.
        int size = getHeight();
        int whole = (int) star;
        canvas.save();
        // The clip ends at the start of star number whole, plus the fraction of one star. For 3.5
        // at height 20 that is 90 + 10 = 100, the middle of the fourth star; a score of 5 or more
        // clips past the last star and fills all five.
        canvas.clipRect(0, 0, whole * size * 3 / 2 + (star - whole) * size, size);
        drawRow(canvas, fullStar);
        canvas.restore();
    }

    private void drawRow(Canvas canvas, Drawable drawable) {
        int size = getHeight();
        for (int i = 0; i < STAR_COUNT; i++) {
            drawable.setBounds(i * size * 3 / 2, 0, i * size * 3 / 2 + size, size);
            drawable.draw(canvas);
        }
    }
}
