/*
 * Callback given an int position when a relationship is confirmed.
 */
package com.alvovik.neighbourmother.ui.dialog;

/**
 * 关系选择对话框确定操作回调接口
 */
public interface RelationShipSureListener {
    public void onRelationShipSure(int position);
}
