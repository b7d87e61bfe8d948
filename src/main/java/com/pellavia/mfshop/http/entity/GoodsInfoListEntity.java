/*
 * Serializable page of goods results, with the count and page values held as strings and the
 * GoodsInfoEntity items held in a list that starts empty.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsInfoListEntity implements Serializable {

	private static final long serialVersionUID = 1534180750372760379L;

	public String count;// 商品总数
	public String page_count;// 页数
	public String page;// 当前页
	public String page_size;
	public String goods_type;

	public List<GoodsInfoEntity> goods = new ArrayList<GoodsInfoEntity>();
}
