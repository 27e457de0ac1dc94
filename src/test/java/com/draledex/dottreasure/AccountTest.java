/*
 * Drives the buyer-side screens end to end under Robolectric. Each test gets a fresh main
 * activity, logs in through helpers or the real login screen, clicks views by id, and waits for
 * toasts, finishing activities or shown texts. Results are checked in the locally saved user from
 * TableInfo, in the intents that clicks start, and in files under the backend files folder. Tests
 * that need existing orders, coupons or comments log in as the seeded buyer. The others use a new
 * phone number, so they start with an empty account.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.mypage.addr.AddAddrActivity;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhoneActivity;
import com.draledex.dottreasure.page.mypage.editdata.EditDataActivity;
import com.draledex.dottreasure.page.mypage.footprint.FootPrintFragment;
import com.draledex.dottreasure.page.mypage.invitecode.InvitecodeActivity;
import com.draledex.dottreasure.page.mypage.opinion.OpinionActivity;
import com.draledex.dottreasure.page.mypage.setting.AlphaUploadActivity;
import com.draledex.dottreasure.page.mypage.setting.SettingActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.draledex.dottreasure.AppDriver.assertOpens;
import static com.draledex.dottreasure.AppDriver.decor;
import static com.draledex.dottreasure.AppDriver.fragment;
import static com.draledex.dottreasure.AppDriver.login;
import static com.draledex.dottreasure.AppDriver.mineView;
import static com.draledex.dottreasure.AppDriver.newPhone;
import static com.draledex.dottreasure.AppDriver.openFromMine;
import static com.draledex.dottreasure.AppDriver.openLogin;
import static com.draledex.dottreasure.AppDriver.popup;
import static com.draledex.dottreasure.AppDriver.resume;
import static com.draledex.dottreasure.AppDriver.smsCode;
import static com.draledex.dottreasure.AppDriver.started;
import static com.draledex.dottreasure.AppDriver.text;
import static com.draledex.dottreasure.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's account: each job from the program's start against the backend stand-in,
 * and the rules the jobs rest on. Each test starts from the seed data; 13800000001 is the seeded
 * buyer with orders, coupons, addresses and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
    }

    // ---- jobs ----

    @Test
    public void logInByPhone() {
        String phone = newPhone();
        // Runs the full phone login through the real screen: send a code, type the code read back
        // by smsCode, tick the agreement, then log in.
        LoginActivity login = openLogin(main);
        type(login, R.id.et_login_phone, phone);
        AppDriver.click(login, R.id.code_btn);
        AppDriver.waitUntil("code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code button's label must end in S once a code has been sent.
        assertTrue(((TextView) login.findViewById(R.id.code_btn)).getText().toString().endsWith("S"));
        type(login, R.id.et_sms_code, smsCode(phone));
        // Ticks the agreement box. Without it, login first shows the agreement popup, as
        // loginWithoutAgreementAsksForItFirst checks.
        AppDriver.click(login, R.id.iv_select);
        AppDriver.click(login, R.id.login_btn);
        AppDriver.waitUntil("logged in", login::isFinishing);
        MyUserInfo user = TableInfo.getNetInstance(login).getInfo();
        assertEquals(phone, user.user_phone);
        // Login must also sign in to the IM SDK under the user's cloud id.
        assertEquals(user.cloud_user_id, TIMManager.getInstance().getLoginUser());
        AppDriver.destroy(login);
    }

    @Test
    public void myPage() {
        login(main, "13800000001");
        View mine = mineView(main);
        assertEquals("玉石爱好者", text(mine, R.id.user_name));
        assertEquals("客服热线：400-800-6666", text(mine, R.id.phone));
        // The seeded buyer must show exactly one unpaid order, and no received-order badge or VIP
        // icon.
        assertEquals("1", text(mine, R.id.unread_unpaid_order));
        assertEquals(View.GONE, mine.findViewById(R.id.unread_unrec_order).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.vip_icon).getVisibility());
        assertOpens(mine, R.id.info_layout, "EditDataActivity");
        assertOpens(mine, R.id.bindphone, "BindPhoneActivity");
        assertOpens(mine, R.id.setting, "SettingActivity");
        assertOpens(mine, R.id.ll_invitecode, "InvitecodeActivity");
        // assertOpens returns the started intent, so extras can be checked. Here the unpaid order
        // icon must open the order list with index 1.
        assertEquals(1, assertOpens(mine, R.id.iv_unpaid_order, "MyOrderActivity").getIntExtra("index", -1));
        assertEquals("coupon", assertOpens(mine, R.id.coupon, "TemplateActivity").getStringExtra("type"));
        assertEquals("footprint", assertOpens(mine, R.id.footprint_layout, "TemplateActivity").getStringExtra("type"));
        assertEquals("mycomment", assertOpens(mine, R.id.mycomment, "TemplateActivity").getStringExtra("type"));
        AppDriver.click(mine.findViewById(R.id.exchange_layout));
        AppDriver.waitUntil("merchant side", () -> started("BusinessFragmentActivity") != null);
        // Opening the merchant side must leave a non-empty user token in the saved record.
        MyUserInfo user = TableInfo.getNetInstance(main).getInfo();
        assertFalse(user.s_user_token.isEmpty());
    }

    @Test
    public void editProfile() {
        login(main, newPhone());
        EditDataActivity edit = openFromMine(main, R.id.info_layout, EditDataActivity.class);
        type(edit, R.id.et_name, "新昵称");
        AppDriver.click(edit, R.id.commit);
        // Saving the nickname closes the editor. The main page is then resumed so it reloads and
        // shows the new name.
        AppDriver.waitUntil("saved", edit::isFinishing);
        resume(main);
        AppDriver.waitUntil("new nick shown", () -> "新昵称".equals(text(mineView(main), R.id.user_name)));

        // Only files modified after this moment, set one second back, are counted, so earlier
        // avatars do not match.
        long since = System.currentTimeMillis() - 1000;
        edit = openFromMine(main, R.id.info_layout, EditDataActivity.class);
        AppDriver.pickPictureFromAlbum(edit, R.id.icon);
        EditDataActivity e = edit;
        AppDriver.waitUntil("uploaded", () -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        String userId = TableInfo.getNetInstance(e).getInfo().user_id;
        // Looks in the user icon folder under the backend files directory (target/backend-files
        // unless the property is set) for files whose names start with the user id and an
        // underscore. Exactly one must be new.
        File[] icons = new File(System.getProperty("dottreasure.backend.files", "target/backend-files"), MyDefault.USERICON)
                .listFiles(f -> f.getName().startsWith(userId + "_") && f.lastModified() >= since);
        assertEquals(1, icons.length);
    }

    @Test
    public void bindPhone() {
        login(main, newPhone());
        MyUserInfo user = TableInfo.getNetInstance(main).getInfo();
        // Clears the phone in the local record so the bind page shows its bind form.
        user.user_phone = "";
        TableInfo.getNetInstance(main).save(user);
        BindPhoneActivity bind = openFromMine(main, R.id.bindphone, BindPhoneActivity.class);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bindphone).getVisibility());
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        AppDriver.click(bind, R.id.code_btn);
        AppDriver.waitUntil("code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_yzm, smsCode(phone));
        AppDriver.click(bind, R.id.btn_ok);
        AppDriver.waitUntil("bound", bind::isFinishing);
        assertEquals(phone, TableInfo.getNetInstance(main).getInfo().user_phone);
        AppDriver.destroy(bind);
    }

    @Test
    public void invitationCode() {
        login(main, newPhone());
        InvitecodeActivity invite = openFromMine(main, R.id.ll_invitecode, InvitecodeActivity.class);
        // The toast count is taken first, so the test can show that clicking with an empty code
        // adds no toast.
        int toasts = ShadowToast.shownToastCount();
        AppDriver.click(invite, R.id.bingcode);
        AppDriver.pump(500);
        assertEquals("an empty code sends nothing", toasts, ShadowToast.shownToastCount());
        type(invite, R.id.et_yzm, "NOPE000");
        AppDriver.click(invite, R.id.bingcode);
        AppDriver.waitUntil("refused", () -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        type(invite, R.id.et_yzm, "CYX8801");
        AppDriver.click(invite, R.id.bingcode);
        // A valid code must reveal the panel for the bound shop.
        AppDriver.waitUntil("bound shop shown", () -> invite.findViewById(R.id.code_hava).getVisibility() == View.VISIBLE);
        assertEquals("翠玉轩", text(invite, R.id.name));
        // split yields one more part for each further occurrence of the marker in the output. The
        // wait below passes once the my page request is logged again after resume.
        int pages = AppDriver.output().split("u_my_page -> 100").length;
        resume(main);
        AppDriver.waitUntil("my page again", () -> AppDriver.output().split("u_my_page -> 100").length > pages);
        AppDriver.pump(300);
        // Reopening the invite page must still show the bound shop, so the binding is kept between
        // visits.
        assertEquals("the bound shop", "翠玉轩", text(openFromMine(main, R.id.ll_invitecode, InvitecodeActivity.class), R.id.name));
    }

    @Test
    public void feedback() {
        login(main, newPhone());
        SettingActivity setting = openFromMine(main, R.id.setting, SettingActivity.class);
        AppDriver.click(setting, R.id.ll_opinion);
        OpinionActivity opinion = AppDriver.next(OpinionActivity.class);
        type(opinion, R.id.et_intro, "希望多上翡翠");
        // The counter shows the typed length over a limit of 100; the six-character text gives
        // 6/100.
        assertEquals("6/100", text(opinion, R.id.num));
        AppDriver.click(opinion, R.id.save);
        // The toast and the finish are expected right after the click, without any wait.
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void settings() {
        String phone = newPhone();
        login(main, phone);
        SettingActivity setting = openFromMine(main, R.id.setting, SettingActivity.class);
        // The phone is masked as its first three digits, four stars, then the digits from the
        // eighth on. For example, 13912345678 shows as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(setting, R.id.phone));
        AppDriver.click(setting, R.id.ll_clear);
        // After clearing, the cache size label must read zero bytes.
        assertEquals("0.00B", text(setting, R.id.tv_setting_catch));
        assertOpens(decor(setting), R.id.ll_regards, "WebActivity");
        assertOpens(decor(setting), R.id.ll_addr, "TemplateActivity");
        assertOpens(decor(setting), R.id.ll_phone, "BindPhoneActivity");
        assertOpens(decor(setting), R.id.ll_opinion, "OpinionActivity");
        String cancel = assertOpens(decor(setting), R.id.ll_zhzs, "WebActivity").getStringExtra("url");
        // The page opened by ll_zhzs must load a url under the default URL.
        assertTrue(cancel, cancel.startsWith(MyDefault.DEFAULT_URL + "/"));
        AppDriver.click(setting, R.id.exit_login);
        AppDriver.click(popup().getContentView().findViewById(R.id.ok));
        // Logging out must remove the saved user, close settings and open the login screen.
        assertNull(TableInfo.getNetInstance(setting).getInfo());
        assertTrue(setting.isFinishing());
        AppDriver.next(LoginActivity.class);
    }

    @Test
    public void batchUpload() {
        login(main, newPhone());
        AppDriver.click(openFromMine(main, R.id.setting, SettingActivity.class), R.id.ll_upload);
        AlphaUploadActivity upload = AppDriver.next(AlphaUploadActivity.class);
        AppDriver.click(upload, R.id.add_pusher_layout);
        // Adding pictures must start an activity for result. That picker result is then fed back
        // by hand with two picture paths under selectItems.
        AppDriver.waitUntil("picker", () -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(AppDriver.picture().getPath(), AppDriver.picture().getPath()));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", chosen));
        AppDriver.waitUntil("batch done", () -> "上传完毕，图片地址已经复制到剪切板".equals(ShadowToast.getTextOfLatestToast()));
        String names = text(upload, R.id.iv_url);
        // Expects one line per upload, in pick order, numbered 1 and 2. Each line ends with a
        // usericon path and a newline.
        assertTrue(names, names.matches("[^\\n]*/usericon/alpha_pic_\\d+_1\\.jpg\n[^\\n]*/usericon/alpha_pic_\\d+_2\\.jpg\n"));
        ClipboardManager clip = (ClipboardManager) upload.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text must be on the clipboard.
        assertEquals(names, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addresses() {
        login(main, newPhone());
        SettingActivity setting = openFromMine(main, R.id.setting, SettingActivity.class);
        AppDriver.click(setting, R.id.ll_addr);
        TemplateActivity list = AppDriver.next(TemplateActivity.class);
        // A new user starts with no addresses, so the empty text is shown.
        AppDriver.waitUntil("empty list", () -> AppDriver.texts(decor(list)).contains("还没有添加收货地址"));
        AppDriver.click(list, R.id.bottom_button);
        AddAddrActivity add = AppDriver.next(AddAddrActivity.class);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_addr_detail, "解放路1号");
        AppDriver.click(add, R.id.ll_addr);
        // Picks the first region at each level until the region dialog closes, going at most four
        // levels deep.
        for (int level = 0; level < 4 && ShadowDialog.getLatestDialog().isShowing(); level++) {
            ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.addr_list);
            AppDriver.waitUntil("regions", () -> regions.getAdapter().getCount() > 0);
            regions.performItemClick(regions.getChildAt(0), 0, 0);
            AppDriver.pump(200);
        }
        assertFalse(text(add, R.id.et_addr).equals("所在区域"));
        // A seven-digit phone must be refused on save, with a failure toast.
        type(add, R.id.et_phone, "1391234");
        AppDriver.click(add, R.id.bottom_button);
        AppDriver.waitUntil("a refused save is told", () -> "保存地址失败".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.et_phone, "13912345678");
        AppDriver.click(add, R.id.bottom_button);
        AppDriver.waitUntil("added", add::isFinishing);
        resume(list);
        AppDriver.waitUntil("one address", () -> AppDriver.texts(decor(list)).contains("张三"));
        AppDriver.click(list.findViewById(R.id.addr_edit));
        AddAddrActivity edit = AppDriver.next(AddAddrActivity.class);
        type(edit, R.id.et_name, "李四");
        AppDriver.click(edit, R.id.bottom_button);
        AppDriver.waitUntil("edited", edit::isFinishing);
        resume(list);
        // Editing must replace the existing entry, not add a second one.
        AppDriver.waitUntil("the address edited in place", () -> AppDriver.texts(decor(list)).contains("李四") && !AppDriver.texts(decor(list)).contains("张三"));
        // A long press opens a confirm dialog. Its positive button must delete the address, and
        // the list then shows its empty text again.
        list.findViewById(R.id.layout).performLongClick();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        AppDriver.waitUntil("deleted", () -> AppDriver.texts(decor(list)).contains("还没有添加收货地址"));
    }

    @Test
    public void selectAddress() {
        login(main, "13800000001");
        // Opens the address page in select mode with request code 999. Tapping an address must
        // return result code 200 with addr_data.
        TemplateActivity.openPage(main, "addr_select", 999);
        TemplateActivity select = AppDriver.next(TemplateActivity.class);
        AppDriver.waitUntil("addresses", () -> select.findViewById(R.id.layout) != null);
        AppDriver.click(select.findViewById(R.id.layout));
        assertEquals(200, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().hasExtra("addr_data"));
    }

    @Test
    public void coupons() {
        login(main, "13800000001");
        TemplateActivity coupons = openFromMine(main, R.id.coupon, TemplateActivity.class);
        AppDriver.waitUntil("unused coupons", () -> AppDriver.texts(decor(coupons)).contains("翠玉轩满5000减300X1"));
        View row = decor(coupons).findViewById(R.id.layout);
        // Clicks the parent of the coupon's layout view, which must show a popup with the coupon
        // number; the close button then hides it.
        AppDriver.click((View) row.getParent());
        PopupWindow qr = popup();
        assertTrue(AppDriver.texts(qr.getContentView()).contains("TK10000001"));
        AppDriver.click(qr.getContentView().findViewById(R.id.close_btn));
        assertFalse(qr.isShowing());
    }

    @Test
    public void footprints() {
        // The test never logs in, yet opening a goods page and a shop page must still leave
        // footprints.
        ArticleDetailsActivityNew.openPage(main, "1");
        Activity goods = AppDriver.next(ArticleDetailsActivityNew.class);
        AppDriver.waitUntil("goods shown", () -> AppDriver.texts(decor(goods)).contains("冰种飘花翡翠手镯"));
        ShopDetailsActivity.openPage(main, "1");
        Activity shop = AppDriver.next(ShopDetailsActivity.class);
        AppDriver.waitUntil("shop shown", () -> AppDriver.texts(decor(shop)).contains("翠玉轩"));
        TemplateActivity footprint = openFromMine(main, R.id.footprint_layout, TemplateActivity.class);
        AppDriver.waitUntil("viewed goods", () -> AppDriver.texts(decor(footprint)).contains("冰种飘花翡翠手镯"));
        ((ViewPager) footprint.findViewById(R.id.pager)).setCurrentItem(1);
        // The second pager page lists viewed shops, shown here by their opening hours.
        AppDriver.waitUntil("viewed shop", () -> AppDriver.texts(decor(footprint)).contains("营业时间 09:00~21:00"));
    }

    @Test
    public void myComments() {
        login(main, "13800000001");
        TemplateActivity comments = openFromMine(main, R.id.mycomment, TemplateActivity.class);
        AppDriver.waitUntil("own comments", () -> AppDriver.texts(decor(comments)).contains("分量足，做工精细"));
        // Only the buyer's own comments may appear; a seeded comment that is not theirs must not.
        assertFalse(AppDriver.texts(decor(comments)).contains("价格还可以再优惠一点"));
    }

    // ---- rules and mended slips ----

    @Test
    public void loginRefusesEmptyPhoneAndWrongCode() {
        LoginActivity login = openLogin(main);
        AppDriver.click(login, R.id.code_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(login, R.id.et_login_phone, phone);
        AppDriver.click(login, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login, R.id.code_btn);
        String good = smsCode(phone);
        // Picks a six-digit code that is sure to differ from the real one.
        type(login, R.id.et_sms_code, good.equals("000000") ? "111111" : "000000");
        AppDriver.click(login, R.id.iv_select);
        AppDriver.click(login, R.id.login_btn);
        AppDriver.waitUntil("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the login screen open and saves no user.
        assertFalse(login.isFinishing());
        assertNull(TableInfo.getNetInstance(login).getInfo());
    }

    @Test
    public void loginWithoutAgreementAsksForItFirst() {
        String phone = newPhone();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_login_phone, phone);
        AppDriver.click(login, R.id.code_btn);
        type(login, R.id.et_sms_code, smsCode(phone));
        AppDriver.click(login, R.id.login_btn);
        PopupWindow agreement = popup();
        assertTrue(AppDriver.texts(agreement.getContentView()).contains("请阅读并同意以下协议"));
        AppDriver.click(agreement.getContentView().findViewById(R.id.ok));
        AppDriver.waitUntil("logged in", login::isFinishing);
        assertEquals(phone, TableInfo.getNetInstance(login).getInfo().user_phone);
        AppDriver.destroy(login);
    }

    @Test
    public void loginPhoneWatcherWeChatSkipAndDoubleBack() {
        LoginActivity login = openLogin(main);
        TextView send = login.findViewById(R.id.code_btn);
        type(login, R.id.et_login_phone, "13912345678");
        // A full eleven-digit phone must turn the send button text to the black3 colour.
        assertEquals(login.getResources().getColor(R.color.black3), send.getCurrentTextColor());
        AppDriver.click(login, R.id.login_wx);
        // With no WeChat client installed, WeChat login only shows a toast.
        assertEquals("未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // The first back press does not leave; the second one closes login without an account.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        AppDriver.waitUntil("left as guest", login::isFinishing);
        LoginActivity again = openLogin(main);
        // The dimiss button also closes login without signing in.
        AppDriver.click(again, R.id.dimiss);
        AppDriver.waitUntil("skipped", again::isFinishing);
    }

    @Test
    public void footprintHostClosesBackToTheMainTab() {
        TemplateActivity footprint = openFromMine(main, R.id.footprint_layout, TemplateActivity.class);
        FootPrintFragment page = fragment(footprint, FootPrintFragment.class);
        // Setting page 0 on the footprint host must close it and leave the main pager on its first
        // tab.
        page.setPage(0);
        assertTrue(footprint.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
