package com.pellavia.mfshop.api;

import com.gutils.retrofit2.WrapperRspEntity;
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
import com.pellavia.mfshop.http.entity.RecordEntity;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.http.entity.RefundInfoEntity;
import com.pellavia.mfshop.http.entity.RefundListEntity;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.http.entity.UserInfoEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Function:接口数据定义类.
 */
public interface ShopApi {
    /**
     * 主url
     */
    String MAIN_URL = "http://shop.example/shopapi/index.php/goods_index";
    /**
     * 平台简介
     */
    String ABOUT_URL = "http://shop.example/shopapi/index.php/user/guanyu";

    /**
     * 同步请求用户登录接口
     *
     * @param user      用户名
     * @param passwd    密码
     * @return          Wrapper的Call
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<WrapperRspEntity<LoginEntity>> login(@Field("user") String user,
                                              @Field("passwd") String passwd);

    /**
     * 请求用户登录接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<WrapperRspEntity<LoginEntity>> login(@FieldMap Map<String, String> params);

    /**
     * 请求用户第三方登录接口
     *
     * @param params    参数
     * @return          WrapperRspEntity<LoginEntity>
     */
    @FormUrlEncoded
    @POST("user/ThirdPartyLogin")
    Call<WrapperRspEntity<LoginEntity>> thirdPartyLoginSysn(@FieldMap Map<String, String> params);

    /**
     * 请求用户第三方登录接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/ThirdPartyLogin")
    Observable<WrapperRspEntity<LoginEntity>> thirdPartyLogin(@FieldMap Map<String, String> params);

    /**
     * 请求用户注册接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<WrapperRspEntity<LoginEntity>> register(@FieldMap Map<String, String> params);

    /**
     * 获取修改密码检验码 接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/modifycheck")
    Observable<WrapperRspEntity<CodeEntity>> getUpdataPwdCode(@FieldMap Map<String, String> params);

    /**
     * 获取验证码接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/checkcode")
    Observable<WrapperRspEntity<CodeEntity>> getCode(@FieldMap Map<String, String> params);

    /**
     * 修改密码接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/modifypasswd")
    Observable<WrapperRspEntity> updataPwd(@FieldMap Map<String, String> params);

    /**
     * 用户反馈接口
     *
     * @param requestBody   请求体
     * @return              Wrapper的Observable
     */
    @POST("user/feedback")
    Observable<WrapperRspEntity> feedback(@Body RequestBody requestBody);

    /**
     * 修改个人资料
     *
     * @param requestBody   请求体
     * @return              Wrapper的Observable
     */
    @POST("user/modifyUser")
    Observable<WrapperRspEntity> modifyUser(@Body RequestBody requestBody);


    /**
     * 用户个人信息接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("user/userinfo")
    Observable<WrapperRspEntity<List<UserInfoEntity>>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取首页分类小标题 接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("first/index")
    Observable<WrapperRspEntity<FilterInfoEntity>> getFilterInfoEntitys(@FieldMap Map<String, String> params);

    /**
     * 获取首页分类数据 接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("first/index")
    Observable<WrapperRspEntity<GoodsInfoListEntity>> getCategoryFilter(@FieldMap Map<String, String> params);

    /**
     * 获取分类数据列表 接口
     *
     * @param params    参数
     * @return          Wrapper的Observable
     */
    @FormUrlEncoded
    @POST("first/classify")
    Observable<WrapperRspEntity<CategoryEntity>> getCategoryInfo(@FieldMap Map<String, String> params);

    /**
     * 获取收货地址列表
     *
     * @param params 参数
     * @return Observable<WrapperRspEntity < List < AddressEntity>>>
     */
    @FormUrlEncoded
    @POST("goods/addresslist")
    Observable<WrapperRspEntity<List<AddressEntity>>> getAddressList(@FieldMap Map<String, String> params);

    /**
     * 获取收货地址详情接口
     *
     * @param params 参数
     * @return Observable<WrapperRspEntity < AddressDetailsEntity>>
     */
    @FormUrlEncoded
    @POST("goods/addrdetail")
    Observable<WrapperRspEntity<AddressDetailsEntity>> getAddressDetail(@FieldMap Map<String, String> params);

    /**
     * 编辑/增加收货地址信息接口
     *
     * @param params 参数
     * @return Observable<Wrapper>
     */
    @FormUrlEncoded
    @POST("goods/address")
    Observable<WrapperRspEntity> addAddress(@FieldMap Map<String, String> params);

    /**
     * 删除地址接口
     *
     * @param params 参数
     * @return Observable<Wrapper>
     */
    @FormUrlEncoded
    @POST("goods/deladdress")
    Observable<WrapperRspEntity> deladdress(@FieldMap Map<String, String> params);

    /**
     * 设置默认地址接口
     *
     * @param params 参数
     * @return Observable<Wrapper>
     */
    @FormUrlEncoded
    @POST("goods/addrdefault")
    Observable<WrapperRspEntity> addrdefault(@FieldMap Map<String, String> params);

