/*
 * Declares the backend calls as Retrofit methods that return RxJava 1 Observables, and a request
 * is sent only when one is subscribed. The first group posts to the relative path api/user, which
 * Retrofit resolves against the client's base URL, and each map entry becomes a query parameter.
 * The second group takes an absolute @Url, which replaces the base URL, so the caller builds the
 * whole address and query itself. Every reply is a BaseEntity wrapping typed data, except the
 * replies of s_get_mpoimg (raw bytes) and get_ip (a bare IpModel). Methods with identical
 * signatures differ only by the message_name the caller puts in the query.
 */
package com.draledex.dottreasure.configs;

import com.draledex.dottreasure.base.beans.IpModel;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.ArticleTypeModel;
import com.draledex.dottreasure.beans.CertificateModel;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.CommercialInfo;
import com.draledex.dottreasure.beans.ConsultModel;
import com.draledex.dottreasure.beans.DistributionModel;
import com.draledex.dottreasure.beans.EditGoodsModel;
import com.draledex.dottreasure.beans.IdentityCardBean;
import com.draledex.dottreasure.beans.IdentityCardModel;
import com.draledex.dottreasure.beans.InformationBean;
import com.draledex.dottreasure.beans.InitializeModel;
import com.draledex.dottreasure.beans.JoinGroupModel;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.beans.PlayModel;
import com.draledex.dottreasure.beans.PropertyModel;
import com.draledex.dottreasure.beans.PusherModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.beans.SearchModel;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.beans.UserDetail;
import com.draledex.dottreasure.beans.VersionModel;
import com.draledex.dottreasure.page.mypage.coupon.CouponModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend. User calls go to DEFAULT_URL/api/user with the common request map as query
 * parameters; merchant, room and upload calls take the whole URL (SHOPPROD_URL plus the query
 * string). The operation is named by message_name in the query, so one method may serve several
 * message names. Bodies are JSON objects (CommonTools.generateRequestParams).
 */
public interface Apis {

    /* ------------------ 用户端 ------------------ */

