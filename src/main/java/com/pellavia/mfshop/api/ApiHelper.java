/*
 * Builds the request for each shop endpoint and hands it to the Retrofit ShopApi interface,
 * returning an RxJava Observable that the caller subscribes to. Most methods start from a
 * parameter map that getToken gets from TokenUtils for a module/action pair. They add the
 * endpoint's fields, attach the logged-in user's key from getkey when there is one, and pass the
 * map to the matching ShopApi method from getService. The four upload methods build a multipart
 * body instead and compute api_token themselves. Three calls build their own Retrofit instance
 * with FactoryType.OBJECT and return plain strings. At the end, small helpers split prices,
 * convert between sex codes and labels, and unwrap response data.
 */
package com.pellavia.mfshop.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.constant.KdniaoConstant;
import com.pellavia.mfshop.http.MyRetrofitHelper;
import com.pellavia.mfshop.http.entity.AddressDetailsEntity;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.http.entity.CartNumberEntity;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.http.entity.CodeEntity;
import com.pellavia.mfshop.http.entity.CommentEntity;
import com.pellavia.mfshop.http.entity.CreateOrderEntity;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.http.entity.GoodsInfoListEntity;
import com.pellavia.mfshop.http.entity.LoginEntity;
import com.pellavia.mfshop.http.entity.LogisticsEntity;
import com.pellavia.mfshop.http.entity.MessageEntity;
import com.pellavia.mfshop.http.entity.OrderDetailsEntity;
import com.pellavia.mfshop.http.entity.OrderEntity;
import com.pellavia.mfshop.http.entity.OrderInfoEntity;
import com.pellavia.mfshop.http.entity.RecordEntity;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.http.entity.RefundInfoEntity;
import com.pellavia.mfshop.http.entity.RefundListEntity;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.utils.TokenUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Api的请求参数辅助类
 */
public class ApiHelper {
	/**
	 * Root address that every Retrofit instance in this class is built on, both the Gson-backed
	 * one from getService and the ones created with FactoryType.OBJECT.
	 */
	public static final String BASE_HOST = "https://shop.example/shopapi/index.php/";
	public static final String IMG_HOST = "https://shop.example/";
	public static final String SEARCH_TYPE = "search";

