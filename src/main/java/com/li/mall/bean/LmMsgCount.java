/*
 * Wraps a single integer count in the public field num, with no accessors.
 */
package com.li.mall.bean;

public class LmMsgCount {
	public int num;

}
