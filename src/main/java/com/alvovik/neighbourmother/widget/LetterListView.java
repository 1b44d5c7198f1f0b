/*
 * Draws the letter sidebar, turns the finger's y position into one of 27 equal cells, shades the
 * view while it is touched, and calls the listener only when the cell changes. The chosen field
 * links touch to drawing: onTouchEvent sets it and invalidates, and onDraw shades the background
 * while it is not -1.
 */
package com.alvovik.neighbourmother.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.neighbourmother.R;

/**
 * Vertical letter sidebar of the city list: "#" (rows without pinyin, such as the located city)
 * then "A".."Z", the same labels CityListAdapter keys its section index with. Touching or sliding
 * over it reports each new letter once.
 */
public class LetterListView extends View {

    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnTouchingLetterChangedListener listener;

    // Index of the letter under the finger, -1 when not touched.
    private int chosen = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.letter_list_text));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chosen >= 0) {
            canvas.drawColor(getResources().getColor(R.color.letter_list_pressed));
        }
        // Each letter gets an equal slice of the height: in a view 540 px tall and 30 px wide the
        // cell is 20 and the text size 16, with "#" drawn at baseline 18.
        float cell = getHeight() / (float) LETTERS.length();
        paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        // Maps y linearly to a cell: y 100 in a 540 px view gives 5.0, so "E". The cast truncates
        // toward zero, so a finger slightly above the top still gives 0; the range check drops
        // anything further above or at or below the bottom.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (index != chosen && index >= 0 && index < LETTERS.length()) {
            chosen = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS.substring(index, index + 1));
            }
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
