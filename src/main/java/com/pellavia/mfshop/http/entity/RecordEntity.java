/*
 * Serializable money record with amount, paid flag, payment, process type and note as strings, and
 * paid_time as a long.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class RecordEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String amount;
	public String is_paid;
	public String payment;
	public String process_type;
	public String user_note;
	public long paid_time;
}
