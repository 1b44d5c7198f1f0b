package com.alvovik.neighbourmother.business.response;

/**
 * One row of a parent's order list: the same fields as the attache's row, but avatar and name are
 * the attache's. It goes into Intents, so it stays Serializable.
 */
public class UserOrderListResp extends AttacheOrderListResp {
}
