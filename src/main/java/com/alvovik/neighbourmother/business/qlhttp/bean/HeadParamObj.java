/*
 * Mutable, serializable name and value pair; HttpRequestTask reads these pairs as url-encoded form
 * fields of POST bodies (request types 3 and 5).
 */
package com.alvovik.neighbourmother.business.qlhttp.bean;

import java.io.Serializable;

public class HeadParamObj implements Serializable{

	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	
	public HeadParamObj(String name, String value){
		this.name = name;
		this.value = value;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
