/*
 * Serializable record for one bonus entry, holding its ids, type name, money, minimum goods
 * amount, user id and start and end dates, all as strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class BounsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String bonus_id;
	public String bonus_type_id;
	public String type_name;
	public String type_money;
	public String min_goods_amount;
	public String user_id;
	public String use_start_date;// 起始时间
	public String use_end_date;// 到期时间
}
