/*
 * Serializable product detail model holding pricing strings, an image album array, share data,
 * selectable attributes, comments with nested replies, and a parameter list. Each Attribute group
 * holds Attr_Value options, and these extend TagItem, so attr_value_name serves as both the tag
 * title and the toString text. Each Attribute records its chosen option in selectIndex, which
 * starts at -1, outside any valid index into attr_value. Each comment carries its own list of
 * commentss replies.
 */
package com.pellavia.mfshop.http.entity;

import com.google.gson.annotations.SerializedName;
import com.pellavia.mfshop.adapter.TagItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String goods_id;
	public String goods_name;
	public String goods_sn;
	public String shop_price;
	public String total_price;
	public String coupon_price;//优惠价
	public String sales;
	public String[] album;
	public List<Attribute> attribute = new ArrayList<Attribute>();
	public String content;
	public String shareTitle;// 分享
	public String shareContent;
	public String shareIcon;
	public String shareUrl;
	public String infoattrweb;
	public String infourl;
	public String is_shipping;
	public String is_real;

	public int is_attention = 0;		//关注

	public List<comment> comment = new ArrayList<comment>();
	/**
	 * param has no initializer, so it stays null unless assigned, unlike attribute and comment,
	 * which start as empty lists.
	 */
	public List<Params> param;

	public static class Attribute implements Serializable {
		private static final long serialVersionUID = 1L;

		public String attr_id;
		public String attr_name;
		public List<Attr_Value> attr_value = new ArrayList<Attr_Value>();
		public int selectIndex=-1;
	}

	public static class Attr_Value extends TagItem implements Serializable {
		private static final long serialVersionUID = 1L;

		public String attr_value_id;
		public String attr_value_name;
		public String attr_value_price;
		/**
		 * Gson maps the JSON key "default", which is a Java keyword, onto def; if the key is
		 * absent, def keeps "0".
		 */
		@SerializedName("default")
		public String def = "0";

		@Override
		public String getTitle() {
			return attr_value_name;
		}

		/**
		 * toString also returns the name, so any string view of an option shows that name.
		 */
		@Override
		public String toString() {
			return attr_value_name;
		}
	}

	public static class comment implements Serializable{
		private static final long serialVersionUID = 1L;

		public String headimg;
		public String user_name;
		public String comment_id;
		public long comment_time;
		public String comment_content;
		public int  comment_rank = 0;
		public String comment_replynum;
		public List<commentss> commentss = new ArrayList<commentss>();
	}
	public static class commentss implements Serializable{
		private static final long serialVersionUID = 1L;

		public String user_name;
		public long add_time;
		public String content;
	}
	/**
	 * Params, unlike the other nested types here, is non-static, so each instance is bound to an
	 * enclosing GoodsDetailsEntity.
	 */
	public class Params implements Serializable{
		private static final long serialVersionUID = 1L;
		public String attr_name_id;
		public String attr_name;
		public String attr_value_id;
		public String attr_value;
	}
}
