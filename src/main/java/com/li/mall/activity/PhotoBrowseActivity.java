/*
 * Full-screen pager for browsing a list of image URLs, with the option to delete the current one.
 * showPhotos turns the caller's names into URLs and starts the activity with the list and a start
 * index. initView reads them back, builds a PhotoBrowserAdapter over that list and, through the
 * page listener, keeps the title showing a 1-based "n/total" counter. Deleting removes the current
 * entry from the shared list and rebuilds the adapter. The back icon, or deleting the last image,
 * returns the remaining list to the caller with result code 3.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.li.mall.R;
import com.li.mall.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity {
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_action)
	TextView txtAction;
	@BindView(R.id.viewpager_delete)
	ViewPager viewpagerDelete;

	/**
	 * Shared with the adapter, which keeps the same list reference, so removals here are what the
	 * pager shows once the adapter is replaced.
	 */
	private List<String> mImageList;// 指定展示的图片
	private PhotoBrowserAdapter mAdapter;

	private int counter = 0;
	private int mCurrentPositon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photodelete_activity);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		mImageList = getIntent().getStringArrayListExtra("imglist");
		mCurrentPositon = getIntent().getIntExtra("position", 0);
		// The title is 1-based: a start index of 0 shows "1/size".
		setIndexView(mCurrentPositon+1);
		mAdapter = new PhotoBrowserAdapter(mImageList);
		viewpagerDelete.setAdapter(mAdapter);
		// setCurrentItem runs before the listener is added, so the title for the starting page
		// comes from the explicit setIndexView call above.
		viewpagerDelete.setCurrentItem(mCurrentPositon);
		viewpagerDelete.addOnPageChangeListener(pageChangeListener);
	}

	@OnClick({ R.id.img_back, R.id.txt_action })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finishSelf();
			break;
		case R.id.txt_action:
			deleteImg();
			break;
		default:
			break;
		}
	}

	/**
	 * Trace: with 3 images and page 2 shown, the removal leaves 2; the index drops to 1, the pager
	 * shows it and the title reads "2/2". Removing page 0 clamps the index at 0 and the title
	 * reads "1/n". A fresh adapter is set so the pager discards its old pages and re-reads the
	 * shortened list.
	 */
	private void deleteImg() {
		int currentItem = viewpagerDelete.getCurrentItem();
		mImageList.remove(currentItem);
		// An empty list ends the screen, handing the empty list back as the result.
		if (mImageList.size() == 0) {
			finishSelf();
		} else {
			mAdapter = new PhotoBrowserAdapter(mImageList);
			viewpagerDelete.setAdapter(mAdapter);
			currentItem=currentItem-1<0?0:currentItem-1;
			viewpagerDelete.setCurrentItem(currentItem);
			currentItem=currentItem+1;
			setIndexView(currentItem);
		}
	}
	
	/**
	 * Both the back icon and deleting the last image end here, giving the caller the current list
	 * under imgresult with result code 3.
	 */
	private void finishSelf(){
		Intent intent = new Intent();
		intent.putStringArrayListExtra("imgresult", (ArrayList<String>) mImageList);
		setResult(3, intent);
		finish();
	}
	// 设置指示器的内容
	private void setIndexView(int position) {
		int size=mImageList.size();
		txtTitle.setText(position + "/" + size);
	}

	/**
	 * ViewPager的PagerChangeListener
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		// The pager reports a 0-based index, hence the +1.
		public void onPageSelected(int index) {
			setIndexView(index + 1);
		}

		// 不用实现
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 不用实现
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * ViewPager的适配器类
	 * 
	 */
	private class PhotoBrowserAdapter extends PagerAdapter {
		/**
		 * The same list object that was passed in, not a copy.
		 */
		List<String> mImglist;

		public PhotoBrowserAdapter(List<String> list) {
			mImglist = list;
		}

		@Override
		public int getCount() {
			return mImglist.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			Glide.with(PhotoBrowseActivity.this).load(mImglist.get(position))
					.placeholder(R.mipmap.bg_place)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 展示图片
	 * 
	 * @param position
	 *            初次显示的页面的索引
	 * @param list
	 *            需要显示的图片列表
	 */
	public static void showPhotos(Context context,
			ArrayList<String> list, int position) {
		// Negative positions are clamped to 0, and each name in list is mapped through
		// FileUtils.getQiniuUrl in order, so indexes in the result line up with the caller's list.
		Intent intent = new Intent(context, PhotoBrowseActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("position", Math.max(0, position));
		intent.putStringArrayListExtra("imglist", getImagePath(list));
		context.startActivity(intent);
	}
	/**
	 * Returns a new list; the caller's list is left as it was.
	 */
	private static ArrayList<String> getImagePath(ArrayList<String> list){
		ArrayList<String> list2=new ArrayList<String>();
		for (String string : list) {
			list2.add(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, string, false));
		}
		return list2;
	}
}
