/*
 * Callback type through which the letter sidebar reports the touched label.
 */
package com.alvovik.neighbourmother.widget;

/**
 * Told by LetterListView which letter ("#" or "A".."Z") the finger is on, once per change.
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}
