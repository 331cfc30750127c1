/*
 * Return reason model that holds only a private id and has no accessors.
 */
package com.li.mall.bean;

//退货原因
public class LmReturnReason {
	private int id;
	
}
