/*
 * Serializable refund list row with order and back ids, the order serial, add_time as a long,
 * status strings, refund money, and a list of goods that starts empty.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public String order_id;
	public String back_id;
	public String order_sn;
	public long add_time;
	public String status;// 状态
	public String status_refund;// 审核状态
	public String status_back;
	public String refund_money_1;

	public List<RefundGoods> goodsinfo = new ArrayList<RefundListEntity.RefundGoods>();

	/**
	 * Non-static inner class, so each instance needs an enclosing RefundListEntity.
	 */
	public class RefundGoods implements Serializable {
		private static final long serialVersionUID = 1L;

		public String goods_id;
		public String goods_img;
		public String goods_name;
		public String goods_price;
		public String goods_number;

	}
}
