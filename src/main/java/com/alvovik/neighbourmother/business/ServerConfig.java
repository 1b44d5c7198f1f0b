/*
 * Chooses the server base URL for the whole app. A JVM system property overrides everything, and
 * otherwise the fixed environment picks one of three built-in URLs.
 */
package com.alvovik.neighbourmother.business;

/**
 * @ClassName: ServerConfig
 * @Description: 服务器配置
 */
public final class ServerConfig {
	private static final String DEVELOPMENT_URL = "http://192.168.1.13:8888";
	private static final String TEST_URL = "http://203.0.113.1:5557";
	private static final String PRODUCTION_URL = "https://203.0.113.2:5557";
	/**
	 * Defaults to PRODUCTION; with the shown code, the empty-string result below is reached only
	 * if this field is null.
	 */
	private static ServerEnvironment environment = ServerEnvironment.PRODUCTION;

	/**
	 * 获取url；设置（JVM 系统属性）neighbourmother.server 给出时用它，例如本机的替身服务器
	 */
	public static String getBaseUrl() {
		String setting = System.getProperty("neighbourmother.server");
		if (setting != null) {
			return setting;
		}
		return environment == ServerEnvironment.DEVELOPMENT ? DEVELOPMENT_URL
				: environment == ServerEnvironment.TEST ? TEST_URL
						: environment == ServerEnvironment.PRODUCTION
								? PRODUCTION_URL : "";
	}
}
