/*
 * Shows a two-level category menu: a ListView of top-level categories and a three-column grid of
 * the selected category's children. Both adapters wrap lists that this fragment owns and changes
 * in place, then refreshes with notifyDataSetChanged. On creation it binds the views, builds the
 * adapters and the selection listener, and only then asks the server for the category tree. The
 * response fills the parent list and preloads the first parent's children into the grid; choosing
 * another parent replaces the grid's contents.
 */
package com.li.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.MenuParentAdapter;
import com.li.mall.adapter.MenuSubAdapter;
import com.li.mall.bean.LmCategory;
import com.li.mall.server.ServerUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment{

	@BindView(R.id.list_parent)
	ListView  listParent;

	@BindView(R.id.list_sub)
	RecyclerView listSub;

	private MenuParentAdapter mParentAdapter;
	private MenuSubAdapter mSubAdapter;
	/**
	 * The adapters hold these same lists, so their contents are cleared and refilled and the lists
	 * are never reassigned after initView.
	 */
	private List<LmCategory> mParentList;
	private List<LmCategory> mSubList;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate (R.layout.fragment_menu, null);
		// Binding must come before initView, which uses listParent and listSub.
		ButterKnife.bind (this, view);
		initView ();
		return view;
	}

	private void initView ()
	{
		mParentList = new ArrayList<LmCategory> ();
		mSubList = new ArrayList<LmCategory> ();

		mParentAdapter = new MenuParentAdapter (getContext (), mParentList);
		mSubAdapter = new MenuSubAdapter (getContext (), mSubList);

		// Span count 3 puts the child categories three to a row.
		GridLayoutManager manager = new GridLayoutManager (getContext (), 3);
		listSub.setLayoutManager (manager);
		listParent.setAdapter (mParentAdapter);
		listSub.setAdapter (mSubAdapter);


		// position indexes mParentList. Selecting a parent replaces the grid with its children;
		// a null children list leaves the grid empty, since ArrayList.addAll(null) throws.
		mParentAdapter.setListener (new MenuParentAdapter.NameSelectListener ()
		{
			@Override
			public void onSelect (int position)
			{
				mSubList.clear ();
				if (mParentList.get (position).getChildren () != null)
				{
					mSubList.addAll (mParentList.get (position).getChildren ());
				}
				mSubAdapter.notifyDataSetChanged ();
			}
		});
		// Called last so that the adapters and listener exist before any response arrives.
		getCategory ();
	}

	private void getCategory ()
	{
		addRequest (ServerUtils.getCategory (new Response.Listener<Object> ()
		{

		                                     @Override
		                                     public void onResponse (Object response)
		                                     {
			                                     // The response is the root category; its children
			                                     // are the top-level entries and their children fill
			                                     // the grid.
			                                     if (null != response)
			                                     {
				                                     LmCategory category = (LmCategory) response;
				                                     mParentList.clear ();
				                                     if (category.getChildren () != null)
				                                     {
					                                     mParentList.addAll (category.getChildren ());
				                                     }
				                                     // The grid is refilled from the first parent, so it
				                                     // is not empty before the user picks one. With root
				                                     // children [A, B] and A holding [a1, a2], the list
				                                     // shows A, B and the grid shows a1, a2.
				                                     mSubList.clear ();

				                                     // Each step is checked in turn: missing child list,
				                                     // empty list, null first entry, missing
				                                     // grandchildren. If any check fails, the grid stays
				                                     // empty.
				                                     if (category.getChildren () != null && !category.getChildren ().isEmpty () && category.getChildren().get (0) != null && category.getChildren ().get (0).getChildren () != null)
				                                     {
					                                     mSubList.addAll (category.getChildren ().get (0).getChildren ());
				                                     }
				                                     mParentAdapter.notifyDataSetChanged ();
				                                     mSubAdapter.notifyDataSetChanged ();
			                                     }
		                                     }
		                                     }, new Response.ErrorListener ()
		        {

	                @Override
	                public void onErrorResponse (VolleyError error)
	                {

	                }
		        }));
	}

	@Override
	public void onDestroyView ()
	{
		super.onDestroyView ();
	}

}
