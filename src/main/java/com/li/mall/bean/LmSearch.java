/*
 * Search model with a single LmSearchItem and a list of LmSearchItem keywords. With no
 * annotations, Gson maps them by the field names first and keyword.
 */
package com.li.mall.bean;

import java.util.ArrayList;

public class LmSearch {
	
	private LmSearchItem first ; 			//热门搜索词

	private ArrayList<LmSearchItem> keyword;

	public LmSearchItem getFirst()
	{
		return first;
	}

	public void setFirst(LmSearchItem first)
	{
		this.first = first;
	}

	public ArrayList<LmSearchItem> getKeyword()
	{
		return keyword;
	}

	public void setKeyword(ArrayList<LmSearchItem> keyword)
	{
		this.keyword = keyword;
	}
	
}
