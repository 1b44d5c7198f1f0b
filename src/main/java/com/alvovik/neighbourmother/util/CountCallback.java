/*
 * Callback that reports the current selected count.
 */
package com.alvovik.neighbourmother.util;

/**
 * 已选数量变化回调
 */
public interface CountCallback {
    void getCount(int count);
}
