/*
 * Serializable pair of a form-field key and a file; in multipart requests the key is both part
 * name and filename, and the file's bytes form the part body.
 */
package com.alvovik.neighbourmother.business.qlhttp.bean;

import java.io.File;
import java.io.Serializable;

public class UpFileObj implements Serializable{

	private static final long serialVersionUID = 1L;
	private String key;
	private File file;
	
	public UpFileObj(String key, File file){
		this.key = key;
		this.file = file;
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	
}
