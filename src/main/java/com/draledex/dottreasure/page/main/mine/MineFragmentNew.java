/*
 * Drives the account tab. On each resume it shows the chat unread count, then either resets the
 * views to a guest state or asks the presenter for user details, which come back through
 * getDataSucces. The login state is read from TableInfo on every check rather than cached, so a
 * login or logout made elsewhere shows up on the next resume or click. Most entries are gated by
 * checkLogin, which opens the login page for guests. The switch to the seller side requests
 * merchant data, merges it into the stored user, and then opens the business activity.
 */
package com.draledex.dottreasure.page.main.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.UserDetail;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.order.MyOrderActivity;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhoneActivity;
import com.draledex.dottreasure.page.mypage.editdata.EditDataActivity;
import com.draledex.dottreasure.page.mypage.invitecode.InvitecodeActivity;
import com.draledex.dottreasure.page.mypage.setting.SettingActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

/**
 * 我的（主页第五个tab）：用户资料、订单数、会员、各子页面入口，以及切换到商家端
 */
public class MineFragmentNew extends BaseFragment<MineFragmentPresenter> implements MineView {

    // Views are bound by MineFragmentNew_ViewBinding
    TextView phone;
    TextView user_name;
    TextView unread_unrec_order;
    TextView unread_unsend_order;
    TextView unread_unpaid_order;
    TextView unread_msg_number;
    SimpleDraweeView icon;
    LinearLayout vip_layout;
    ImageView vip_icon;

