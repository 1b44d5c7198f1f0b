/*
 * Callback given the tapped index in the sex_types list.
 */
package com.alvovik.neighbourmother.ui.dialog;

/**
 * 性别选择回调接口
 */
public interface SexListener {
    public void onSex(int i);
}
