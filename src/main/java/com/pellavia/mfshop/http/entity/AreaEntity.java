/*
 * Serializable region entry pairing a name with an id, plus an isSelect flag that starts false.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String region_id;
	public String region_name;
	public boolean isSelect = false;

	/**
	 * The constructor takes the name first and the id second, the reverse of the field order, and
	 * leaves isSelect false.
	 */
	public AreaEntity(String name,String id){
		region_name=name;
		region_id=id;
	}
}