    @POST("api/user")
    Observable<BaseEntity<String>> sendYzm(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * login, u_visit, user_detail and get_business_token all put a MyUserInfo in data. Any of them
     * can parse the others' replies, so picking the right one only matters for readability.
     */
    @POST("api/user")
    Observable<BaseEntity<MyUserInfo>> login(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<MyUserInfo>> u_visit(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<MyUserInfo>> user_detail(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<MyUserInfo>> get_business_token(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * This one uses UserDetail, a separate type from the MyUserInfo of the calls above.
     */
    @POST("api/user")
    Observable<BaseEntity<UserDetail>> u_my_page(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data object is an InitializeModel.
     */
    @POST("api/user")
    Observable<BaseEntity<InitializeModel>> u_homepage_index(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data object is a VersionModel.
     */
    @POST("api/user")
    Observable<BaseEntity<VersionModel>> u_version_check(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is a RecType whose items are UhcListBean.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<UhcListBean>>> u_homepage_commodity_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is a single SearchModel, not a RecType.
     */
    @POST("api/user")
    Observable<BaseEntity<SearchModel>> u_search(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is the same ArticleDetailsModel type that the merchant-side s_commodity_detail
     * returns, so one screen model can hold either.
     */
    @POST("api/user")
    Observable<BaseEntity<ArticleDetailsModel>> u_commodity_detail(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The items are typed as CollectBean, the same as in u_collect_list_new.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<CollectBean>>> u_commodity_recommend_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * u_comment_list, u_commodity_like_list and u_shop_comment_list all produce
     * RecType<CommentModel>, so one list adapter type can display any of them.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<CommentModel>>> u_comment_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * A String in data is read as plain text. For calls typed like this, result_code in the
     * envelope decides success.
     */
    @POST("api/user")
    Observable<BaseEntity<String>> u_comment(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * u_collect and u_cancel_collect have identical signatures, so only the message_name in the
     * map decides which action the server runs.
     */
    @POST("api/user")
    Observable<BaseEntity<String>> u_collect(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_cancel_collect(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<RecType<CollectBean>>> u_collect_list_new(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * This has the same shape as u_commodity_cancel_like below, and the map selects between them.
     */
    @POST("api/user")
    Observable<BaseEntity<String>> u_commodity_like(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_commodity_cancel_like(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<RecType<CommentModel>>> u_commodity_like_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is a ShopDetaModel.
     */
    @POST("api/user")
    Observable<BaseEntity<ShopDetaModel>> u_shop_detail(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<RecType<CommentModel>>> u_shop_comment_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The items are ConsultModel.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<ConsultModel>>> u_shop_consult_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_shop_consult_ask(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_shop_consult_reply(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is a JoinGroupModel. The matching u_quit_group_user returns only a String.
     */
    @POST("api/user")
    Observable<BaseEntity<JoinGroupModel>> u_join_group_user(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_quit_group_user(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_binding_phone(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_update_data(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<String>> u_feedback(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is an UploadMode, the same type that upload_sign returns through an absolute URL.
     */
    @POST("api/user")
    Observable<BaseEntity<UploadMode>> u_get_upload_info(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is typed as ArticleDetailsModel.
     */
    @POST("api/user")
    Observable<BaseEntity<ArticleDetailsModel>> u_fill_invitation_code(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * This is a plain ArrayList of CouponModel, not a RecType, unlike s_ticket_used_list.
     */
    @POST("api/user")
    Observable<BaseEntity<ArrayList<CouponModel>>> u_member_ticket_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * This is a plain ArrayList of AddrModel.
     */
    @POST("api/user")
    Observable<BaseEntity<ArrayList<AddrModel>>> u_addr_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is an OrderListModel, the same type as the items of u_order_info_list.
     */
    @POST("api/user")
    Observable<BaseEntity<OrderListModel>> u_create_order(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is an OrderDetailModel, shared with s_order_detail and s_order_refund_detail.
     */
    @POST("api/user")
    Observable<BaseEntity<OrderDetailModel>> u_order_detail(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<RecType<OrderListModel>>> u_order_info_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The data is a PlayModel, the same type as s_member_order on the merchant URL.
     */
    @POST("api/user")
    Observable<BaseEntity<PlayModel>> u_member_order(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The items are LiveModel. enter_room and create_live each return a single LiveModel.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<LiveModel>>> u_live_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("api/user")
    Observable<BaseEntity<LiveModel>> enter_room(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The items are InformationBean.
     */
    @POST("api/user")
    Observable<BaseEntity<RecType<InformationBean>>> u_information_list(@QueryMap Map<String, String> map, @Body RequestBody body);

    /* ------------------ 商户端、直播间、上传 ------------------ */

    @POST
    Observable<BaseEntity<UploadMode>> upload_sign(@Url String url, @Body RequestBody body);

    /**
     * This is the only POST here whose reply is raw bytes with no BaseEntity envelope, so there is
     * no result_code to check. The client needs a converter that accepts byte[].
     */
    @POST
    Observable<byte[]> s_get_mpoimg(@Url String url, @Body RequestBody body);

    /**
     * s_shop_detail and s_shop_edit_init both return an SshopModel.
     */
    @POST
    Observable<BaseEntity<SshopModel>> s_shop_detail(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<SshopModel>> s_shop_edit_init(@Url String url, @Body RequestBody body);

    /**
     * This returns a String, like s_shop_edit_submit below.
     */
    @POST
    Observable<BaseEntity<String>> s_shop_create(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_shop_edit_submit(@Url String url, @Body RequestBody body);

    /**
     * The data is a CommercialInfo.
     */
    @POST
    Observable<BaseEntity<CommercialInfo>> s_commercial_info(@Url String url, @Body RequestBody body);

    /**
     * The data is a PlayModel, the same type as u_member_order, but this call is sent to an
     * absolute URL.
     */
    @POST
    Observable<BaseEntity<PlayModel>> s_member_order(@Url String url, @Body RequestBody body);

    /**
     * This is a RecType of CouponModel. s_ticket_used_infot returns a single CouponModel.
     */
    @POST
    Observable<BaseEntity<RecType<CouponModel>>> s_ticket_used_list(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<CouponModel>> s_ticket_used_infot(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_commodity_ticket_use(@Url String url, @Body RequestBody body);

    /**
     * The data is an ArticleTypeModel.
     */
    @POST
    Observable<BaseEntity<ArticleTypeModel>> s_commodity_type_list(@Url String url, @Body RequestBody body);

    /**
     * The items are ArticleDetailsModel.
     */
    @POST
    Observable<BaseEntity<RecType<ArticleDetailsModel>>> s_commodity_list(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<ArticleDetailsModel>> s_commodity_detail(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<RecType<CommentModel>>> s_commodity_comment_list(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_commodity_add_submit(@Url String url, @Body RequestBody body);

    /**
     * The data is an EditGoodsModel. The matching submit call returns only a String.
     */
    @POST
    Observable<BaseEntity<EditGoodsModel>> s_commodity_edit_init(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_commodity_edit_submit(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_commodity_dynamic(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_binding_certificate(@Url String url, @Body RequestBody body);

    /**
     * The items are CertificateModel.
     */
    @POST
    Observable<BaseEntity<RecType<CertificateModel>>> s_certificate_list(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_certificate_status_sell(@Url String url, @Body RequestBody body);

    /**
     * s_order_list and s_order_info_list have identical signatures.
     */
    @POST
    Observable<BaseEntity<RecType<OrderListModel>>> s_order_list(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<RecType<OrderListModel>>> s_order_info_list(@Url String url, @Body RequestBody body);

    /**
     * RecType appears here without a type argument, so the converter is given no item type for it.
     */
    @POST
    Observable<BaseEntity<ArrayList<RecType>>> s_order_count_list(@Url String url, @Body RequestBody body);

    /**
     * s_order_detail and s_order_refund_detail both return an OrderDetailModel.
     */
    @POST
    Observable<BaseEntity<OrderDetailModel>> s_order_detail(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<OrderDetailModel>> s_order_refund_detail(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_order_amount_refund(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_order_delivery(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_order_amount_edit(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_identity_card_verify(@Url String url, @Body RequestBody body);

    /**
     * The data is an IdentityCardModel, while s_bank_card_info uses IdentityCardBean, a different
     * type.
     */
    @POST
    Observable<BaseEntity<IdentityCardModel>> s_identity_card_info(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_bank_card_binding(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_bank_card_edit(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_bank_card_delete(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<IdentityCardBean>> s_bank_card_info(@Url String url, @Body RequestBody body);

    /**
     * The balance arrives as a String in data.
     */
    @POST
    Observable<BaseEntity<String>> s_shop_amount_balance(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_shop_account_withdraw(@Url String url, @Body RequestBody body);

    /**
     * s_shop_account_record and s_shop_account_withdraw_record both use RecType<PropertyModel>.
     */
    @POST
    Observable<BaseEntity<RecType<PropertyModel>>> s_shop_account_record(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<RecType<PropertyModel>>> s_shop_account_withdraw_record(@Url String url, @Body RequestBody body);

    /**
     * The data is a DistributionModel.
     */
    @POST
    Observable<BaseEntity<DistributionModel>> s_distribution_info(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_distribution_open(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_distribution_close(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_brokerage_ratio_edit(@Url String url, @Body RequestBody body);

    /**
     * This is a plain ArrayList of PusherModel.
     */
    @POST
    Observable<BaseEntity<ArrayList<PusherModel>>> s_distribution_pushers(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> s_feedback_submit(@Url String url, @Body RequestBody body);

    /**
     * The data is a LiveModel.
     */
    @POST
    Observable<BaseEntity<LiveModel>> create_live(@Url String url, @Body RequestBody body);

    /**
     * room_heart and room_out return only a String.
     */
    @POST
    Observable<BaseEntity<String>> room_heart(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseEntity<String>> room_out(@Url String url, @Body RequestBody body);

    /* ------------------ 其他 ------------------ */

    @GET
    Observable<IpModel> get_ip(@Url String url);
}
