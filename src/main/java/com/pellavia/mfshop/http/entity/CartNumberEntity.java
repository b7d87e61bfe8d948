/*
 * Serializable holder for a single integer count, which is 0 until assigned.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class CartNumberEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int number;
}
