/*
 * Serializable order draft holding the delivery address and contact, totals, integral values,
 * shipping fee and id, and a list of goods lines.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderEntity implements Serializable {
	public static final long serialVersionUID = 1L;

	public String address_id;
	public String address;
	public String user_name;
	public String mobile;
	public String total;
	public String integral;
	public String integrala;
	public String shipping_fee;
	public String shipping_id;
	/**
	 * Defaults to 1, whereas AddressEntity.is_default starts at 0.
	 */
	public int is_default = 1;

	/**
	 * Initialised empty, so the list is non-null unless it is replaced.
	 */
	public List<CreateOrderGoodsEntity> goods = new ArrayList<CreateOrderEntity.CreateOrderGoodsEntity>();

	/**
	 * Non-static inner class, so each goods line needs an enclosing CreateOrderEntity; its
	 * shipping starts as the string "0".
	 */
	public class CreateOrderGoodsEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String goods_img;
		public String title;
		public String price;
		public String shipping = "0";
		public String shop_num;
	}
}