    /**
     * 获取货品具体信息接口
     *
     * @param params 参数
     * @return GoodsDetailsEntity
     */
    @FormUrlEncoded
    @POST("goods/goodsInfo")
    Observable<WrapperRspEntity<GoodsDetailsEntity>> getGoodsDetails(@FieldMap Map<String, String> params);

    /**
     * 评论列表
     *
     * @param params 参数
     * @return WrapperRspEntity<List < CommentEntity>>
     */
    @FormUrlEncoded
    @POST("dynamic/commentss")
    Observable<WrapperRspEntity<List<CommentEntity>>> getCommentss(@FieldMap Map<String, String> params);

    /**
     * 用户评论列表
     *
     * @param params 参数
     * @return WrapperRspEntity<List < CommentEntity>>
     */
    @FormUrlEncoded
    @POST("dynamic/comments")
    Observable<WrapperRspEntity<List<CommentEntity>>> getComments(@FieldMap Map<String, String> params);

    /**
     * 增加评论
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("dynamic/addcomments")
    Observable<WrapperRspEntity>  addComments(@FieldMap Map<String, String> params);

    /**
     * 评论点赞
     *
     * @param params 评论id
     */
    @FormUrlEncoded
    @POST("dynamic/commentslove")
    Observable<WrapperRspEntity> commentsLove(@FieldMap Map<String, String> params);

    /**
     * 用户商品评论
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("user/addcomment")
    Observable<WrapperRspEntity> addEvaluate(@FieldMap Map<String, String> params);

    /**
     * 请求发现详情界面数据接口
     */
    @FormUrlEncoded
    @POST("dynamic/details")
    Observable<WrapperRspEntity<FindEntiity>> findDetails(@FieldMap Map<String, String> params);

    /**
     * 用户点赞
     *
     * @param params 评论id
     */
    @FormUrlEncoded
    @POST("dynamic/love")
    Observable<WrapperRspEntity> addLove(@FieldMap Map<String, String> params);

    /**
     * 购物车接口
     *
     * @param params 参数
     * @return List<ShopCartEntity>
     */
    @FormUrlEncoded
    @POST("goods/cartlist")
    Observable<WrapperRspEntity<List<ShopCartEntity>>> getCartList(@FieldMap Map<String, String> params);

    /**
     * 加入购物车接口
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("goods/addcart")
    Observable<WrapperRspEntity> addCart(@FieldMap Map<String, String> params);

    /**
     * 删除购物车商品接口
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("goods/delcart")
    Observable<WrapperRspEntity> deleteCartGoods(@FieldMap Map<String, String> params);

    /**
     * 获取关注接口
     *
     * @param params 参数
     * @return List<ShopCartEntity>
     */
    @FormUrlEncoded
    @POST("goods/collectlist")
    Observable<WrapperRspEntity<List<ShopCartEntity>>> getCollectList(@FieldMap Map<String, String> params);

    /**
     * 关注接口
     *
     * @param params 参数
     * @return Wrapper
     */
    @FormUrlEncoded
    @POST("goods/collect")
    Observable<WrapperRspEntity> addCollect(@FieldMap Map<String, String> params);

    /**
     * 关注接口
     *
     * @param params 参数
     * @return Wrapper
     */
    @FormUrlEncoded
    @POST("goods/collect")
    Observable<WrapperRspEntity> addFollows(@FieldMap Map<String, String> params);

    /**
     * 取消关注接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("goods/qcollect")
    Observable<WrapperRspEntity> cancelCollect(@FieldMap Map<String, String> params);

    /**
     * 检测订单接口
     *
     * @param params 参数
     * @return CreateOrderEntity
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<WrapperRspEntity<CreateOrderEntity>> getOrderInfos(@FieldMap Map<String, String> params);

    /**
     * 提交订单
     *
     * @param params 请求参数
     * @return SubmitOrderEntity
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<WrapperRspEntity<SubmitOrderEntity>> submitOrder(@FieldMap Map<String, String> params);

    /**
     * 修改购物车商品信息接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("goods/charnum")
    Observable<WrapperRspEntity> updateCartGoodNum(@FieldMap Map<String, String> params);

    /**
     * 我的订单接口
     *
     * @param params 参数
     * @return List<OrderDetailsEntity>
     */
    @FormUrlEncoded
    @POST("order/lorder")
    Observable<WrapperRspEntity<List<OrderDetailsEntity>>> getOrderDetails(@FieldMap Map<String, String> params);

    /**
     * 删除订单接口
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("order/deleteorder")
    Observable<WrapperRspEntity> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * 我的订单接口
     *
     * @param params 参数
     * @return List<OrderEntity>
     */
    @FormUrlEncoded
    @POST("{model}/{action}")
    Observable<WrapperRspEntity<List<OrderEntity>>> getOrders(@Path("action") String action, @Path("model") String model, @FieldMap Map<String, String> params);

