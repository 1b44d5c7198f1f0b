/*
 * Immutable once built. The image array is kept as given, so it must not be changed before the
 * request is serialized.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of orderUploadImage: one service record of an order, its text and the photo paths that
 * fileupload answered (under /uploads/), the same fields as LookOverServiceResp.
 */
public class OrderUploadImageReq extends BaseRequset {
	private String order_id;
	private String content;
	private String[] image;

	public OrderUploadImageReq(String order_id, String content, String[] image) {
		this.order_id = order_id;
		this.content = content;
		this.image = image;
	}
}
