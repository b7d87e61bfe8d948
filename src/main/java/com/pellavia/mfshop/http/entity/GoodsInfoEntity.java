package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

/**
 * 商品简介
 */
public class GoodsInfoEntity implements Serializable {

	/**
	 * A fixed non-default id; changing it stops earlier serialized copies from deserializing.
	 */
	private static final long serialVersionUID = 6663027658383382341L;

	public String goods_id;// 商品id
	public String image;// 商品图片
	public String title;// 标题
	public String is_promotion;// 是否有活动
	public String price;// 零售价
	public String good;// 好评率
	public String pro_price;// 现价
	public String interge;// 返回积分
	public String sell_num;//月销量
	public String goods_number;//库存
}
