/*
 * Serializable data for a refund request: the order serial, an address with contact details, the
 * goods list, and the available service modes.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefundInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_sn;
	public String address_id;
	public String address;
	public String user_name;
	public String mobile;
	/**
	 * Starts at 1, the same default as CreateOrderEntity.
	 */
	public int is_default = 1;
	/**
	 * goods_info and type both start as empty lists.
	 */
	public List<RefundInfoGoods> goods_info = new ArrayList<RefundInfoEntity.RefundInfoGoods>();
	public List<ServiceMode> type = new ArrayList<RefundInfoEntity.ServiceMode>();

	public class RefundInfoGoods implements Serializable {
		private static final long serialVersionUID = 1L;

		public String goods_img;
		public String goods_name;
		public String goods_price;
		public String goods_number;

	}

	/**
	 * Non-static inner class holding an id, a name and two boolean flags, both of which start
	 * false.
	 */
	public class ServiceMode implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String name;
		public boolean is_showaddress=false;
		public boolean is_default=false;
	}
}
