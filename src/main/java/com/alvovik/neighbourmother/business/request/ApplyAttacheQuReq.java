package com.alvovik.neighbourmother.business.request;

/**
 * Body of servantApply, which returns the caller's application data; the token names the caller,
 * so the body is empty ({}).
 */
public class ApplyAttacheQuReq extends BaseRequset {
}
