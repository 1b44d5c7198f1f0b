/*
 * Both values are fixed at construction, and the caller must keep the score within 1 to 5.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of orderScore: the parent's score of a completed order, 1 to 5.
 */
public class OrderScoreReq extends BaseRequset {
	private String order_id;
	private int score;

	public OrderScoreReq(String order_id, int score) {
		this.order_id = order_id;
		this.score = score;
	}
}
