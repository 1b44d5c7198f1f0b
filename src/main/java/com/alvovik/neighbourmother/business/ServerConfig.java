package com.alvovik.neighbourmother.business;

/**
 * @ClassName: ServerConfig
 * @Description: 服务器配置
 */
public final class ServerConfig {
	private static final String DEVELOPMENT_URL = "http://192.168.1.13:8888";
	private static final String TEST_URL = "http://203.0.113.1:5557";
	private static final String PRODUCTION_URL = "http://203.0.113.2:5557";
	private static ServerEnvironment environment = ServerEnvironment.PRODUCTION;

	/**
	 * 获取url
	 */
	public static String getBaseUrl() {
		return environment == ServerEnvironment.DEVELOPMENT ? DEVELOPMENT_URL
				: environment == ServerEnvironment.TEST ? TEST_URL
						: environment == ServerEnvironment.PRODUCTION
								? PRODUCTION_URL : "";
	}
}
