/*
 * Serializable holder for one address: contact name and number, province, city, district and area
 * values, street text, and separate display names for the province, city and district.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class AddressDetailsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String address_id;
	public String username;
	public String telnum;
	public String province;
	public String city;
	public String district;
	public String area;
	public String address;
	public String provinceName;// 名称
	public String cityName;// 名称
	public String districtName;// 名称
}
