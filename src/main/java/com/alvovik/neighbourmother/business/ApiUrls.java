/*
 * Builds every server endpoint string once, when the class is first loaded, by joining a base URL
 * with fixed path pieces. The base comes from ServerConfig.getBaseUrl(), and almost every endpoint
 * sits under a "/1.0.0/" segment. The HTTP classes read these constants directly, as AliPayHttp
 * does with PAY_URL and AttacheDetailHttp does with SERVANT_URL, or receive them from callers. No
 * other state or call order is involved; the only requirement is that the base is settled before
 * first use.
 */
package com.alvovik.neighbourmother.business;

public class ApiUrls {
	public static final int DEFAULT_PAGE_SIZE = 10;
	/**
	 * Read once during class initialization, so the neighbourmother.server system property must be
	 * set before ApiUrls is first touched; later changes to the property never reach these
	 * constants.
	 */
	private static final String BASE_URL = ServerConfig.getBaseUrl();
	/**
	 * For a base B, this is B + "/1.0.0/", so SIGN_IN_URL becomes B + "/1.0.0/signIn"; every
	 * constant below that adds a bare path name depends on this trailing slash.
	 */
	public static final String VERSIONED_API_BASE = BASE_URL + "/1.0.0/";
	public static String FILE_PARAM_NAME = "file[]";

	/**
	 * Unlike the endpoints below, this path sits directly under the base with no version segment,
	 * and it already ends in a slash so a file name can be appended.
	 */
	public static final String UPLOAD_URL = BASE_URL + "/uploads/";

	/**
	 * This is the versioned upload endpoint, separate from the unversioned UPLOAD_URL above.
	 */
	public static final String FILE_UPLOAD_URL = VERSIONED_API_BASE
			+ "fileupload";

	public static final String CHECK_NEW_VERSION_URL = VERSIONED_API_BASE
			+ "checkNewVersion";

	public static final String SMS_URL = VERSIONED_API_BASE + "sms";

	public static final String SIGN_IN_URL = VERSIONED_API_BASE + "signIn";

	public static final String CHILD_URL = VERSIONED_API_BASE + "child";

	public static final String INFORMATION_UPDATE_URL = VERSIONED_API_BASE
			+ "informationUpdate";

	public static final String CHILD_UPDATE_URL = VERSIONED_API_BASE
			+ "childUpdate";

	public static final String ORDER_SERVANT_URL = VERSIONED_API_BASE
			+ "orderServant";

	public static final String SERVANT_APPLY_URL = VERSIONED_API_BASE
			+ "servantApply";

	public static final String SERVANT_APPLY_PICK_UP_URL = VERSIONED_API_BASE
			+ "servantApplyPickUp";

	public static final String SERVICE_URL = VERSIONED_API_BASE + "service";

	public static final String SERVANT_APPLY_CARE_URL = VERSIONED_API_BASE
			+ "servantApplyCare";

	public static final String SERVANT_APPLY_COACH_URL = VERSIONED_API_BASE
			+ "servantApplyCoach";

	public static final String SERVANT_APPLY_CAR_URL = VERSIONED_API_BASE
			+ "servantApplyCar";

	public static final String ORDER_LIST_SERVANT_URL = VERSIONED_API_BASE
			+ "orderListServant";

	public static final String ORDER_LIST_USER_URL = VERSIONED_API_BASE
			+ "orderListUser";

	public static final String ORDER_DELETE_SERVANT_URL = VERSIONED_API_BASE
			+ "orderDeleteServant";

	public static final String ORDER_DELETE_USER_URL = VERSIONED_API_BASE
			+ "orderDeleteUser";

	public static final String HOME_URL = VERSIONED_API_BASE + "home";

	public static final String INFORMATION_UPDATE_HOME_URL = VERSIONED_API_BASE
			+ "informationUpdateHome";

	public static final String SERVANT_URL = VERSIONED_API_BASE + "servant";

	public static final String ORDER_SERVICE_URL = VERSIONED_API_BASE
			+ "orderService";

	public static final String ORDER_DETAIL_SERVANT_URL = VERSIONED_API_BASE
			+ "orderDetailServant";

	public static final String ORDER_ACCEPT_URL = VERSIONED_API_BASE
			+ "orderAccept";

	public static final String ORDER_START_URL = VERSIONED_API_BASE
			+ "orderStart";

	public static final String ORDER_COMPLETE_URL = VERSIONED_API_BASE
			+ "orderComplete";

	public static final String ORDER_ADDITIONAL_CHARGE_URL = VERSIONED_API_BASE
			+ "orderAdditionalCharge";

	public static final String CHILD_BY_ID_URL = VERSIONED_API_BASE
			+ "childById";

	public static final String ORDER_UPLOAD_IMAGE_URL = VERSIONED_API_BASE
			+ "orderUploadImage";

	public static final String ORDER_IMAGE_URL = VERSIONED_API_BASE
			+ "orderImage";

	public static final String ORDER_CREATE_URL = VERSIONED_API_BASE
			+ "orderCreate";

	public static final String ORDER_CONFIRM_URL = VERSIONED_API_BASE
			+ "orderConfirm";

	public static final String ORDER_DETAIL_USER_URL = VERSIONED_API_BASE
			+ "orderDetailUser";

	public static final String ORDER_CANCEL_URL = VERSIONED_API_BASE
			+ "orderCancel";

	public static final String ORDER_SCORE_URL = VERSIONED_API_BASE
			+ "orderScore";

	/**
	 * AliPayHttp posts the order payment request here.
	 */
	public static final String PAY_URL = VERSIONED_API_BASE + "pay";

	public static final String PAY_SUCCESS_URL = VERSIONED_API_BASE
			+ "paySuccess";

	public static final String PAY_CANCEL_URL = VERSIONED_API_BASE
			+ "payCancel";
}
