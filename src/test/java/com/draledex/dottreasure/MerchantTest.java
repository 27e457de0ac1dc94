/*
 * Robolectric tests that drive the merchant side of the app screen by screen, from the launched
 * main activity through login and the switch to BusinessFragmentActivity, whose dashboard view
 * every job starts from. Backend answers arrive asynchronously, so each step waits with
 * AppDriver.waitUntil on a visible text, a toast or a finishing screen before the next click.
 * Screens opened for a result are carried by hand: the started intent is taken from the
 * Robolectric shadow, that activity is started, filled in, and its result code and intent are
 * handed back with receiveResult. The stored user record in TableInfo is the shared state: tests
 * read both tokens from it and rewrite the shop status to force a dashboard state.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseModelRequest;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.db.TableShopCode;
import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.business.shopmanage.MyShopActicity;
import com.draledex.dottreasure.page.business.shopmanage.SGatheringActivity;
import com.draledex.dottreasure.page.business.shopmanage.ShopCodeActivity;
import com.draledex.dottreasure.page.business.shopmanage.juan.SmjgActivity;
import com.draledex.dottreasure.spage.approvename.ApproveActivity;
import com.draledex.dottreasure.spage.approvename.ApproveCardActivity;
import com.draledex.dottreasure.spage.approvename.ApproveNameActivity;
import com.draledex.dottreasure.spage.approvename.DrawMoneyActivity;
import com.draledex.dottreasure.spage.feedback.FeedBackActivity;
import com.draledex.dottreasure.spage.openshop.EditShopActivity;
import com.draledex.dottreasure.spage.openshop.OpenShopActivity;
import com.draledex.dottreasure.spage.property.PropertyActivity;
import com.draledex.dottreasure.spage.property.PropertyListFragment;
import com.draledex.dottreasure.widget.popwindow.TimePopWindow;
import com.draledex.dottreasure.server.Paid;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.draledex.dottreasure.AppDriver.assertOpens;
import static com.draledex.dottreasure.AppDriver.dashboard;
import static com.draledex.dottreasure.AppDriver.decor;
import static com.draledex.dottreasure.AppDriver.picture;
import static com.draledex.dottreasure.AppDriver.popup;
import static com.draledex.dottreasure.AppDriver.resume;
import static com.draledex.dottreasure.AppDriver.text;
import static com.draledex.dottreasure.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's shop, coupons and money: each job from the program's start (My page,
 * log in, switch to the merchant side) against the backend stand-in, and the rules they rest on.
 * Seed merchants: 13800000002 (翠玉轩, balance and bank card), 13800000003 (member without a
 * shop), 13800000005 (玉缘阁, no real name or bank card yet, coupon TK10000004 to check).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * Main activity from AppDriver.launch(), reused by every test as the host for login and as the
     * Context for TableInfo and BaseModelRequest.
     */
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
        Paid.merchants();
    }

    // ---- jobs ----

    @Test
    public void shopDashboard() {
        BusinessFragmentActivity biz = merchant("13800000002");
        View board = waitDashboard(biz, "翠玉轩");
        assertEquals(View.GONE, board.findViewById(R.id.rl_notshop).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.feelshop).getVisibility());
        // The balance must show whole digits and exactly two decimals: "1234.50" passes, "1234.5"
        // or "1234" fails.
        assertTrue(text(board, R.id.moneynum).matches("\\d+\\.\\d\\d"));
        assertTrue(text(board, R.id.shop_fen).startsWith("粉丝: "));
        assertOpens(board, R.id.ll_wddp, "MyShopActicity");
        assertOpens(board, R.id.ll_invitecode, "SGatheringActivity");
        assertOpens(board, R.id.ll_shopcode, "ShopCodeActivity");
        assertOpens(board, R.id.ll_approve, "ApproveActivity");
        assertOpens(board, R.id.bt_drawmoney, "DrawMoneyActivity");
        assertOpens(board, R.id.ll_property, "PropertyActivity");
        assertOpens(board, R.id.ll_feedback, "FeedBackActivity");
        // assertOpens returns the started Intent, so the extra can be checked; this tile goes to
        // the generic TemplateActivity, and the "type" extra "qxjl" selects its content.
        assertEquals("qxjl", assertOpens(board, R.id.ll_qxjl, "TemplateActivity").getStringExtra("type"));
    }

    @Test
    public void openShop() throws Exception {
        // A member without a shop, so the dashboard offers the open-shop steps instead of the shop
        // panel.
        BusinessFragmentActivity biz = merchant("13800000003");
        View board = dashboard(biz);
        // The step button's text is filled in only after the backend answers, so the test waits
        // for it before clicking.
        AppDriver.waitUntil("open-shop steps", () -> "开通店铺".equals(text(board, R.id.go_member)));
        AppDriver.click(board.findViewById(R.id.go_member));
        OpenShopActivity open = AppDriver.next(OpenShopActivity.class);
        AppDriver.click(open, R.id.create);
        // With nothing filled in, the cover check is the first one to fail, so its toast is the
        // one shown.
        assertEquals("请上传店铺封面", ShadowToast.getTextOfLatestToast());
        // Cover, licence and portrait images each go through the picker and must each report a
        // finished upload before the next one starts.
        for (int id : new int[]{R.id.open_fm, R.id.open_zz, R.id.open_rx}) pickAndUpload(open, id);
        type(open, R.id.shop_name, "小陈翡翠");
        type(open, R.id.shop_phone1, "13800000003");
        AppDriver.click(open, R.id.shop_time);
        // The time picker is a popup: wheel 1 takes the hour and wheel 2 the minute, and the
        // expected text shows the selection index equals the value (9 and 30 give 09:30).
        TimePopWindow time = (TimePopWindow) popup();
        time.mWheelView1.setSelection(9);
        time.mWheelView2.setSelection(30);
        // end_tv switches the wheels to the closing time; 21 and 0 then give 21:00, and buy writes
        // "09:30~21:00" back to the form.
        AppDriver.click(time.getContentView().findViewById(R.id.end_tv));
        time.mWheelView1.setSelection(21);
        time.mWheelView2.setSelection(0);
        AppDriver.click(time.getContentView().findViewById(R.id.buy));
        assertEquals("09:30~21:00", text(open.getWindow().getDecorView(), R.id.shop_time));
        AppDriver.click(open, R.id.select_addr_layout);
        // The address screen is started for a result; the test starts it itself and later returns
        // its result to the open-shop screen.
        ShadowActivity.IntentForResult where = shadowOf(open).getNextStartedActivityForResult();
        Activity place = AppDriver.start(where.intent);
        type(place, R.id.location_city, "揭阳市");
        type(place, R.id.location_address, "广东省揭阳市阳美玉都18号");
        AppDriver.click(place, R.id.location_ok);
        // Forwarding the place screen's own result code and intent is what writes the chosen
        // address into shop_site.
        shadowOf(open).receiveResult(where.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("广东省揭阳市阳美玉都18号", text(open.getWindow().getDecorView(), R.id.shop_site));
        AppDriver.click(open, R.id.create);
        AppDriver.waitUntil("application sent", open::isFinishing);
        // A submitted application is stored locally with status "INIT" before the dashboard is
        // refreshed.
        assertEquals("INIT", TableInfo.getNetInstance(open).getInfo().shop_info.status);
        // Resuming the dashboard makes it read the new status, which then shows as under review.
        resume(biz);
        AppDriver.waitUntil("under review", () -> "审核中".equals(text(board, R.id.state_tv)));
    }

    @Test
    public void editShop() {
        BusinessFragmentActivity biz = merchant("13800000005");
        AppDriver.click(waitDashboard(biz, "玉缘阁").findViewById(R.id.ll_wddp));
        MyShopActicity shop = AppDriver.next(MyShopActicity.class);
        AppDriver.click(shop, R.id.ed);
        EditShopActivity edit = AppDriver.next(EditShopActivity.class);
        // The edit form is prefilled from the backend, so the test waits for the shop name before
        // reading other fields.
        AppDriver.waitUntil("prefilled", () -> "玉缘阁".equals(text(edit, R.id.shop_name)));
        assertEquals("09:30~18:30", text(edit, R.id.shop_time));
        type(edit, R.id.shop_phone1, "0512-66668888");
        AppDriver.click(edit, R.id.create);
        AppDriver.waitUntil("saved", edit::isFinishing);
        assertEquals("编辑店铺成功", ShadowToast.getTextOfLatestToast());
        // Reopening the shop page after saving proves the new phone reached the backend, shown
        // with its label prefix.
        AppDriver.click(dashboard(biz).findViewById(R.id.ll_wddp));
        MyShopActicity again = AppDriver.next(MyShopActicity.class);
        AppDriver.waitUntil("new phone", () -> "客服电话：0512-66668888".equals(text(again, R.id.phone)));
    }

    @Test
    public void myShop() {
        BusinessFragmentActivity biz = merchant("13800000005");
        AppDriver.click(waitDashboard(biz, "玉缘阁").findViewById(R.id.ll_wddp));
        MyShopActicity shop = AppDriver.next(MyShopActicity.class);
        AppDriver.waitUntil("shop details", () -> "店铺名称：玉缘阁".equals(text(shop, R.id.name)));
        assertEquals("营业时间：09:30~18:30", text(shop, R.id.time));
        assertEquals("店铺地址：江苏省苏州市相城区陆慕老街8号", text(shop, R.id.site));
    }

    @Test
    public void gatheringCode() throws Exception {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.ll_invitecode));
        SGatheringActivity pay = AppDriver.next(SGatheringActivity.class);
        AppDriver.click(pay, R.id.share_btn);
        // Sharing before a code exists is refused with a toast and starts nothing.
        assertEquals("请先生成二维码", ShadowToast.getTextOfLatestToast());
        View submit = pay.findViewById(R.id.submit_btn);
        type(pay, R.id.et_price, "0.00");
        // A zero amount keeps submit disabled; it is enabled again by a non-zero entry.
        assertFalse(submit.isEnabled());
        type(pay, R.id.et_price, "0.001");
        AppDriver.click(submit);
        // Three decimals ("0.001") enable the button but are rejected on click with the
        // wrong-amount toast.
        assertEquals("金额输入错误", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_price, "88.8");
        AppDriver.click(submit);
        // hasCode is set on the screen once the generated code is shown; the price label and QR
        // are read only after that.
        AppDriver.waitUntil("code shown", () -> pay.hasCode);
        assertEquals("￥88.8", text(pay, R.id.tv_price));
        String qr = decode(pay.findViewById(R.id.code));
        // The decoded QR text must name the proceeds path, the typed amount and shop 1 (the seeded
        // 翠玉轩); the text is passed as the assertion message so a failure shows it.
        assertTrue(qr, qr.contains("/mini/shop_proceeds_code") && qr.contains("amount=88.8") && qr.contains("shop_id=1"));
        AppDriver.click(pay, R.id.save_btn);
        // Saving to the gallery asks for a permission first; the save toast appears only once the
        // request is granted.
        AppDriver.grantRequestedPermissions(pay);
        assertEquals("收款码已保存到系统相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopCode() throws Exception {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.ll_shopcode));
        ShopCodeActivity code = AppDriver.next(ShopCodeActivity.class);
        assertEquals("翠玉轩", text(code, R.id.shop_name));
        // The generated code is stored in TableShopCode under the shop id "1"; its presence there
        // means the code has been built.
        AppDriver.waitUntil("code", () -> TableShopCode.getNetInstance(code).getCode("1") != null);
        String qr = decode(code.findViewById(R.id.share_code));
        assertTrue(qr, qr.contains("/mini/shop_share_code") && qr.contains("shop_id=1"));
        // a second visit shows the stored code at once
        AppDriver.click(dashboard(biz).findViewById(R.id.ll_shopcode));
        // No wait here: the second visit must show the same QR text straight from the stored code.
        assertEquals(qr, decode(AppDriver.next(ShopCodeActivity.class).findViewById(R.id.share_code)));
    }

    @Test
    public void checkCouponByScan() {
        BusinessFragmentActivity biz = merchant("13800000005");
        SmjgActivity check = scan(biz, waitDashboard(biz, "玉缘阁"), "TK10000004");
        // The scan result screen loads the coupon from the backend, so its name is waited for
        // before the holder's name is read.
        AppDriver.waitUntil("coupon", () -> "玉缘阁满1000减100".equals(text(check, R.id.juan_name)));
        assertEquals("小陈", text(check, R.id.name));
        AppDriver.click(check, R.id.ok);
        AppDriver.waitUntil("used", () -> "使用成功".equals(ShadowToast.getTextOfLatestToast()));
        // Scanning the same coupon again after use must be refused with the already-used toast, so
        // a coupon can be checked once only.
        scan(biz, dashboard(biz), "TK10000004");
        AppDriver.waitUntil("refused", () -> "该券已使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void usedCoupons() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.ll_qxjl));
        TemplateActivity used = AppDriver.next(TemplateActivity.class);
        AppDriver.waitUntil("used coupons", () -> AppDriver.texts(decor(used)).contains("核销：翠玉轩清洗保养券"));
        assertTrue(AppDriver.texts(decor(used)).contains("小陈"));
    }

    @Test
    public void realNameAndBankCard() {
        BusinessFragmentActivity biz = merchant("13800000005");
        AppDriver.click(waitDashboard(biz, "玉缘阁").findViewById(R.id.ll_approve));
        ApproveActivity approve = AppDriver.next(ApproveActivity.class);
        // "***" stands in the name field while no real name is bound.
        AppDriver.waitUntil("no real name", () -> "***".equals(text(approve, R.id.name)));
        AppDriver.click(approve, R.id.addcard);
        // Binding a card before the identity is refused with a toast and opens nothing.
        assertEquals("请先绑定身份证", ShadowToast.getTextOfLatestToast());
        AppDriver.click(approve, R.id.bindidentity);
        ApproveNameActivity name = AppDriver.next(ApproveNameActivity.class);
        type(name, R.id.ed_name, "王玉缘");
        type(name, R.id.ed_no, "320507199001011236");
        AppDriver.click(name, R.id.commit);
        // A successful check shows a popup; closing it finishes the name screen.
        AppDriver.waitUntil("verified", () -> popup() != null);
        AppDriver.click(popup().getContentView().findViewById(R.id.close));
        assertTrue(name.isFinishing());
        resume(approve);
        AppDriver.waitUntil("real name", () -> "王玉缘".equals(text(approve, R.id.name)));
        // The 18-digit number is masked to its first four and last four digits with ten stars
        // between.
        assertEquals("3205**********1236", text(approve, R.id.identity));
        // The first card binds with one toast and the second replaces it with another; the shown
        // number is each card's last four digits.
        bindCard(approve, "6222020202020202020", "绑定成功");
        assertEquals("2020", text(approve, R.id.card_num));
        bindCard(approve, "6217000011112222", "更换成功");
        assertEquals("2222", text(approve, R.id.card_num));
        AppDriver.click(approve, R.id.unbind);
        // Unbinding hides the card number view instead of clearing its text.
        AppDriver.waitUntil("unbound", () -> approve.findViewById(R.id.card_num).getVisibility() == View.GONE);
    }

    @Test
    public void withdraw() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.bt_drawmoney));
        DrawMoneyActivity draw = AppDriver.next(DrawMoneyActivity.class);
        // The bank card line is filled in asynchronously with the card's tail number.
        AppDriver.waitUntil("card", () -> "到账银行卡：中国工商银行（尾号3334）".equals(text(draw, R.id.card)));
        // The "all" button copies the whole available balance into the amount field, which is read
        // as the starting balance.
        AppDriver.click(draw, R.id.all);
        BigDecimal before = new BigDecimal(text(draw, R.id.et_num));
        type(draw, R.id.et_num, "100");
        AppDriver.click(draw, R.id.commit);
        AppDriver.waitUntil("withdrawn", draw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(dashboard(biz).findViewById(R.id.bt_drawmoney));
        DrawMoneyActivity again = AppDriver.next(DrawMoneyActivity.class);
        // The remaining balance is the start minus 100 at two decimals, e.g. a start of 5000.00
        // gives "可提现 4900.00元".
        String left = "可提现 " + before.subtract(new BigDecimal("100")).setScale(2) + "元";
        AppDriver.waitUntil(left, () -> left.equals(text(again, R.id.moneynum)));
        AppDriver.click(again, R.id.record);
        TemplateActivity records = AppDriver.next(TemplateActivity.class);
        // The records list must hold both this withdrawal (-100.00) and the seeded one (-3000.00).
        AppDriver.waitUntil("records", () -> AppDriver.texts(decor(records)).containsAll(List.of("-100.00", "-3000.00")));
    }

    @Test
    public void fundFlow() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.ll_property));
        PropertyActivity flow = AppDriver.next(PropertyActivity.class);
        // The unfiltered page lists the order income and the bank withdrawal together.
        AppDriver.waitUntil("all", () -> page(flow, "").containsAll(List.of("订单-DT202403100004", "+9800.00", "提现到银行卡")));
        AppDriver.click(findText(decor(flow), "收入"));
        // The income tab ("1") must keep income rows and drop the withdrawal row; the spending tab
        // ("-1") does the reverse.
        AppDriver.waitUntil("income", () -> page(flow, "1").contains("+9800.00") && !page(flow, "1").contains("提现到银行卡"));
        AppDriver.click(findText(decor(flow), "支出"));
        AppDriver.waitUntil("spending", () -> page(flow, "-1").contains("-3000.00") && !page(flow, "-1").contains("+9800.00"));
    }

    @Test
    public void feedback() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(waitDashboard(biz, "翠玉轩").findViewById(R.id.ll_feedback));
        FeedBackActivity feedback = AppDriver.next(FeedBackActivity.class);
        AppDriver.click(feedback, R.id.save);
        assertEquals("请填写问题或意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_intro, "提现到账太慢");
        // The counter shows typed characters against the 1000 limit; the feedback text has 6
        // characters.
        assertEquals("6/1000", text(feedback, R.id.num));
        AppDriver.click(feedback, R.id.save);
        AppDriver.waitUntil("sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    /** Back asks first; confirming, like 切换, puts the buyer's token back and leaves. */
    @Test
    public void backAndSwitchRestoreTheBuyerToken() {
        BusinessFragmentActivity biz = merchant("13800000002");
        // The stored user carries two tokens: s_user_token for the merchant side and u_user_token
        // for the buyer side.
        MyUserInfo user = TableInfo.getNetInstance(biz).getInfo();
        // token() reads the token the app currently attaches to requests; on the merchant side it
        // is the merchant token.
        assertEquals(user.s_user_token, token());
        biz.onBackPressed();
        // The negative button of the back dialog keeps the merchant screen open and the merchant
        // token in place.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative));
        assertFalse(biz.isFinishing());
        assertEquals(user.s_user_token, token());
        biz.onBackPressed();
        // Confirming finishes the merchant screen and puts the buyer token back.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertTrue(biz.isFinishing());
        assertEquals(user.u_user_token, token());

        // null reuses the login from the first half, so the same merchant switches sides again.
        BusinessFragmentActivity again = merchant(null);
        // The switch tile leaves without asking and restores the buyer token just as confirming
        // back does.
        AppDriver.click(waitDashboard(again, "翠玉轩").findViewById(R.id.ll_switchover));
        assertTrue(again.isFinishing());
        assertEquals(user.u_user_token, token());
    }

    /** Without membership the steps start with 开通会员, with the merchant rules. */
    @Test
    public void nonMemberIsAskedToJoinFirst() {
        // 13800000001 is not among the seeded merchants, so the dashboard shows the membership
        // step and the rules, and hides the shop panel.
        View board = dashboard(merchant("13800000001"));
        AppDriver.waitUntil("membership steps", () -> "开通会员".equals(text(board, R.id.go_member)));
        assertEquals(View.VISIBLE, board.findViewById(R.id.business_rule).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.ll_haveshop).getVisibility());
    }

    /** A rejected application shows 审核失败 and offers editing it. */
    @Test
    public void rejectedApplicationOffersEditing() {
        BusinessFragmentActivity biz = merchant("13800000005");
        waitDashboard(biz, "玉缘阁");
        MyUserInfo user = TableInfo.getNetInstance(biz).getInfo();
        // The status is forced to "NO_PASS" in the stored record; the dashboard reads it from
        // there on resume.
        user.shop_info.status = "NO_PASS";
        TableInfo.getNetInstance(biz).save(user);
        resume(biz);
        View rejected = dashboard(biz);
        // No wait is needed: after resume the rejected status and the edit link come from the
        // stored record at once.
        assertEquals("审核失败", text(rejected, R.id.state_tv));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.revamp_tv).getVisibility());
        assertOpens(rejected, R.id.revamp_tv, "EditShopActivity");
    }

    /** With no token set yet, merchant messages go out with the merchant token. */
    @Test
    public void merchantMessagesCarryTheMerchantToken() {
        merchant("13800000002");
        MyUserInfo user = TableInfo.getNetInstance(main).getInfo();
        BaseModelRequest request = new BaseModelRequest();
        // The token follows the message name: s_ticket_used_info gets the merchant token and
        // u_my_page the buyer token.
        assertEquals(user.s_user_token, request.getParametersMap("s_ticket_used_info", main).get("user_token"));
        assertEquals(user.u_user_token, new BaseModelRequest().getParametersMap("u_my_page", main).get("user_token"));
    }

    // ---- helpers ----

    /** Logs in as phone (null: whoever is logged in) from My page and switches to the merchant side. */
    private BusinessFragmentActivity merchant(String phone) {
        // Login happens on My page of main, and merchantSide then switches from there.
        if (phone != null) AppDriver.login(main, phone);
        return AppDriver.merchantSide(main);
    }

    private static View waitDashboard(Activity biz, String shop) {
        View board = dashboard(biz);
        // The shop name arrives from the backend; waiting for it means the dashboard is filled
        // before any tile is clicked.
        AppDriver.waitUntil("shop " + shop, () -> shop.equals(text(board, R.id.shop_name)));
        return board;
    }

    /** The camera hands the scanner a QR code holding text; its result goes back to the dashboard. */
    private static SmjgActivity scan(Activity biz, View board, String text) {
        AppDriver.click(board.findViewById(R.id.ll_sys));
        // The scan tile asks for a permission first; granting it lets the scanner start.
        AppDriver.grantRequestedPermissions(biz);
        ShadowActivity.IntentForResult request = shadowOf(biz).getNextStartedActivityForResult();
        // Started-for-result intents are skipped until one names QRCodeScanActivity; a null
        // component counts as a non-match.
        while (!QRCodeScanActivity.class.getName().equals(request.intent.getComponent() == null ? null : request.intent.getComponent().getClassName())) {
            request = shadowOf(biz).getNextStartedActivityForResult(); // screens and the permission prompt before it
        }
        QRCodeScanActivity scanner = (QRCodeScanActivity) AppDriver.start(request.intent);
        // The scanner is handed a decoded QR result holding only the text, with no raw bytes or
        // points.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // Returning the scanner's result to the dashboard is what opens the coupon check screen.
        shadowOf(biz).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return AppDriver.next(SmjgActivity.class);
    }

    /** The picker hands back one photo, which the screen compresses and uploads. */
    private static void pickAndUpload(Activity screen, int id) {
        // Clearing toasts makes the later wait see this upload's toast, not the one left by the
        // previous picture.
        ShadowToast.reset();
        AppDriver.click(screen, id);
        // The picker starts only after the click is handled, so the test waits until a
        // started-for-result intent appears.
        AppDriver.waitUntil("picker", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture().getPath());
        // The picker result carries the chosen paths in a "selectItems" string list; here it holds
        // one picture.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        AppDriver.waitUntil("uploaded", () -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void bindCard(ApproveActivity approve, String number, String done) {
        AppDriver.click(approve, R.id.addcard);
        ApproveCardActivity card = AppDriver.next(ApproveCardActivity.class);
        // The card screen names the real name bound earlier, so it needs the identity step first.
        assertEquals("请绑定真实姓名为：王玉缘的储蓄卡", text(card, R.id.name));
        type(card, R.id.et_cardber, number);
        type(card, R.id.et_cardtype, "中国银行");
        AppDriver.click(card, R.id.commit);
        AppDriver.waitUntil(done, card::isFinishing);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        resume(approve);
        // The card tile must be shown and end in the number's last four digits, e.g.
        // "6217000011112222" shows "2222".
        AppDriver.waitUntil("card shown", () -> approve.findViewById(R.id.card_num).getVisibility() == View.VISIBLE
                && text(approve, R.id.card_num).equals(number.substring(number.length() - 4)));
    }

    /** The shown texts of the fund-flow page of type ("" all, "1" income, "-1" spending). */
    private static List<String> page(FragmentActivity host, String type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Fund-flow lists are told apart by their "type" argument; a list whose view is not
            // created yet is skipped.
            if (f instanceof PropertyListFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return AppDriver.texts(f.getView());
            }
        }
        // An empty list when no page matches lets waitUntil simply try again.
        return new ArrayList<>();
    }

    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case;
        // the first match is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        return found.get(0);
    }

    /** The text of the QR code an image view shows. */
    private static String decode(View view) throws Exception {
        // The QR is read back from the bitmap the ImageView shows; it must be a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing turns the ARGB pixels into luminance, binarizes them and decodes; a picture with
        // no readable code throws.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static String token() {
        // The app's request map for "u_my_page" carries whichever token is currently set, which is
        // what the side switch changes.
        return BaseApplication.getmContext().getBaseModelRequestMap("u_my_page").get("user_token");
    }
}
