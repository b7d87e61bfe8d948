/*
 * Serializable message item with a title, a long add_time and a url.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public long add_time;
	public String url;
}
