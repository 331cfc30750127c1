/*
 * Shows one content image with a delete button, sized from the aspect ratio of the image. The
 * ratio comes from the content's height and width, or from a name_width_height file name, or
 * defaults to 0.75. In read-only mode the delete button is hidden and a tap opens
 * PhotoBrowseActivity at this image's place in the shared URL list. Delete asks the owning
 * RichView to remove this block.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.util.FileUtils;
import com.li.mall.view.rich.RichView;

import java.util.ArrayList;

/**
 * 富文本RichImage
 */
public class RichImage extends RelativeLayout {

	private int width;
	private FootballContent content;
	private SimpleDraweeView img;
	private ImageView close;
	private RichView richView;
	private boolean isOnlyRead;
	private ArrayList<String> allImage;

	public RichImage(Context context) {
		super(context);
		initView(context);
	}

	public RichImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public RichImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Every constructor reaches this method, since the data constructors chain through
	 * RichImage(Context).
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.rich_imge, this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setPadding(10, 10, 10, 10);
		this.setLayoutParams(params);
		close = (ImageView) findViewById(R.id.img_delete);
		img = (SimpleDraweeView) findViewById(R.id.img);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// richView is null for views built with the standard constructors, so delete then
				// does nothing.
				if (richView != null) {
					richView.removeView(RichImage.this);
				}
			}
		});
	}

	public RichImage(Context context, RichView richView, FootballContent content, ArrayList<String> allImage) {
		// Width 0 later means the full screen width.
		this(context, richView, content, allImage, 0);
	}

	public RichImage(Context context, RichView richView, FootballContent content, ArrayList<String> allImage, int width) {
		this(context);
		this.content = content;
		this.richView = richView;
		this.isOnlyRead = !richView.isEnabled();
		this.width = width;
		this.allImage = allImage;
		this.initData();
	}

	public void initData() {
		if (isOnlyRead) {
			close.setVisibility(View.GONE);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// indexOf finds the first equal URL, so duplicate images open at the first
					// copy.
					int position = allImage.indexOf(content.getContent());
					PhotoBrowseActivity.showPhotos(RichImage.this.getContext(), allImage, position);
				}
			});
		}

		// The ratio is NaN when both the height and the width are 0, which triggers parsing the
		// file name.
		float ratio = (float) this.content.getHeight() / (float) this.content.getWidth();

		if (Float.isNaN(ratio)) {
			// 从文件名中解析宽高（格式：名称_宽_高.扩展名）
			String imageName = this.content.getContent();
			// Example: "pic_300_600.jpg" becomes "pic_300_600" and then ["pic", "300", "600"],
			// giving a ratio of 600 / 300 = 2.0. Any other number of underscore parts falls back
			// to 0.75.
			imageName = imageName.substring(0, imageName.lastIndexOf("."));
			String[] imageParams = imageName.split("_");
			if (imageParams.length == 3) {
				try {
					float imageWidth = Float.parseFloat(imageParams[1]);
					float imageHeight = Float.parseFloat(imageParams[2]);
					ratio = imageHeight / imageWidth;
				} catch (Exception e) {

				}
				// 要是还是无法获取宽高，则进行默认赋值
				if (Float.isNaN(ratio)) {
					// A failed number parse leaves the ratio NaN, so the default is used here too.
					ratio = 0.75f;
				}
			} else {
				ratio = 0.75f;
			}
		}

		LayoutParams layoutParams = (LayoutParams) img.getLayoutParams();
		if (this.width == 0) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			this.width = wm.getDefaultDisplay().getWidth();
		}
		// Example: a 1080 px wide screen and a ratio of 0.75 give an image height of 810 px.
		layoutParams.height = (int) (this.width * ratio);
		img.setLayoutParams(layoutParams);

		String imgUrl = this.content.getContent();
		// A value without an http prefix is treated as a local path and given a file scheme.
		// Either way the value is passed through getQiniuUrl, with a type that depends on the
		// source.
		if (!imgUrl.startsWith("http")) {
			imgUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_FILE, "file://" + imgUrl, false);
		} else {
			imgUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_FOOTBALL, imgUrl, false);
		}
		img.setImageURI(imgUrl);
	}
}
