/*
 * Serializable result of submitting an order, holding order_id, order_sn and money_paid as
 * strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class SubmitOrderEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String order_id;
	public String order_sn;
	public String money_paid;

}
