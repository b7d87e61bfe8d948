/*
 * Serializable response shape with two lists, one of category entries and one of product entries
 * with a name and a thumbnail; neither list is initialised, so both are null until assigned.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.List;

public class CategoryEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public List<CategoryInfo> classify;
	public List<CategoryAdvInfo> product;
	
	/**
	 * Non-static inner class, so each instance is bound to an enclosing CategoryEntity;
	 * classify_id is an int while parent_id is a string.
	 */
	public class CategoryInfo implements Serializable {
		private static final long serialVersionUID = 1L;
        public int classify_id;
		public String parent_id;
		public String classify_name;
		public String goods_img;
		
		/**
		 * Selection flag that starts false.
		 */
		public boolean isChecked = false;
	}
	
	public class CategoryAdvInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String goods_name;
		public String goods_thumb;
	}
}
