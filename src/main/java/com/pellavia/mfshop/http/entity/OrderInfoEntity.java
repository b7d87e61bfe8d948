/*
 * Serializable set of order input fields, all strings: goods and attribute ids, address, amount,
 * message, payment, expressage, shipping fee, integral, bonus, type and red packet values.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String goods_id;
	public String goods_attr_id;
	public String address_id;
	public String amount;
	public String message;
	public String money_paid;
	public String expressage_id;
	public String shipping_fee;
	public String integral;
	public String bonus_id;
	public String type;

	public String redpacket;
	public String bonus_type_id;// 红包类型Id
}
