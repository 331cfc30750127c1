/*
 * Product list page model that pairs the LmScreen filter entries with the LmProduct list. With no
 * annotations, Gson maps both by field name.
 */
package com.li.mall.bean;

import java.util.ArrayList;

/**
 * 查询商品分页列表
 */
public class LmSortProductList {
	
	private ArrayList<LmScreen> screen ; 			//筛选条件

	private ArrayList<LmProduct> list; //商品列表

	public ArrayList<LmProduct> getList()
	{
		return list;
	}

	public void setList(ArrayList<LmProduct> list)
	{
		this.list = list;
	}

	public ArrayList<LmScreen> getScreen() {
		return screen;
	}

	public void setScreen(ArrayList<LmScreen> screen) {
		this.screen = screen;
	}

	
}
