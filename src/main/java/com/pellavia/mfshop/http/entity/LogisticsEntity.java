/*
 * Serializable pairing of shipment info (invoice number, codes, shipping id and name) with a
 * KdniaoEntity tracking result.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class LogisticsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public MessageEntity info;
	public KdniaoEntity kuaidi;

	/**
	 * This inner class is separate from the top-level MessageEntity in the same package.
	 */
	public class MessageEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String invoice_no;
		public String kuaidi_code;
		public String shipping_id;
		public String shipping_name;
	}
}
