/*
 * Serializable update info holding type, version, upgrade_point and apk_url as strings.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class UpdataEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String type;
	public String version;
	public String upgrade_point;
	public String apk_url;
}
