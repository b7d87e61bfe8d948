/*
 * Serializable refund detail with back and order ids, review and return status strings, refund
 * money, and invoice and shipping name. It also holds two lists, one for the returned goods and
 * one for the message entries, each carrying a type, text and a long add_time.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundDetailsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String back_type;
	public String back_id;
	public String order_id;
	public String order_sn;
	public String status_refund;// 审核状态
	public String status_back;
	public String refund_money_1;
	public String invoice_no;
	public String shipping_name;
	/**
	 * Both lists start empty, so they are non-null unless replaced.
	 */
	public List<RefundDetailsGoods> goods_info = new ArrayList<RefundDetailsEntity.RefundDetailsGoods>();
	public List<RefundDetailsMessage> back_replay= new ArrayList<RefundDetailsEntity.RefundDetailsMessage>();

	/**
	 * Non-static inner class, like RefundDetailsMessage, so each instance is bound to an enclosing
	 * RefundDetailsEntity.
	 */
	public class RefundDetailsGoods implements Serializable {
		private static final long serialVersionUID = 1L;
		public String goods_img;
		public String goods_name;
		public String back_goods_price;
		public String back_goods_number;
		public String status_back;
	}
	public class RefundDetailsMessage implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type;
		public String message;
		public long add_time;
	}
}
