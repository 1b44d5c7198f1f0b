/*
 * Target width and height, filled by the loader's size computation to guide decoding.
 */
package com.alvovik.neighbourmother.util;

/**
 * 图片的目标宽高
 */
class ImageSize {
    final ImageLoader loader;
    int width;
    int height;

    ImageSize(ImageLoader loader) {
        this.loader = loader;
    }
}
