/*
 * Serializable tracking result with identifier codes, Success and State strings, and a list of
 * trace steps, each pairing an accept time with an accept station.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KdniaoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String EBusinessID;
	public String ShipperCode;
	public String LogisticCode;
	public String Success;
	public String State;
	public List<TracesEntity> Traces = new ArrayList<KdniaoEntity.TracesEntity>();

	/**
	 * Non-static inner class; the Traces list holding these steps starts empty.
	 */
	public class TracesEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String AcceptTime;
		public String AcceptStation;
	}
}
