/*
 * Serializable order detail covering status, consignee, address, shipping and payment methods, a
 * breakdown of money as strings, and goods lines that reuse OrderEntity.OrderGoods.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * add_time is a string here, whereas several other entities store it as a long.
	 */
	public String add_time;
	public String order_sn;
	public String order_status;
	public String consignee;
	public String mobile;
	public String address;
	public String total;
	public String shipping_name;// 配送方式
	public String pay_name;// 支付方式

	public String integral_money;
	public String money_paid;
	public String integral;
	public String bonus;
	public String shipping_fee;
	public String order_amount;

	/**
	 * No initializer, so this is null unless assigned.
	 */
	public List<OrderEntity.OrderGoods> goods;

}
