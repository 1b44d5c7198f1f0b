/*
 * Read from the servantApply reply, edited through the setters on the apply forms, and posted back
 * as the body. Being Serializable, the whole object can travel in an Intent between screens.
 */
package com.alvovik.neighbourmother.business.response;

import java.io.Serializable;

/**
 * An attache's application data: the coach certificates, the care environment photos (paths under
 * /uploads/) and the car. The same object goes back as the body of the apply forms, where a null
 * photo means "keep the stored one". servant_type_array_string, the labels of the types the user
 * serves, is never null in a reply.
 */
public class ApplyAttacheQuResp extends BaseResp implements Serializable {
	/**
	 * Used by the coach form; each is a path relative to the upload URL.
	 */
	private String pic_teacher;
	private String pic_education;
	/**
	 * Three separate fields rather than an array, so each photo is set or cleared by its own
	 * setter.
	 */
	private String pic_environment_1;
	private String pic_environment_2;
	private String pic_environment_3;
	/**
	 * The car details are all strings, even the age.
	 */
	private String car_number;
	private String car_pic;
	private String car_model;
	private String car_condition;
	private String car_age;
	private String car_driving;
	private String car_license_number;
	/**
	 * There is no setter, so only a reply fills this field; when the object is sent back, Gson
	 * includes whatever the reply gave.
	 */
	private String[] servant_type_array_string;

	public String getPic_teacher() {
		return pic_teacher;
	}

	public void setPic_teacher(String pic_teacher) {
		this.pic_teacher = pic_teacher;
	}

	public String getPic_education() {
		return pic_education;
	}

	public void setPic_education(String pic_education) {
		this.pic_education = pic_education;
	}

	public String getPic_environment_1() {
		return pic_environment_1;
	}

	public void setPic_environment_1(String pic_environment_1) {
		this.pic_environment_1 = pic_environment_1;
	}

	public String getPic_environment_2() {
		return pic_environment_2;
	}

	public void setPic_environment_2(String pic_environment_2) {
		this.pic_environment_2 = pic_environment_2;
	}

	public String getPic_environment_3() {
		return pic_environment_3;
	}

	public void setPic_environment_3(String pic_environment_3) {
		this.pic_environment_3 = pic_environment_3;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public String getCar_pic() {
		return car_pic;
	}

	public void setCar_pic(String car_pic) {
		this.car_pic = car_pic;
	}

	public String getCar_model() {
		return car_model;
	}

	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}

	public String getCar_condition() {
		return car_condition;
	}

	public void setCar_condition(String car_condition) {
		this.car_condition = car_condition;
	}

	public String getCar_age() {
		return car_age;
	}

	public void setCar_age(String car_age) {
		this.car_age = car_age;
	}

	public String getCar_driving() {
		return car_driving;
	}

	public void setCar_driving(String car_driving) {
		this.car_driving = car_driving;
	}

	public String getCar_license_number() {
		return car_license_number;
	}

	public void setCar_license_number(String car_license_number) {
		this.car_license_number = car_license_number;
	}

	public String[] getServant_type_array_string() {
		return servant_type_array_string;
	}
}
