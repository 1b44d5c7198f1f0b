package com.alvovik.neighbourmother.util;

/**
 * 本地图片选择的数量
 */
public class Constants {
    /**
     * 一次最多可选的图片数
     */
    public static int maxImageCount = 9;
    /**
     * 已选的图片数，由选择界面的调用方设置
     */
    public static int selectedImageCount = 0;
}