    /**
     * 确认收货接口
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("order/received")
    Observable<WrapperRspEntity> okOrder(@FieldMap Map<String, String> params);

    /**
     * 取消订单接口
     *
     * @param params 参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("order/qorder")
    Observable<WrapperRspEntity> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 获取配送方式接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("order/delivery")
    Observable<WrapperRspEntity<List<DistributionEntity>>> getDeliverys(@FieldMap Map<String, String> params);

    /**
     * 退货接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("order/back_goods")
    Observable<WrapperRspEntity> cancelGoods(@FieldMap Map<String, String> params);

    /**
     * 重新购物车接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("order/recart")
    Observable<WrapperRspEntity> cancelCart(@FieldMap Map<String, String> params);

    /**
     * 退款信息接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("user/warranty")
    Observable<WrapperRspEntity<RefundInfoEntity>> getRefundInfo(@FieldMap Map<String, String> params);

    /**
     * 查询物流接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("order/LogisticsQuery")
    Observable<WrapperRspEntity<LogisticsEntity>> logisticsQuery(@FieldMap Map<String, String> params);

    /**
     * 账户记录
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("user/account_log")
    Observable<WrapperRspEntity<List<RecordEntity>>> getRecords(@FieldMap Map<String, String> params);

    /**
     * 账户充值
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("user/pingpay")
    Observable<String> userRecharge(@FieldMap Map<String, String> params);

    /**
     * 账户提现
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("user/refund")
    Observable<WrapperRspEntity> userWithdrawals(@FieldMap Map<String, String> params);

    /**
     * 获取地区信息接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("order/{action}")
    Observable<WrapperRspEntity<List<AreaEntity>>> getArea(@Path("action") String action, @FieldMap Map<String, String> params);

    /**
     * 发表动态
     */
    @POST("dynamic/caretdynamic")
    Observable<WrapperRspEntity> addFind(@Body RequestBody requestBody);

    /**
     * 获取动态列表
     */
    @FormUrlEncoded
    @POST("dynamic/showdy")
    Observable<WrapperRspEntity<List<FindEntiity>>> getFindList(@FieldMap Map<String, String> params);

    /**
     * 申请售后接口
     */
    @POST("user/addwarranty")
    Observable<WrapperRspEntity> addwarranty(@Body RequestBody requestBody);

    /**
     * 获取红包列表
     */
    @FormUrlEncoded
    @POST("{model}/bouns")
    Observable<WrapperRspEntity<List<BounsEntity>>> getBouns(@Path("model") String model, @FieldMap Map<String, String> params);

    /**
     * 获取消息/通知列表
     */
    @GET("article/article_list")
    Observable<WrapperRspEntity<List<MessageEntity>>> getMessages(@QueryMap Map<String, String> params);

    /**
     * 获取热词接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("first/keywords")
    Observable<WrapperRspEntity<List<String>>> getHotSerchStrs(@FieldMap Map<String, String> params);

    /**
     * 根据搜索内容获取相关词接口
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("first/relatedwords")
    Observable<WrapperRspEntity<List<String>>> getSerchStrs(@FieldMap Map<String, String> params);

    /**
     * 购物车数量
     *
     * @param params 请求参数
     * @return WrapperRspEntity<CartNumberEntity>
     */
    @FormUrlEncoded
    @POST("goods/cartnum")
    Observable<WrapperRspEntity<CartNumberEntity>> getCartNum(@FieldMap Map<String, String> params);

    /**
     * 用户余额支付
     * @param params 请求参数
     * @return WrapperRspEntity
     */
    @FormUrlEncoded
    @POST("order/balancePay")
    Observable<WrapperRspEntity> balancePay(@FieldMap Map<String, String> params);

    /**
     * 请求版本更新数据
     * @param params 请求参数
     * @return WrapperRspEntity
     */
    @GET("first/version")
    Observable<WrapperRspEntity<UpdataEntity>> versionUpdata(@QueryMap Map<String, String> params);

    /**
     * 请求kdniao物流数据
     * @param params 请求参数
     * @return String
     */
    @FormUrlEncoded
    @POST
    Observable<String> getKdniaoList( @Url String url,@HeaderMap Map<String, String> headers,@FieldMap Map<String, String> params);


    /**
     * 添加留言
     */
    @FormUrlEncoded
    @POST("user/add_back_message")
    Observable<WrapperRspEntity> add_back_message(@FieldMap Map<String, String> params);
    /**
     * 文件下载
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
    /*
    支付
     */
    @FormUrlEncoded
    @POST("order/pingpay")
    Observable<String> pay(@FieldMap Map<String, String> params);
    /**
     * 取消退款接口
     *
     * @param params 参数
     */
@FormUrlEncoded
    @POST("user/cancelrefund")
    Observable<WrapperRspEntity> cancelrefund(@FieldMap Map<String, String> params);
    /*
    查看退款详情信息
     */
    @FormUrlEncoded
    @POST("user/Detailsrefund")
    Observable<WrapperRspEntity<RefundDetailsEntity>> detailsrefund(@FieldMap Map<String, String> params);
    /*
    获取退款记录
     */
    @FormUrlEncoded
    @POST("user/refunds")
    Observable<WrapperRspEntity<List<RefundListEntity>>> getRefundList(@FieldMap Map<String, String> params);
}
