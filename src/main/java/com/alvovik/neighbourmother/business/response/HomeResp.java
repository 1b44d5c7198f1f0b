/*
 * Holds two lists, HomeItemChildObj items and AdObj entries, with a getter and setter for each.
 */
package com.alvovik.neighbourmother.business.response;

import com.alvovik.neighbourmother.model.AdObj;
import com.alvovik.neighbourmother.model.HomeItemChildObj;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeResp extends BaseResp implements Serializable {

	/**
	 * These empty-list initializers are always replaced by the constructor, so the fields are null
	 * whenever null is passed in.
	 */
	ArrayList<AdObj> ad = new ArrayList<>();
	
	ArrayList<HomeItemChildObj> list = new ArrayList<>();
	
	/**
	 * Stores the caller's lists without copying, so later changes to them show through this
	 * object.
	 */
	public HomeResp(ArrayList<HomeItemChildObj> list, ArrayList<AdObj> ad) {  
		
		this.list = list;
		this.ad = ad;
	}

	public ArrayList<AdObj> getAd() {
		return ad;
	}

	public void setAd(ArrayList<AdObj> ad) {
		this.ad = ad;
	}

	public ArrayList<HomeItemChildObj> getList() {
		return list;
	}

	public void setList(ArrayList<HomeItemChildObj> list) {
		this.list = list;
	}
	
}
