/*
 * Empty abstract base for response types such as ChildInfoResp and HomeResp; declares no members.
 */
package com.alvovik.neighbourmother.business.response;

/**
 * 服务器返回的Json实体类
 */
public abstract class BaseResp {

	public BaseResp() {

	}

}
