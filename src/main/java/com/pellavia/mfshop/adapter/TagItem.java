/*
 * Base for items that supply a title string through getTitle.
 */
package com.pellavia.mfshop.adapter;

public abstract class TagItem {
	public abstract String getTitle();
	
	
}
