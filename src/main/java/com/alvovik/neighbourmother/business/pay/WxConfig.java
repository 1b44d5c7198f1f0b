/*
 * Holds WX_APP_ID as a single public constant for other code to read.
 */
package com.alvovik.neighbourmother.business.pay;

public class WxConfig {
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

}
