package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class CodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, so a value like "0123" keeps its leading zero.
	 */
	public String code;
}
