/*
 * Serializable cart line with ids, name, price, image, attribute value id and a quantity that
 * starts at 0; the isCheck, isEdit and isEditCheck flags all start false.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class ShopCartEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String rec_id; // 购物车ID
	public String goods_id;
	public String goods_name;
	public String goods_price;
	public String goods_img;
	public String attrvalue_id;//商品属性值
	public int number = 0;

	public boolean isCheck = false;
	public boolean isEdit = false;
	public boolean isEditCheck = false;
}
