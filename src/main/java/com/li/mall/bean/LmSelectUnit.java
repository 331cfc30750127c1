/*
 * Holds one chosen pair of unit definition id and unit id. Both fields use @Expose(serialize =
 * true), so an expose-only Gson writes them into JSON as well as reading them.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//选择商品的组合
public class LmSelectUnit {
	
	@Expose(serialize = true)
	@SerializedName("unitDefId")
	private int unitDefId;//规格id
	
	@Expose(serialize = true)
	@SerializedName("unitId")
	private int unitId;//规格里选择商品项ID；
	
	
	public int getUnitDefId() {
		return unitDefId;
	}

	public void setUnitDefId(int unitDefId) {
		this.unitDefId = unitDefId;
	}

	public int getUnitId() {
		return unitId;
	}

	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}
	
}
