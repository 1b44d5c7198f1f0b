/*
 * Reads back the score the server stored after the parent scores an order.
 */
package com.alvovik.neighbourmother.business.response;

/**
 * Reply of orderScore: the score stored for the order.
 */
public class OrderScoreResp extends BaseResp {
	private int score;

	public int getScore() {
		return score;
	}
}
