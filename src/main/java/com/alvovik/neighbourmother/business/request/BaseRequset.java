/*
 * Empty abstract base with a no-argument constructor; it declares no members.
 */
package com.alvovik.neighbourmother.business.request;

public abstract class BaseRequset {

	public BaseRequset(){
		
	}

}