    /**
     * Holds the last loaded user details. It is null for guests and before the first reply, and
     * the click handlers fall back when it is null.
     */
    private UserDetail detail;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected MineFragmentPresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new MineFragmentPresenter(this);
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat unread count is refreshed for guests too, before the login branch. A count of 0
        // becomes "0", which hides the badge.
        showUnread(unread_msg_number, EMClient.getInstance().chatManager().getUnreadMessageCount() + "");
        // The guest branch clears every view a previous logged-in resume may have filled, because
        // the same views are reused.
        if (getLogin() == null) {
            detail = null;
            user_name.setText("点击登录");
            phone.setText("");
            CommonTools.loadImage(icon, "");
            vip_icon.setVisibility(View.GONE);
            showUnread(unread_unpaid_order, null);
            showUnread(unread_unsend_order, null);
            showUnread(unread_unrec_order, null);
            return;
        }
        // In the logged-in branch the views are filled later, when the USER_DETAILS_ENHANCE reply
        // reaches getDataSucces.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), MineFragmentPresenter.USER_DETAILS_ENHANCE);
    }

    //当前登录用户，游客为null
    private MyUserInfo getLogin() {
        MyUserInfo info = TableInfo.getNetInstance(mContext).getInfo();
        // A stored record with an empty user_id counts as a guest, so callers only need a null
        // check.
        return info == null || TextUtils.isEmpty(info.user_id) ? null : info;
    }

    //未登录时打开登录页
    private boolean checkLogin() {
        if (getLogin() != null)
            return true;
        LoginActivity.openPage(mContext, false);
        return false;
    }

    //数量为空或0时隐藏角标
    private void showUnread(TextView view, String count) {
        // Both null and "0" hide the badge. For example, "3" shows the badge with 3, while "0" or
        // an empty value leaves it GONE.
        if (TextUtils.isEmpty(count) || count.equals("0")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(count);
        }
    }

    @Override
    public void getDataSucces(Object o, String TYPE) {
        // Progress is hidden for both reply types, though only clickex shows it before its
        // request.
        hideProgress();
        if (TYPE.equals(MineFragmentPresenter.USER_DETAILS_ENHANCE)) {
            detail = (UserDetail) o;
            user_name.setText(detail.nick);
            CommonTools.loadImage(icon, detail.icon);
            // An empty phone clears the text instead of showing the hotline label with nothing
            // after it.
            phone.setText(TextUtils.isEmpty(detail.phone) ? "" : "客服热线：" + detail.phone);
            // Only vip_status "1" shows the badge; null or any other value hides it.
            vip_icon.setVisibility("1".equals(detail.vip_status) ? View.VISIBLE : View.GONE);
            showUnread(unread_unpaid_order, detail.unpaid_order);
            showUnread(unread_unsend_order, detail.unfinished_order);
            showUnread(unread_unrec_order, detail.shipped_order);
        } else if (TYPE.equals(MineFragmentPresenter.U_COMMERCIAL_AUTH)) {
            // 与开店页相同：只替换商户token、会员信息和店铺信息
            MyUserInfo info = (MyUserInfo) o;
            MyUserInfo userInfo = getLogin();
            userInfo.s_user_token = info.s_user_token;
            userInfo.member_user_info = info.member_user_info;
            userInfo.shop_info = info.shop_info;
            // Saving the record and setting the merchant token both happen before
            // BusinessFragmentActivity is opened, so both are in place when that page starts.
            TableInfo.getNetInstance(BaseApplication.getmContext()).save(userInfo);
            BaseApplication.getmContext().setUserToken(userInfo.s_user_token);
            BusinessFragmentActivity.openPage(mContext);
        }
    }

    @Override
    public void dataError(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void showToastError() {
        hideProgress();
    }

    void clickInfo(View v) {
        if (!checkLogin()) return;
        MyUserInfo my = getLogin();
        // Copies the freshly loaded nick and icon onto the login record handed to the edit page,
        // because the stored record may hold older values. No save is made here.
        if (detail != null) {
            my.user_nick = detail.nick;
            my.user_icon = detail.icon;
        }
        EditDataActivity.openPage(mContext, my);
    }

    void clickex(View v) {
        if (!checkLogin()) return;
        // Progress stays up until getDataSucces, dataError or showToastError hides it.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), MineFragmentPresenter.U_COMMERCIAL_AUTH);
    }

    //会员页（网页内购买会员走 u_member_order）
    void clickvip_layout(View v) {
        if (!checkLogin()) return;
        // The member page URL carries the buyer's u_user_token as a query parameter. The trailing
        // "u" is passed through to MebWebActivity unchanged.
        MebWebActivity.openPage(mContext, "加载中...", MyDefault.GAME + "/hytxjewelrywebsitehx/member/user_member_index?u_user_token=" + getLogin().u_user_token, "u");
    }

    void clickviper_layout(View v) {
        // Both member entries open the same page.
        clickvip_layout(v);
    }

    void clickcredit(View v) {
        showToast("敬请期待");
    }

    void clickcoupon(View v) {
        if (checkLogin()) TemplateActivity.openPage(mContext, "coupon");
    }

    void clickfootprin(View v) {
        TemplateActivity.openPage(mContext, "footprint");
    }

    void clickmycomment(View v) {
        if (checkLogin()) TemplateActivity.openPage(mContext, "mycomment");
    }

    void clickbindphone(View v) {
        if (checkLogin()) BindPhoneActivity.openPage(mContext, getLogin().user_phone);
    }

    void clicksetting(View v) {
        SettingActivity.openPage(mContext);
    }

    void clickll_invitecode(View v) {
        // The invite page gets the shop name from the loaded details, or an empty string if they
        // have not arrived yet.
        if (checkLogin()) InvitecodeActivity.openPage(mContext, detail == null ? "" : detail.shop_name);
    }

    void click_order_all(View v) {
        // The four order entries differ only in the index they give MyOrderActivity: 0 here, then
        // 1, 2 and 3 in the order of the handlers below.
        if (checkLogin()) MyOrderActivity.openPage(mContext, 0);
    }

    void click_order_unpaid_(View v) {
        if (checkLogin()) MyOrderActivity.openPage(mContext, 1);
    }

    void click_order_unsend(View v) {
        if (checkLogin()) MyOrderActivity.openPage(mContext, 2);
    }

    void click_order_unrec(View v) {
        if (checkLogin()) MyOrderActivity.openPage(mContext, 3);
    }

    @Override
    protected void reGetData() {
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    public void loadMoreFinish(List list) {
    }

    @Override
    public void showRefreshFinish(List list) {
    }
}
