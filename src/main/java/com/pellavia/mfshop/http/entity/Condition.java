/*
 * Serializable filter condition with a name, open and checked state, a chosen name, and a list of
 * sub-options that are shown as tags.
 */
package com.pellavia.mfshop.http.entity;

import com.pellavia.mfshop.adapter.TagItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Condition implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public boolean isOpen = false;
	public List<ConditionSub> subs = new ArrayList<Condition.ConditionSub>();

	public boolean isCheck = false;
	public String selectName;
	public boolean isDan = true;
	/**
	 * Starts at -1, which is outside any valid index into subs.
	 */
	public int selectIndex = -1;

	public static class ConditionSub extends TagItem implements Serializable{

		private static final long serialVersionUID = 1L;
		public String name;

		/**
		 * Supplies the TagItem title from name, so a null name gives a null title.
		 */
		@Override
		public String getTitle() {
			return name;
		}
	}
}
