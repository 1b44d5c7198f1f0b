/*
 * Mutable holder for one child record, made of String and int fields with a getter and setter
 * each, and both serializable and cloneable. The field names use snake_case and are exposed as
 * they stand through the accessors. clone returns a shallow copy; because every field is a String
 * or an int and String is immutable, setters on the copy never affect the original.
 */
package com.alvovik.neighbourmother.business.response;

import java.io.Serializable;

public class ChildInfoResp extends BaseResp implements Serializable, Cloneable{

	/**
	 * Unset fields stay at Java defaults: null for Strings and 0 for child_gender and
	 * child_relationship.
	 */
	private String user_id;
	private String child_id;
	private String child_avatar;
	private String child_name;
	private String child_nickname;
	private int child_gender;
	private String child_school;
	private String child_grade;
	private String child_class;
	private int child_relationship;
	private String child_address;
	private String child_phone;
	private String child_phone2;
	private String child_contact;

	public String getChild_id() {
		return child_id;
	}
	
	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getChild_avatar() {
		return child_avatar;
	}

	public void setChild_avatar(String child_avatar) {
		this.child_avatar = child_avatar;
	}

	public String getChild_name() {
		return child_name;
	}

	public void setChild_name(String child_name) {
		this.child_name = child_name;
	}

	public String getChild_nickname() {
		return child_nickname;
	}

	public void setChild_nickname(String child_nickname) {
		this.child_nickname = child_nickname;
	}

	public int getChild_gender() {
		return child_gender;
	}

	public void setChild_gender(int child_gender) {
		this.child_gender = child_gender;
	}

	public String getChild_school() {
		return child_school;
	}

	public void setChild_school(String child_school) {
		this.child_school = child_school;
	}

	public String getChild_grade() {
		return child_grade;
	}

	public void setChild_grade(String child_grade) {
		this.child_grade = child_grade;
	}

	public String getChild_class() {
		return child_class;
	}

	public void setChild_class(String child_class) {
		this.child_class = child_class;
	}

	public int getChild_relationship() {
		return child_relationship;
	}

	public void setChild_relationship(int child_relationship) {
		this.child_relationship = child_relationship;
	}

	public String getChild_address() {
		return child_address;
	}

	public void setChild_address(String child_address) {
		this.child_address = child_address;
	}

	public String getChild_phone() {
		return child_phone;
	}

	public void setChild_phone(String child_phone) {
		this.child_phone = child_phone;
	}

	public String getChild_phone2() {
		return child_phone2;
	}

	public void setChild_phone2(String child_phone2) {
		this.child_phone2 = child_phone2;
	}



	public String getChild_contact() {
		return child_contact;
	}

	public void setChild_contact(String child_contact) {
		this.child_contact = child_contact;
	}

	/**
	 * BaseResp is not Serializable, so deserializing this class runs BaseResp's no-argument
	 * constructor; removing that constructor would make deserialization fail.
	 */
	@Override
	public Object clone() {
		ChildInfoResp resp = null ;
		try {
			// Object.clone copies every field, and because this class implements Cloneable, this
			// call does not throw CloneNotSupportedException.
			resp = (ChildInfoResp) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// Returns Object, so callers must cast the copy to ChildInfoResp.
		return resp;
	}
	
}
