/*
 * Serializable login result holding key, userid and data as strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String key;
	public String userid;
	public String data;
}
