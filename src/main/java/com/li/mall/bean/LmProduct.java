/*
 * Product model that Gson fills from product JSON and that moves between Android components as a
 * Parcelable. Nearly every field carries @Expose(serialize = false), so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads those fields from JSON but never writes them back.
 * saleNumber, discountDesc, question, coupon and shop have no @Expose, so such a Gson skips them
 * in both directions. writeToParcel and the Parcel constructor move only the first seventeen
 * fields, from id through detailURL, in one fixed order. Every other field comes back as null or 0
 * after a parcel round trip.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class LmProduct implements Parcelable {
	/**
	 * SerializedName ties each field to its JSON key, which here matches the field name. A field
	 * can be renamed without breaking JSON parsing only while the annotation keeps the old key.
	 */
	@Expose(serialize = false)
	@SerializedName("id")
	private int id;

	@Expose(serialize = false)
	@SerializedName("itemName")
	private String itemName;

	@Expose(serialize = false)
	@SerializedName("itemDesc")
	private String itemDesc;

	@Expose(serialize = false)
	@SerializedName("categoryId")
	private int categoryId;

	@Expose(serialize = false)
	@SerializedName("columnId")
	private int columnId;

	@Expose(serialize = false)
	@SerializedName("thumbnails")
	private String thumbnails;

	@Expose(serialize = false)
	@SerializedName("productPrice")
	private double productPrice;

	@Expose(serialize = false)
	@SerializedName("discountPrice")
	private double discountPrice;

	@Expose(serialize = false)
	@SerializedName("followNum")
	private int followNum;

	@Expose(serialize = false)
	@SerializedName("stock")
	private int stock;

	@Expose(serialize = false)
	@SerializedName("sales")
	private int sales;

	@Expose(serialize = false)
	@SerializedName("recommended")
	private int recommended;

	@Expose(serialize = false)
	@SerializedName("columnSortId")
	private int columnSortId;

	/**
	 * thumbnail is a list of strings, while thumbnails above is a single string. Both are
	 * parcelled, as separate entries.
	 */
	@Expose(serialize = false)
	@SerializedName("thumbnail")
	private ArrayList<String> thumbnail;
	

	@Expose(serialize = false)
	@SerializedName("itemUnits")
	private ArrayList<LmItemUnit> itemUnits;

	/**
	 * Values are LmUnitDetail objects under string keys. On unparcel the map is rebuilt with
	 * readHashMap, so keys and values must be types that Parcel.writeValue can write.
	 */
	@Expose(serialize = false)
	@SerializedName("detailMap")
	private HashMap<String, LmUnitDetail> detailMap;

	@Expose(serialize = false)
	@SerializedName("detailURL")
	private String detailURL;// 商品链接

	// 标签
	@Expose(serialize = false)
	@SerializedName("tag1")
	private String tag1;
	
	@Expose(serialize = false)
	@SerializedName("tag2")
	private String tag2;
	
	@Expose(serialize = false)
	@SerializedName("tag3")
	private String tag3;
	
	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getDetailURL() {
		return detailURL;
	}

	public void setDetailURL(String detailURL) {
		this.detailURL = detailURL;
	}

	@Expose(serialize = false)
	@SerializedName("article")
	private LmArticle article;

	public LmArticle getArticle() {
		return article;
	}

	public void setArticle(LmArticle article) {
		this.article = article;
	}

	@Expose(serialize = false)
	@SerializedName("itemEvaluate")
	private LmItemEvaluate itemEvaluate;

	public LmItemEvaluate getItemEvaluate() {
		return itemEvaluate;
	}

	public void setItemEvaluate(LmItemEvaluate itemEvaluate) {
		this.itemEvaluate = itemEvaluate;
	}

	/**
	 * follow is an int, not a boolean, and the setter stores any value without limiting it to 0 or
	 * 1.
	 */
	@Expose(serialize = false)
	@SerializedName("follow")
	private int follow;

	/**
	 * 是否关注
	 * 
	 * @return
	 */
	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	@Expose(serialize = false)
	@SerializedName("sizeHelp")
	private int sizeHelp;
	
	
	public int getSizeHelp() {
		return sizeHelp;
	}

	public void setSizeHelp(int sizeHelp) {
		this.sizeHelp = sizeHelp;
	}

	/**
	 * 商品规格组合（详情）
	 * 
	 * @return
	 */
	public HashMap<String, LmUnitDetail> getDetailMap() {
		return detailMap;
	}

	public void setDetailMap(HashMap<String, LmUnitDetail> detailMap) {
		this.detailMap = detailMap;
	}

	/**
	 * 购物车规格
	 * 
	 * @return
	 */
	public ArrayList<LmItemUnit> getItemUnits() {
		return itemUnits;
	}

	public void setItemUnits(ArrayList<LmItemUnit> itemUnits) {
		this.itemUnits = itemUnits;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public void setThumbnails(String thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public void setColumnSortId(int columnSortId) {
		this.columnSortId = columnSortId;
	}

	public void setThumbnail(ArrayList<String> thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getId() {
		return id;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getColumnId() {
		return columnId;
	}

	public String getThumbnails() {
		return thumbnails;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public int getFollowNum() {
		return followNum;
	}

	public int getStock() {
		return stock;
	}

	public int getSales() {
		return sales;
	}

	public int getRecommended() {
		return recommended;
	}

	public int getColumnSortId() {
		return columnSortId;
	}

	public ArrayList<String> getThumbnail() {
		return thumbnail;
	}

	@Expose(serialize = false)
	@SerializedName("count")
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
		@Expose(serialize = false)
		@SerializedName("speak")
		private String speak;
		
		public String getSpeak() {
			return speak;
		}
		public void setSpeak(String speak) {
			this.speak = speak;
		}
		@Expose(serialize = false)
		@SerializedName("shareUrl")
		private String shareUrl;
		
		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		/**
		 * commentNum, expressFee and salesNum are held as strings, unlike the numeric followNum,
		 * stock and sales.
		 */
		@Expose(serialize = false)
		@SerializedName("commentNum")
		private String commentNum;
		
		public String getCommentNum() {
			return commentNum;
		}

		public void setCommentNum(String commentNum) {
			this.commentNum = commentNum;
		}
		@Expose(serialize = false)
		@SerializedName("expressFee")
		private String expressFee;
		
		public String getExpressFee() {
			return expressFee;
		}

		public void setExpressFee(String expressFee) {
			this.expressFee = expressFee;
		}
		@Expose(serialize = false)
		@SerializedName("salesNum")
		private String salesNum;		
		public String getSalesNum() {
			return salesNum;
		}

		public void setSalesNum(String salesNum) {
			this.salesNum = salesNum;
		}

		public String getWatermark() {
			return watermark;
		}

		public void setWatermark(String watermark) {
			this.watermark = watermark;
		}

		@Expose(serialize = false)
		@SerializedName("watermark")
		private String watermark;
		
		/**
		 * soldout is kept as its own int apart from stock; nothing in this class derives one from
		 * the other.
		 */
		@Expose(serialize = false)
		@SerializedName("soldout")
		private int soldout;

		public int getSoldout() {
			return soldout;
		}

		public void setSoldout(int soldout) {
			this.soldout = soldout;
		}
		
		
		/**
		 * Without annotations, a default Gson maps these fields by the field names saleNumber and
		 * discountDesc, while an expose-only Gson ignores them.
		 */
		private int saleNumber;
		private String discountDesc;
		
		
		public int getSaleNumber() {
			return saleNumber;
		}

		public void setSaleNumber(int saleNumber) {
			this.saleNumber = saleNumber;
		}
		
		public String getDiscountDesc() {
			return discountDesc;
		}

		public void setDiscountDesc(String discountDesc) {
			this.discountDesc = discountDesc;
		}

		public String getQuestion() {
			return question;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		private String question;
		private CouponBean coupon;
		/**
		 * shop is a public field that callers read and write directly, with no getter or setter.
		 */
		public ShopLocationBean shop;
		
		public CouponBean getCoupon() {
			return coupon;
		}

		public void setCoupon(CouponBean coupon) {
			this.coupon = coupon;
		}


	/**
	 * Returning 0 declares that none of the parcelled contents are file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the parcel format. The Parcel constructor reads the same types in the
	 * same sequence, so adding, removing or reordering a write without the matching read shifts
	 * every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.itemName);
		dest.writeString(this.itemDesc);
		dest.writeInt(this.categoryId);
		dest.writeInt(this.columnId);
		dest.writeString(this.thumbnails);
		// Prices are written as doubles, so the receiver gets the same binary value with no
		// rounding.
		dest.writeDouble(this.productPrice);
		dest.writeDouble(this.discountPrice);
		dest.writeInt(this.followNum);
		dest.writeInt(this.stock);
		dest.writeInt(this.sales);
		dest.writeInt(this.recommended);
		dest.writeInt(this.columnSortId);
		// writeStringList pairs with createStringArrayList, which builds a new ArrayList on the
		// reading side.
		dest.writeStringList(this.thumbnail);
		// writeList sends each LmItemUnit through Parcel.writeValue, which records the element's
		// type. LmItemUnit must therefore be a type that writeValue supports.
		dest.writeList(this.itemUnits);
		dest.writeMap(this.detailMap);
		dest.writeString(this.detailURL);
	}

	public LmProduct() {
	}

	/**
	 * Reads fields back in exactly the order writeToParcel wrote them. Fields not read here keep
	 * their Java defaults.
	 */
	protected LmProduct(Parcel in) {
		this.id = in.readInt();
		this.itemName = in.readString();
		this.itemDesc = in.readString();
		this.categoryId = in.readInt();
		this.columnId = in.readInt();
		this.thumbnails = in.readString();
		this.productPrice = in.readDouble();
		this.discountPrice = in.readDouble();
		this.followNum = in.readInt();
		this.stock = in.readInt();
		this.sales = in.readInt();
		this.recommended = in.readInt();
		this.columnSortId = in.readInt();
		this.thumbnail = in.createStringArrayList();
		// The class loaders let readArrayList and readHashMap resolve the element classes that
		// writeValue recorded. Both return raw collections, so nothing checks at runtime that the
		// elements really are LmItemUnit or LmUnitDetail.
		this.itemUnits = in.readArrayList(LmItemUnit.class.getClassLoader());
		this.detailMap = in.readHashMap(LmUnitDetail.class.getClassLoader());
		this.detailURL = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild a product from a parcel, and newArray to allocate
	 * the array when unparcelling several products.
	 */
	public static final Parcelable.Creator<LmProduct> CREATOR = new Parcelable.Creator<LmProduct>() {
		@Override
		public LmProduct createFromParcel(Parcel source) {
			return new LmProduct(source);
		}

		@Override
		public LmProduct[] newArray(int size) {
			return new LmProduct[size];
		}
	};
}
