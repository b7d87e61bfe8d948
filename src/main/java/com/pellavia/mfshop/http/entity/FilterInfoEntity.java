/*
 * Serializable data holder for filter options: a price range string and a list of categories, each
 * with an id, a name and a client-side checked flag.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选信息：价格区间和分类列表
 */
public class FilterInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 价格区间，格式 "低-高"
	 */
	public String price_range;
	public List<TypeInfo> classify;

	public static class TypeInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String cat_id;
		public String cat_name;
		/**
		 * 本地选中状态
		 */
		public boolean isCheck;
	}
}
