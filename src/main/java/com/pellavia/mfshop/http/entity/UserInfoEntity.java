/*
 * Serializable user profile with ids, names, contact details, sex as an int, birthday, and
 * balance, points and order counts as strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.File;
import java.io.Serializable;

public class UserInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String user_id;
	public String nick_name;
	public String address;
	public String email;
	public String cart_num;
	public String user_name;
	public int sex;
	public String birthday;
	public String attention;// 关注
	public String image;
	public String user_money;// 余额
	public String integration;// 积分
	public String pay;// 未支付
	public String shipping_send;//待收货
	public String shipping;// 未发货
	/**
	 * java.io.File is itself Serializable, so this field is written out along with the rest of the
	 * object.
	 */
	public File ImageFile;

}
