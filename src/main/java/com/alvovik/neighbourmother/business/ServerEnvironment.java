package com.alvovik.neighbourmother.business;

/**
 * @ClassName: ServerEnvironment
 * @Description: 服务器使用环境枚举
 */
enum ServerEnvironment {
	/**
	 * 开发环境
	 */
	DEVELOPMENT,

	/**
	 * 测试环境
	 */
	TEST,

	/**
	 * 生产环境
	 */
	PRODUCTION

}
