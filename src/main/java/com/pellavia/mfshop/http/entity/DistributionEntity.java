/*
 * Serializable shipping option with its fee, name, id and description, all kept as strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class DistributionEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String shipp_fee;
	public String shipping_name;
	public String shipping_id;
	public String shipping_desc;
}
