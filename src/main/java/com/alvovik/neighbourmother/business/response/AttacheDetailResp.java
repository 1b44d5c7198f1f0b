/*
 * Carries the detail reply for one attache. It inherits every profile field from UserProfileResp
 * and adds the service tags and the child's nickname, gender, school and grade, all read through
 * getters.
 */
package com.alvovik.neighbourmother.business.response;

import com.alvovik.neighbourmother.model.ServTypeObj;

import java.util.List;

/**
 * An attache's details (servant?id=): the profile, the service tags and the attache's own child.
 * child_gender indexes gender_entries as value - 1, 0 meaning unset.
 */
public class AttacheDetailResp extends UserProfileResp {
	/**
	 * The tags are ServTypeObj here, while UserInfoResp keeps its tags under the same key as
	 * ServiceTypeobj.
	 */
	private List<ServTypeObj> service_tag_array;
	private String child_nickname;
	private int child_gender;
	private String child_school;
	private String child_grade;

	public List<ServTypeObj> getService_tag_array() {
		return service_tag_array;
	}

	public String getChild_nickname() {
		return child_nickname;
	}

	public int getChild_gender() {
		return child_gender;
	}

	public String getChild_school() {
		return child_school;
	}

	public String getChild_grade() {
		return child_grade;
	}
}