	/**
	 * Gson skips final, transient and static fields here. Passing this list replaces Gson's
	 * default exclusion of transient and static, so final is added rather than swapped in, and a
	 * final field on an entity is neither sent nor filled. A new builder and Gson are created on
	 * every call before MyRetrofitHelper makes the ShopApi proxy.
	 */
	public static ShopApi getService() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL
				, Modifier.TRANSIENT, Modifier.STATIC);
		Gson gson = gsonBuilder.create();
		return MyRetrofitHelper.init(BASE_HOST, gson).create(ShopApi.class);
	}

	/**
	 * 获取热门搜索词汇列表
	 */
	public static Observable<WrapperRspEntity<List<String>>> getHotSearchTexts() {
		// The first/keywords token map gets no user key, so hot searches are requested the same
		// way whether or not anyone is logged in.
		Map<String, String> params = getToken("first", "keywords");
		return getService().getHotSerchStrs(params);
	}
    /**
	 * 获取相关词语
	 */
	public static Observable<WrapperRspEntity<List<String>>> getSearchTexts(String name) {
		Map<String, String> params = getToken("first", "relatedwords");
		params.put("keyword", name);
		return getService().getSerchStrs(params);
	}
	/**
	 * 获取商品列表
	 */
	public static Observable<WrapperRspEntity<GoodsInfoListEntity>> getCategoryFilter(
			String type,
			String index,
			@NonNull String tv_name,
			String id, String parent_id, String order,
			Map<String, String> filtrate) {
		// type, page and keyword are always sent. cat_id, c and order are added only when
		// non-empty, so a null or "" argument leaves that field out of the request entirely.
		Map<String, String> params = getToken("first", "index");
		params.put("type",type);
		params.put("page", index);
		params.put("keyword", tv_name);
		if(!TextUtils.isEmpty(id)){
			params.put("cat_id", id);
		}
		if (!TextUtils.isEmpty(parent_id)) {
			params.put("c", parent_id);
		}
		if (!TextUtils.isEmpty(order)) {
			params.put("order", order);
		}
		if(null != filtrate && !filtrate.isEmpty()){
			// The whole filter map becomes one JSON string made by a default Gson, not the
			// customised one from getService. For example, {"color":"red"} travels as the single
			// filtrate parameter rather than as separate fields. A null or empty map sends
			// nothing.
			params.put("filtrate", new Gson().toJson(filtrate));
		}
		return getService().getCategoryFilter(params);
	}
	
	/**
	 * 获取筛选数据
	 */
	public static Observable<WrapperRspEntity<FilterInfoEntity>> getFilterInfos(
			String tv_id,
			String tv_name,
			String id) {
		// Uses the same first/index token as the goods list. The fixed type value sets this
		// request apart, and goods_type and classify_id are sent without any emptiness check.
		Map<String, String> params = getToken("first", "index");
		params.put("keyword", tv_name);
		params.put("type", "fitrate");// 固定值类型
		params.put("goods_type", tv_id);
		params.put("classify_id", id);
		return getService().getFilterInfoEntitys(params);
	}

	/**
	 * 获取分类信息
	 */
	public static Observable<WrapperRspEntity<CategoryEntity>> getCategoryByType(int type, @Nullable Integer parentId) {
		Map<String, String> params = getToken("first", "classify");
		// type is sent as its decimal text, so 1 becomes "1".
		params.put("type", type+"");
		// The parent id is sent only when type is 1 and parentId is not null; for any other type a
		// given parentId is ignored.
		if(type == 1 && null != parentId)
			params.put("prent_id", parentId + "");
		return getService().getCategoryInfo(params);
	}
	/**
	 * 获取商品信息
	 */
	public static Observable<WrapperRspEntity<GoodsDetailsEntity>> getGoodsDetails(String goodsId) {
		Map<String, String> params = getToken("goods", "goodsinfo");
		// goodsId + "" turns a null id into the text "null" rather than leaving it out. The key is
		// optional, so the request goes out with or without a login.
		params.put("goods_id", goodsId+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getGoodsDetails(params);
	}

	/**
	 * 添加购物车
	 */
	public static Observable<WrapperRspEntity> addCart(
			@NonNull String num,
			@NonNull String id,
			@NonNull String attrValue) {
		// attrValue must not be null because equals is called on it. An empty string leaves
		// attrvalue_id out, so no attribute id is sent.
		Map<String, String> params = getToken("goods", "addcart");
		params.put("goods_id", id + "");
		params.put("num", num);
		if(!attrValue.equals("")){
			params.put("attrvalue_id", attrValue);
		}

		// This pattern repeats through most methods below: getkey returns "" when no login info
		// exists, and the key field is then left out rather than sent empty.
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addCart(params);
	}

	/**
	 * 物流查询的接口
	 */
	public static Observable<WrapperRspEntity<LogisticsEntity>> logisticsQuery(String order_id) {
		Map<String, String> params = getToken("user", "LogisticsQuery");
		params.put("order_id", order_id+"");

		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().logisticsQuery(params);
	}
	
	/**
	 * 获取购物车数量
	 * 
	 */
	public static Observable<WrapperRspEntity<CartNumberEntity>> getCartNum() {
		Map<String, String> params = getToken("goods", "cartnum");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getCartNum(params);
	}
	
	/**
	 * 获取购物车列表
	 */
	public static Observable<WrapperRspEntity<List<ShopCartEntity>>> getCartList() {
		Map<String, String> params = getToken("goods", "cartlist");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getCartList(params);
	}
	
	/**
	 * 收藏
	 * 
	 */
	public static Observable<WrapperRspEntity> addCollect(String goodsId) {
		Map<String, String> params = getToken("goods", "collect");
		params.put("goods_id", goodsId+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addCollect(params);
	}
	
	/**
	 * 取消收藏
	 * 
	 */
	public static Observable<WrapperRspEntity> cancelCollect(String id) {
		Map<String, String> params = getToken("goods", "qcollect");
		params.put("goods_id", id+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().cancelCollect(params);
	}
	
	/**
	 * 收藏列表
	 * 
	 */
	public static Observable<WrapperRspEntity<List<ShopCartEntity>>> getCollectList() {
		Map<String, String> params = getToken("goods", "collectlist");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getCollectList(params);
	}
	
	/**
	 * 用户登录
	 */
	public static Observable<WrapperRspEntity<LoginEntity>> login(String username, String pwd) {
		// Credentials are sent as given, and no key is attached to this request.
		Map<String, String> params = getToken("user", "passwd");
		params.put("user", username);
		params.put("passwd", pwd);
		return getService().login(params);
	}

	/**
	 * 第三方登录
	 */
	public static Observable<WrapperRspEntity<LoginEntity>> thirdPartyLogin(
			String uid,
			String nickname,
			String gender,
			String iconurl,
			String loginType) {
		// Map building is delegated to getThirdPartyLoginMap, so the same parameters can be
		// obtained without sending the request.
		Map<String, String> params = getThirdPartyLoginMap(uid, nickname, gender, iconurl, loginType);
		return getService().thirdPartyLogin(params);
	}

	/**
	 * uid and type are always present and become the text "null" when null. nickname, gender and
	 * iconurl are added only when non-empty. The map is returned to the caller rather than sent.
	 */
	public static Map<String, String> getThirdPartyLoginMap(String uid, String nickname,
															String gender, String iconurl, String type) {
		Map<String, String> params = getToken("user", "ThirdPartyLogin");
		params.put("uid", uid + "");
		params.put("type", type + "");
		if (!TextUtils.isEmpty(nickname)){
			params.put("nickname", nickname + "");
		}
		if (!TextUtils.isEmpty(gender)){
			params.put("gender", gender + "");
		}
		if (!TextUtils.isEmpty(iconurl)){
			params.put("iconurl", iconurl + "");
		}
		return  params;
	}
	/**
	 * 获取用户信息
	 */
	public static Observable<WrapperRspEntity<List<UserInfoEntity>>> getUserinfo() {
		Map<String, String> params = getToken("user", "infomation");
		// Unlike the other keyed calls, key is put here unconditionally, so with no login info it
		// is sent as an empty string.
		String key = getkey();
		params.put("key", key);
		return getService().getUserInfo(params);
	}
	
	/**
	 * 用户注册
	 */
	public static Observable<WrapperRspEntity<LoginEntity>> register(String name, String phone, String pwd) {
		// Registration attaches no key; mobile, username and passwd are put as given.
		Map<String, String> params = getToken("user", "register");
		params.put("mobile", phone);
		params.put("username", name);
		params.put("passwd", pwd);
		return getService().register(params);
	}
	
	/**
	 * 修改用户信息，修改用户头像
	 */
	public static Observable<WrapperRspEntity> modifyUser(UserInfoEntity info) {
		// A multipart body cannot carry the token map, so api_token is computed directly from
		// TokenUtils for goods/modifyUser and becomes the first form part.
		String api_token = TokenUtils.getMD5OfToken("goods", "modifyUser");
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("api_token", api_token);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			builder.addFormDataPart("key", key);
		}
		// sex is concatenated to text, so 2 becomes "2"; getSexString and getSexCode hold the
		// 0/1/2 mapping.
		builder.addFormDataPart("sex", info.sex +"");
		builder.addFormDataPart("birthday", info.birthday);
		builder.addFormDataPart("nickname",info.nick_name);
		if (null != info.ImageFile) {
			builder.addFormDataPart("image", info.ImageFile.getName(),
					RequestBody.create(MediaType.parse("image/*"), info.ImageFile));
		}
		RequestBody requestBody = builder.build();
		return getService().modifyUser(requestBody);
	}
	
	/**
	 * 更新购物车商品数量
	 * 
	 */
	public static Observable<WrapperRspEntity> updateCartGoodNum(String rec_id, int num) {
		Map<String, String> params = getToken("goods", "charnum");
		params.put("rec_id", rec_id);
		// num is converted with String.valueOf, so 3 becomes "3". No range check is made here, so
		// zero or negative counts are sent unchanged.
		params.put("num", String.valueOf(num));
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().updateCartGoodNum(params);
	}
	
	/**
	 * 删除购物车商品
	 * 
	 */
	public static Observable<WrapperRspEntity> deleteCartGoods(String rec_id) {
		Map<String, String> params = getToken("goods", "delcart");
		params.put("rec_id", rec_id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().deleteCartGoods(params);
	}
	
	/**
	 * 获取地址列表
	 * 
	 */
	public static Observable<WrapperRspEntity<List<AddressEntity>>> getAddressList() {
		Map<String, String> params = getToken("goods", "addresslist");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getAddressList(params);
	}
	
	/**
	 * 添加关注
	 * 
	 */
	public static Observable<WrapperRspEntity> addFollows(String goods_id) {
		// Builds the same goods/collect parameters as addCollect but sends them through the
		// ShopApi addFollows method.
		Map<String, String> params = getToken("goods", "collect");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		params.put("goods_id", goods_id);
		return getService().addFollows(params);
	}
	
	/**
	 * 获取地区数据信息
	 * 
	 */
	public static Observable<WrapperRspEntity<List<AreaEntity>>> getArea(String type, String region_id) {
		// type is used twice: as the token action and as the first argument of ShopApi.getArea.
		// The token is therefore always computed for the same value the call is made with.
		Map<String, String> params = getToken("order", type);
		params.put("region_id", region_id);
		return getService().getArea(type, params);
	}
	
	/**
	 * 添加地址
	 * 
	 */
	public static Observable<WrapperRspEntity> addAddress(String name, List<AreaEntity> infos, String address, String phone, String address_id) {
		Map<String, String> params = getToken("goods", "address");
		params.put("username", name);
		params.put("telnumber", phone);
		params.put("address_id", address_id);
		params.put("address_p", address);
		
		// The list is read by position: index 0 gives province, 1 city and 2 district, each from
		// that entry's region_id. Entries past the third are ignored, and a shorter list leaves
		// the later fields out, so a two-item list sends only province and city. A null list
		// throws NullPointerException at isEmpty.
		if (!infos.isEmpty()) {
			for (int i = 0; i < infos.size(); i++) {
				if (i==0) {
					String province = infos.get(i).region_id;
					params.put("province", province);
				}else if (i==1) {
					String city = infos.get(i).region_id;
					params.put("city", city);
				}else if (i==2) {
					String district = infos.get(i).region_id;
					params.put("district", district);
				}
			}
		}
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addAddress(params);
	}
	
	/**
	 * 默认地址
	 * 
	 */
	public static Observable<WrapperRspEntity> addrdefault(String id) {
		Map<String, String> params = getToken("goods", "addrdefault");
		params.put("address_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addrdefault(params);
	}
	
	/**
	 * 删除地址
	 * 
	 */
	public static Observable<WrapperRspEntity> deladdress(String id) {
		Map<String, String> params = getToken("goods", "deladdress");
		params.put("address_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().deladdress(params);
	}
	
	/**
	 * 获取地址详情
	 * 
	 */
	public static Observable<WrapperRspEntity<AddressDetailsEntity>> getAddreeDetail(String id) {
		Map<String, String> params = getToken("goods", "addrdetail");
		params.put("address_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getAddressDetail(params);
	}
	
	/**
	 * 获取支付订单信息
	 * 
	 */
	public static Observable<WrapperRspEntity<CreateOrderEntity>> getOrderInfos(
			String goods_id, String attr_id,
			String bonus_id,
			String address_id) {
		// All four ids are put as given, with no emptiness check, unlike the optional fields
		// elsewhere in this class.
		Map<String, String> params = getToken("order", "confirm");
		params.put("goods_id", goods_id);
		params.put("bonus_id", bonus_id);
		params.put("address_id", address_id);
		params.put("attr_id", attr_id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getOrderInfos(params);
	}
	
	/**
	 * 获取配送方式
	 *
	 */
	public static Observable<WrapperRspEntity<List<DistributionEntity>>> getDeliverys() {
		Map<String, String> params = getToken("order", "delivery");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getDeliverys(params);
	}
	
	/**
	 * 获取红包列表
	 * 
	 */
	public static Observable<WrapperRspEntity<List<BounsEntity>>> getBouns(boolean isMy, String prive) {
		// The token is always computed for order/bouns, while isMy picks the first argument to
		// ShopApi.getBouns: true gives "goods", false gives "order". money is sent only when prive
		// is non-empty.
		Map<String, String> params = getToken("order", "bouns");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		if (!TextUtils.isEmpty(prive)) {
			params.put("money", prive);
		}
		String type = isMy ? "goods" : "order";
		return getService().getBouns(type, params);
	}
	
	/**
	 * 提交订单
	 * 
	 */
	public static Observable<WrapperRspEntity<SubmitOrderEntity>> submitOrder(OrderInfoEntity info) {
		// Each field of info is copied one to one onto a form key, with no filtering, so info must
		// not be null.
		Map<String, String> params = getToken("order", "create");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		params.put("goods_id", info.goods_id);// 商品Id
		params.put("address_id", info.address_id);// 收货地址ID
		params.put("amount", info.amount);// 订单总的金额
		params.put("money_paid", info.money_paid);// 实付金额
		params.put("shipping_fee", info.shipping_fee);// 配送费
		params.put("expressage_id", info.expressage_id);// 快递方式
		params.put("redpacket", info.redpacket);// 是否有红包
		params.put("bonus_id", info.bonus_id);// 我的红包的Id
		params.put("bonus_type_id", info.bonus_type_id);// 系统红包的Id
		params.put("message", info.message);// 订单留言
		params.put("integral", info.integral);// 积分
		params.put("goods_attr_id", info.goods_attr_id);// 商品属性值
		params.put("type", info.type);
		return getService().submitOrder(params);
	}
	
	/**
	 * 获取订单列表
	 * 
	 */
	public static Observable<WrapperRspEntity<List<OrderEntity>>> getOrders(int type) {
		// Maps the type number to a model/action pair: 1 to 4 use model order with the actions
		// below, and 5 uses user/order. Any other value leaves both null, and the nulls are passed
		// unchanged to getToken and the service call.
		String action = null;
		String model = null;
		switch (type) {
		case 1:
			model = "order";
			action = "obligation";
			break;
		case 2:
			model = "order";
			action = "send_goods";
			break;
		case 3:
			model = "order";
			action = "reciv_goods";
			break;
		case 4:
			model = "order";
			action = "order_sucess";
			break;
		case 5:
			model = "user";
			action = "order";
			break;
		default:
			break;
		}
		Map<String, String> params = getToken(model, action);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		// The service method takes action before model, the reverse of getToken's argument order.
		return getService().getOrders(action, model, params);
	}
	
	/**
	 * 取消订单
	 * 
	 */
	public static Observable<WrapperRspEntity> cancelOrder(String id) {
		Map<String, String> params = getToken("order", "qorder");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().cancelOrder(params);
	}
	
	/**
	 * 删除订单
	 *
	 */
	public static Observable<WrapperRspEntity> deleteOrder(String id) {
		Map<String, String> params = getToken("order", "deleteorder");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().deleteOrder(params);
	}
	
	/**
	 * 取消退款
	 * 
	 */
	public static Observable<WrapperRspEntity> cancelrefund(String id) {
		Map<String, String> params = getToken("user", "cancelrefund");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().cancelrefund(params);
	}
	
	/**
	 * 添加退货快递信息以及留言
	 * 
	 */
	public static Observable<WrapperRspEntity> add_back_message(
			String id, String show, String Courier, String number) {
		// back_id is always sent. message, Courier and number are each added only when non-empty,
		// so only the filled-in fields reach the server.
		Map<String, String> params = getToken("user", "add_back_message");
		params.put("back_id", id+"");
		if (!TextUtils.isEmpty(show)){
			params.put("message", show+"");
		}
		if (!TextUtils.isEmpty(Courier)){
			params.put("Courier", Courier+"");
		}
		if (!TextUtils.isEmpty(number)){
			params.put("number", number+"");
		}
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().add_back_message(params);
	}
	
	/**
	 * 确认订单
	 * 
	 */
	public static Observable<WrapperRspEntity> okOrder(String id) {
		Map<String, String> params = getToken("order", "received");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().okOrder(params);
	}
	
	/**
	 * 退货
	 * 
	 */
	public static Observable<WrapperRspEntity> cancelGoods(String id) {
		Map<String, String> params = getToken("order", "back_goods");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().cancelGoods(params);
	}
	
	/**
	 * 重新将该订单中的商品添加到购物车中
	 *
	 */
	public static Observable<WrapperRspEntity> cancelCart(String id) {
		Map<String, String> params = getToken("order", "recart");
		params.put("order_id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().cancelCart(params);
	}
	
	/**
	 * 余额支付
	 * 
	 */
	public static Observable<WrapperRspEntity> balancePay(
			String order_sn,
			String order_id,
			String prive) {
		// All three values use + "", so a null becomes the text "null". amount is whatever string
		// the caller passes; no number formatting is applied.
		Map<String, String> params = getToken("order", "balancePay");
		params.put("order_id", order_id+"");
		params.put("order_sn", order_sn+"");
		params.put("amount", prive+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().balancePay(params);
	}
	
	/**
	 * 退货退款 通过订单号
	 * 
	 */
	public static Observable<WrapperRspEntity<RefundDetailsEntity>> detailsrefund(
			String order_sn,
			String order_id) {
		Map<String, String> params = getToken("user", "Detailsrefund");
		params.put("order_sn", order_sn+"");
		params.put("order_id", order_id+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().detailsrefund(params);
	}
	
	/**
	 * 发现页面的数据接口
	 * 
	 */
	public static Observable<WrapperRspEntity<List<FindEntiity>>> getFindList(int index) {
		// page is the decimal text of index; this method does no paging arithmetic.
		Map<String, String> params = getToken("dynamic", "showdy");
		params.put("page", index+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getFindList(params);
	}
	
	/**
	 * 发现 详情数据
	 * 
	 */
	public static Observable<WrapperRspEntity<FindEntiity>> findDetails(String id) {
		Map<String, String> params = getToken("dynamic", "details");
		params.put("id", id+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().findDetails(params);
	}
	
	/**
	 * ping++ 支付
	 */
	public static Observable<String> pay(
			String bankType,
			String prive,
			String order_sn,
			String order_id) {
		Map<String, String> params = getToken("order", "pingpay");
		params.put("channel", bankType + "");// 支付渠道
		params.put("amount", prive + "");// 支付金额
		params.put("order_sn", order_sn + "");
		params.put("order_id", order_id + "");// 订单号
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		// This Retrofit instance is built with FactoryType.OBJECT instead of getService's Gson and
		// typed Observable<String>, so the caller gets a string response rather than a
		// WrapperRspEntity. userRecharge and getKdniaoList are built the same way.
		return MyRetrofitHelper.init(
				BASE_HOST, MyRetrofitHelper.FactoryType.OBJECT)
				.create(ShopApi.class).pay(params);
	}
	
	/**
	 * 获取快递信息的接口, 查询物流信息
	 */
	public static Observable<String> getKdniaoList(String shipperCode, String num) {
		// params starts as an empty HashMap. If building the query parameters throws, the
		// exception is only printed and the request still goes out with no form fields.
		Map<String, String> params=new HashMap<>();
		try {
			params = KdniaoConstant.getParaneters(shipperCode, num);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The full request address is passed in explicitly, with fixed headers from
		// KdniaoConstant, on the same OBJECT-factory construction as the payment calls.
		return MyRetrofitHelper.init(
				BASE_HOST, MyRetrofitHelper.FactoryType.OBJECT)
				.create(ShopApi.class).getKdniaoList(
				"http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx",
				KdniaoConstant.getHeaders(), params);
	}

	/**
	 * 发布动态的接口
	 */
	public static Observable<WrapperRspEntity> addFind(String content,
													   String title,
													   String[] outfile){
		// Built like modifyUser, with the token computed for dynamic/caretdynamic.
		String api_token = TokenUtils.getMD5OfToken("dynamic", "caretdynamic");
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("api_token", api_token);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			builder.addFormDataPart("key", key);
		}
		builder.addFormDataPart("content", content + "");
		builder.addFormDataPart("title", title + "");
		// Each non-empty path becomes one part named image[], so three paths yield three image[]
		// parts. Null or empty entries are skipped, and a null or empty array sends only the text
		// fields.
		if (null != outfile && outfile.length > 0) {
			for (int i = 0; i < outfile.length; i++) {
				if (!TextUtils.isEmpty(outfile[i])){
					File file = new File(outfile[i]);
					builder.addFormDataPart("image[]", file.getName(),
							RequestBody.create(MediaType.parse("image/*"), file));
				}
			}
		}
		RequestBody requestBody = builder.build();
		return getService().addFind(requestBody);
	}

	/**
	 * 意见反馈
	 */
	public static Observable<WrapperRspEntity> feedback(String msg_content, String msg_title, String[] outfile) {
		String api_token = TokenUtils.getMD5OfToken("user", "feedback");
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("api_token", api_token);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			builder.addFormDataPart("key", key);
		}
		builder.addFormDataPart("msg_content", msg_content+"");
		builder.addFormDataPart("msg_title", msg_title+"");
		if (null != outfile && outfile.length > 0) {
			for (int i = 0; i < outfile.length; i++) {
				if (!TextUtils.isEmpty(outfile[i])){
					File file = new File(outfile[i]);
					// Unlike addFind and addwarranty, the images here repeat the plain field name
					// image.
					builder.addFormDataPart("image", file.getName(),
							RequestBody.create(MediaType.parse("image/*"), file));
				}
			}
		}
		RequestBody requestBody = builder.build();
		return getService().feedback(requestBody);
	}

	/**
	 * 获取注册的验证码
	 */
	public static Observable<WrapperRspEntity<CodeEntity>> getCode(String mobile, String check) {
		// code is sent only when check is non-empty, so the same call works with just the phone or
		// with phone plus code.
		Map<String, String> params = getToken("user", "checkcode");
		params.put("phone", mobile);
		if (!TextUtils.isEmpty(check)){
			params.put("code", check+"");
		}
		return getService().getCode(params);
	}

	/**
	 * 修改密码的时候获取验证码
	 */
	public static Observable<WrapperRspEntity<CodeEntity>> getUpdataPwdCode(String mobile, String check) {
		// Same shape as getCode but for the user/modifycheck action.
		Map<String, String> params = getToken("user", "modifycheck");
		params.put("phone", mobile);
		if (!TextUtils.isEmpty(check)){
			params.put("code", check+"");
		}
		return getService().getUpdataPwdCode(params);
	}

	/**
	 * 修改密码
	 */
	public static Observable<WrapperRspEntity> updataPwd(String mobile, String pwd) {
		Map<String, String> params = getToken("user", "modifypasswd");
		params.put("phone", mobile);
		params.put("new_pwd", pwd);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().updataPwd(params);
	}

	/**
	 * 点赞的接口
	 */
	public static Observable<WrapperRspEntity> addLove(String id, String status) {
		Map<String, String> params = getToken("dynamic", "love");
		params.put("id", id);
		params.put("status", status);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addLove(params);
	}

	/**
	 * 添加评论
	 */
	public static Observable<WrapperRspEntity> addComments(String id, String content, String parent_id) {
		Map<String, String> params = getToken("dynamic", "addcomments");
		params.put("id", id);
		params.put("content", content);
		params.put("parent_id", parent_id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addComments(params);
	}

	/**
	 * 评论点赞
	 */
	public static Observable<WrapperRspEntity> commentsLove(String id, String status) {
		Map<String, String> params = getToken("dynamic", "commentslove");
		params.put("id", id);
		params.put("status", status);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().commentsLove(params);
	}

	/**
	 * 获取账户记录
	 */
	public static Observable<WrapperRspEntity<List<RecordEntity>>> getRecords(int index) {
		Map<String, String> params = getToken("user", "account_log");
		params.put("page", index+"");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getRecords(params);
	}

	/**
	 * 更新升级
	 */
	public static Observable<WrapperRspEntity<UpdataEntity>> versionUpdata() {
		Map<String, String> params = getToken("first", "version");
		// Sends the installed version code from GUtils as text, together with a fixed app_id of
		// "1".
		params.put("version", GUtils.getAppVersionCode() + "");
		params.put("app_id", "1");
		return getService().versionUpdata(params);
	}

	/**
	 * 添加评价
	 */
	public static Observable<WrapperRspEntity> addEvaluate(String order_id,
														   String comment_rank,
														   String goods_id,
														   String content,
														   String hide_username) {
		Map<String, String> params = getToken("user", "addcomment");
		params.put("order_id", order_id); // 订单 id
		params.put("content", content); // 填写的评论内容
		params.put("comment_rank", comment_rank);// 评价等级
		params.put("goods_id", goods_id); // 商品id
		params.put("parent_id", 0 + ""); // 回复的评论 默认为0
		params.put("hide_username", hide_username); // 匿名评价
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().addEvaluate(params);
	}

	/**
	 * 评论列表
	 */
	public static Observable<WrapperRspEntity<List<CommentEntity>>> getComments(String id, String parent_id) {
		Map<String, String> params = getToken("dynamic", "comments");
		params.put("id", id);
		params.put("parent_id", parent_id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getComments(params);
	}
	/**
	 * 获取点赞人信息的接口
	 */
	public static Observable<WrapperRspEntity<List<CommentEntity>>> getCommentss(String id) {
		Map<String, String> params = getToken("dynamic", "commentss");
		params.put("id", id);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getCommentss(params);
	}

	/**
	 * 获取订单详情
	 */
	public static Observable<WrapperRspEntity<List<OrderDetailsEntity>>> getOrderDetails(String order_id) {
		Map<String, String> params = getToken("order", "lorder");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		params.put("order_id", order_id);
		return getService().getOrderDetails(params);
	}

	/**
	 * 账户充值的接口
	 */
	public static Observable<String> userRecharge(String channel, String prive) {
		// Built the same way as pay, with the token for user/pingpay and no order fields.
		Map<String, String> params = getToken("user", "pingpay");
		params.put("channel", channel + ""); // 充值渠道
		params.put("amount", prive + ""); //充值的金额
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return MyRetrofitHelper.init(
				BASE_HOST, MyRetrofitHelper.FactoryType.OBJECT)
				.create(ShopApi.class).userRecharge(params);
	}

	/**
	 * 账户提现的接口
	 */
	public static Observable<WrapperRspEntity> userWithdrawals(String prive, String name, String accounts, String bankName) {
		// Every value is concatenated with "", so a null argument is sent as "null" rather than
		// left out.
		Map<String, String> params = getToken("user", "refund");
		params.put("amount", prive + ""); //提现的金额
		params.put("name", name + ""); // 转账的姓名
		params.put("accounts", accounts + ""); // 提现的账号
		params.put("channel", bankName + ""); // 提现渠道
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().userWithdrawals(params);
	}

	/**
	 * 获取退款退货信息
	 */
	public static Observable<WrapperRspEntity<RefundInfoEntity>> getRefundInfo(String goodsId, String orderId) {
		Map<String, String> params = getToken("user", "warranty");
		// goods_id is optional and left out when empty, while order_id is always sent.
		if (!TextUtils.isEmpty(goodsId)){
			params.put("goods_id", goodsId+ "");
		}
		params.put("order_id", orderId+ "");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getRefundInfo(params);
	}

	/**
	 * 获取退款列表的数据
	 */
	public static Observable<WrapperRspEntity<List< RefundListEntity>>> getRefundList(int index) {
		Map<String, String> params = getToken("user", "refunds");
		params.put("page", index+ "");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getRefundList(params);
	}

	/**
	 * 获取消息
	 */
	public static Observable<WrapperRspEntity<List<MessageEntity>>> getMessages(int index) {
		Map<String, String> params = getToken("article", "article_list");
		params.put("page", index + "");
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			params.put("key", key);
		}
		return getService().getMessages(params);
	}
	
	/**
	 * 提交退款申请
	 *
	 */
	public static Observable<WrapperRspEntity> addwarranty(
			String reason_id,
			String number,
			String desc,
			String address_id,
			String explain,
			String goods_id,
			String order_id,
			String order_sn,
			String[] outfile) {
		// This multipart form mixes parts that are always present (back_type, describe, order_sn,
		// order_id) with optional ones added only when non-empty.
		String api_token = TokenUtils.getMD5OfToken("user", "addwarranty");
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("api_token", api_token);
		String key = getkey();
		if (!TextUtils.isEmpty(key)){
			builder.addFormDataPart("key", key);
		}
		builder.addFormDataPart("back_type", reason_id +"");
		// number is also left out when it equals "0", so a zero quantity sends no number part at
		// all.
		if (!TextUtils.isEmpty(number) && !number.equals("0")) {
			builder.addFormDataPart("number", number+"");
		}

		builder.addFormDataPart("describe", desc+"");
		if (!TextUtils.isEmpty(address_id)){
			builder.addFormDataPart("address_id", address_id+"");
		}
		if (!TextUtils.isEmpty(explain)){
			builder.addFormDataPart("postscript", explain+"");
		}
		builder.addFormDataPart("order_sn", order_sn+"");
		builder.addFormDataPart("order_id", order_id+"");
		if (!TextUtils.isEmpty(goods_id)){
			builder.addFormDataPart("goods_id", goods_id+"");
		}
		// Images become repeated image[] parts, one per non-empty path, as in addFind.
		if (null != outfile && outfile.length > 0) {
			for (int i = 0; i < outfile.length; i++) {
				if (!TextUtils.isEmpty(outfile[i])){
					File file = new File(outfile[i]);
					builder.addFormDataPart("image[]", file.getName(),
							RequestBody.create(MediaType.parse("image/*"), file));
				}
			}
		}
		RequestBody requestBody = builder.build();
		return getService().addwarranty(requestBody);
	}

	/**
	 * 获取key
	 */
	public static String getkey(){
		// Reads the login info from LoginConfig on every call and returns "" when there is none.
		// Callers test the result with TextUtils.isEmpty, which also catches a null key field.
		LoginEntity entity = LoginConfig.getInstance().getLoginInfo();
		return entity == null?"":entity.key;
	}
	/**
	 * 获取用户id
	 */
	public static String getUID(){
		// Same lookup as getkey but returns userid, again "" when no login info exists.
		LoginEntity entity = LoginConfig.getInstance().getLoginInfo();
		return entity == null?"":entity.userid;
	}

	/**
	 * All map-based calls here except getKdniaoList start from this map, and callers add their own
	 * fields to it before sending.
	 */
	private static Map<String, String> getToken(String model, String action){
		return TokenUtils.getDefaultMD5Params(model, action);
	}
	// 拆分价格(元为单位), [0]整数，[1]小数部分
	public static String[] getPrice(String price){
		String[] strings = new String[2];
		if(TextUtils.isEmpty(price)){
			strings[0] = "0";
			strings[1] = ".00";
		}else if (price.contains(".")) {
			strings[0] = price.split("\\.")[0];
			strings[1] = "."+ price.split("\\.")[1];
			if(strings[1].length() == 2){
				strings[1] += "0";
			}
		}else {
			strings[0] = price;
			strings[1] = ".00";
		}
		return strings;
	}

//	【0:男， 1:女， 2:保密】
	public static String getSexString(int sex){
		String sexStr = null;
		switch (sex) {
		case 0:
			sexStr = "男";
			break;
		case 1:
			sexStr = "女";
			break;
		case 2:
			sexStr = "保密";
			break;
		default:
			break;
		}
		return sexStr;
	}
	//	【0:男， 1:女， 2:保密】
	public static int getSexCode(String sexStr){
		int sex = 0;
		switch (sexStr) {
		case "男":
			sex = 0;
			break;
		case "女":
			sex = 1;
			break;
		case "保密":
			sex = 2;
			break;

		default:
			break;
		}
		return sex;
	}

	/**
	 * RxJava function for Observable.map that turns Observable<WrapperRspEntity<T>> into
	 * Observable<T>. Only getData is read, and a null wrapper throws NullPointerException.
	 */
	public static class WrapperRspEntityFunc1<T> implements Func1<WrapperRspEntity<T>, T> {
		@Override
		public T call(WrapperRspEntity<T> result) {
			return result.getData();
		}
	}

}
