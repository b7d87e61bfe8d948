/*
 * Serializable saved-address record; is_default starts at 0 and keeps that value unless it is
 * assigned.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String address_id;
	public String username;
	public String telnumber;
	public int is_default = 0;
	public String address;
}
