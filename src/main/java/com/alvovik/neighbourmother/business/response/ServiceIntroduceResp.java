package com.alvovik.neighbourmother.business.response;

/**
 * One entry of the service list (service). No screen reads its fields yet.
 */
public class ServiceIntroduceResp extends BaseResp {
}
