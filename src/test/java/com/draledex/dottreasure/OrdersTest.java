/*
 * Robolectric tests for buyer orders, payment and web pages, run on a 360dp-wide, 2400dp-high
 * screen. Most tests create a fresh user with newBuyer, which logs in a new phone and posts two
 * addresses straight to the backend with OkHttp; buy then opens a goods page and its buy button to
 * reach CreateOrderActivity, submit waits for the payment popup, and closePrompt and cancel take
 * the new order to its unpaid page and cancel it. Payment flows share the static
 * WXPayEntryActivity.wxPayStr: tests clear it or set it, then wait for the value that marks which
 * flow made the WeChat request. Order lists are reached from My page and read through the visible
 * tab's list fragment.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.order.CreateOrderActivity;
import com.draledex.dottreasure.page.main.order.MyOrderActivity;
import com.draledex.dottreasure.page.main.order.OrderAllListFragment;
import com.draledex.dottreasure.page.main.order.OrderCloseDetailsActivity;
import com.draledex.dottreasure.page.main.order.OrderCompleteDetailsActivity;
import com.draledex.dottreasure.page.main.order.OrderUnPayDetailsActivity;
import com.draledex.dottreasure.page.main.order.OrderUnrecDetailsActivity;
import com.draledex.dottreasure.page.main.order.OrderUnsendDetailsActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.page.webview.WebBackActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.LogisticsActivity;
import com.draledex.dottreasure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.draledex.dottreasure.AppDriver.loginOnPage;
import static com.draledex.dottreasure.AppDriver.mineView;
import static com.draledex.dottreasure.AppDriver.newPhone;
import static com.draledex.dottreasure.AppDriver.openFromMine;
import static com.draledex.dottreasure.AppDriver.openLogin;
import static com.draledex.dottreasure.AppDriver.popup;
import static com.draledex.dottreasure.AppDriver.row;
import static com.draledex.dottreasure.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buyer orders, payment and web pages: one test per job from the program's start against
 * the backend stand-in, and the rules and mended slips they rest on. Orders are placed by new
 * users (new phones, two addresses each) and cancelled again; the seeded buyers 13800000001 and
 * 13800000003 are only looked at, except that the shipped order of 13800000003 is received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersTest {
    /**
     * Main activity from AppDriver.launch(); My page, login and all direct backend calls start
     * from it.
     */
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
    }

    // ---- jobs ----

    /** The goods page's buy button, the default address, another one picked, 2 pieces, submitted. */
    @Test
    public void placeOrder() {
        newBuyer();
        CreateOrderActivity create = buy("6");
        assertEquals("收货人甲", text(create, R.id.name));
        // Goods 6 is shown at its discount price, 899.00.
        assertEquals("￥899.00", text(create, R.id.goods_price));

        AppDriver.click(create, R.id.addr_parent_layout);
        // The address picker is started for a result with request code 999 and type "addr_select";
        // the test starts it and returns its result itself.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(999, pick.requestCode);
        assertEquals("addr_select", pick.intent.getStringExtra("type"));
        TemplateActivity picker = (TemplateActivity) AppDriver.start(pick.intent);
        AppDriver.waitUntil("addresses", () -> row(picker.getWindow().getDecorView(), R.id.addr_detail, "乙路2号") != null);
        AppDriver.click(row(picker.getWindow().getDecorView(), R.id.addr_detail, "乙路2号").findViewById(R.id.layout));
        // Clicking an address row finishes the picker at once with the chosen address as its
        // result.
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("收货人乙", text(create, R.id.name));

        AppDriver.click(create, R.id.goods_num_add);
        assertEquals("2", text(create, R.id.goods_num));
        // Two pieces at 899.00 give 1798.00.
        assertEquals("￥1798.00", text(create, R.id.total_price));
        PopupWindow pay = submit(create);
        // The payment popup repeats the order page's total.
        assertEquals("￥1798.00", text(pay.getContentView(), R.id.total_price));

        // Closing the payment prompt shows the new order: unpaid, to the picked address.
        OrderUnPayDetailsActivity order = closePrompt(pay);
        assertEquals("等待买家付款", text(order, R.id.unpay_info));
        assertEquals("收货地址：乙路2号", text(order, R.id.address_content));
        assertEquals("x2", text(order, R.id.count));
        // An unpaid order shows a closing time.
        assertEquals("a closing time is shown", View.VISIBLE, order.findViewById(R.id.time_cancel_layout).getVisibility());
        cancel(order);
    }

    /** Paying asks the backend for WeChat parameters; no WeChat here, so the order stays unpaid. */
    @Test
    public void payStaysUnpaid() {
        newBuyer();
        PopupWindow pay = submit(buy("6"));
        // Clearing the static marker makes the wait below see only this button's request.
        WXPayEntryActivity.wxPayStr = "";
        AppDriver.click(pay.getContentView().findViewById(R.id.bottom_button));
        // "wx_order_create" marks a WeChat request from the order payment flow.
        AppDriver.waitUntil("WeChat request sent", () -> "wx_order_create".equals(WXPayEntryActivity.wxPayStr));
        // The extra time lets the payment handling settle before the order list is opened.
        AppDriver.pump(500);

        MyOrderActivity orders = openFromMine(main, R.id.iv_unpaid_order, MyOrderActivity.class);
        // Tab 1 is the unpaid list, the one the unpaid icon opens on.
        OrderAllListFragment unpaid = list(orders, 1);
        AppDriver.waitUntil("the order listed unpaid", () -> row(unpaid.getView(), R.id.status, "待付款") != null);
        AppDriver.click(row(unpaid.getView(), R.id.status, "待付款"));
        cancel(AppDriver.next(OrderUnPayDetailsActivity.class));
    }

    /** My orders by tab; the buyer's statuses land on their own tabs; a row opens its detail. */
    @Test
    public void myOrders() {
        loginOnPage(openLogin(main), "13800000001");
        MyOrderActivity orders = openFromMine(main, R.id.iv_unpaid_order, MyOrderActivity.class);
        // The unpaid icon opens My orders with index 1.
        assertEquals(1, orders.getIntent().getIntExtra("index", -1));
        View tabs = orders.findViewById(R.id.magic_indicator);
        // Counts are added to the tab titles only after the backend answers, so the third title is
        // waited on.
        AppDriver.waitUntil("counts on the tabs", () -> AppDriver.texts(tabs).get(2).startsWith("待发货("));
        List<String> titles = AppDriver.texts(tabs);
        // The first three titles carry a count in brackets; the fourth stays a bare title.
        assertTrue(titles.toString(), titles.get(0).startsWith("全部(") && titles.get(1).startsWith("待付款(") && titles.get(3).equals("待收货"));

        OrderAllListFragment unpaid = list(orders, 1);
        AppDriver.click(row(unpaid.getView(), R.id.status, "待付款"));
        OrderUnPayDetailsActivity detail = AppDriver.next(OrderUnPayDetailsActivity.class);
        assertTrue(text(detail, R.id.order_no).startsWith("订单编号：DT"));
    }

    /** The unpaid order's page: change the address, copy the number, cancel. */
    @Test
    public void unpaidOrderDetails() {
        newBuyer();
        OrderUnPayDetailsActivity order = closePrompt(submit(buy("6")));
        AppDriver.click(order, R.id.addr_layout);
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals("addr_select", pick.intent.getStringExtra("type"));
        // The returned address uses the real id of 乙's address, looked up from the backend, so the
        // backend accepts the change.
        AddrModel other = new AddrModel();
        other.address_id = address("乙路2号");
        other.consignee_name = "收货人乙";
        other.consignee_phone = "13900000002";
        other.detailed_address = "乙路2号";
        // The result code 200 and the "addr_data" extra are what the order page reads as a picked
        // address.
        shadowOf(order).receiveResult(pick.intent, 200, new Intent().putExtra("addr_data", other));
        AppDriver.waitUntil("address changed", () -> "收货地址已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收货地址：乙路2号", text(order, R.id.address_content));

        AppDriver.click(order, R.id.copy);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String no = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the bare number; the page shows it after its label.
        assertEquals("订单编号：" + no, text(order, R.id.order_no));
        cancel(order);

        // Cancelled: the closed order shows up as closed, with the new address.
        MyOrderActivity orders = openFromMine(main, R.id.iv_all_order, MyOrderActivity.class);
        OrderAllListFragment all = list(orders, 0);
        // After cancelling, the same order appears as closed on the all tab, keeping the address
        // changed before.
        AppDriver.waitUntil("closed order", () -> row(all.getView(), R.id.status, "已关闭") != null);
        AppDriver.click(row(all.getView(), R.id.status, "已关闭"));
        OrderCloseDetailsActivity closed = AppDriver.next(OrderCloseDetailsActivity.class);
        assertEquals("订单编号：" + no, text(closed, R.id.order_no));
        assertEquals("收货地址：乙路2号", text(closed, R.id.address_content));
    }

    /** A shipped order's page: logistics, then receipt confirmed. */
    @Test
    public void shippedOrderDetails() {
        loginOnPage(openLogin(main), "13800000003");
        MyOrderActivity orders = openFromMine(main, R.id.iv_unrec_order, MyOrderActivity.class);
        OrderAllListFragment shipped = list(orders, 3);
        AppDriver.waitUntil("shipped order", () -> row(shipped.getView(), R.id.status, "待收货") != null);
        AppDriver.click(row(shipped.getView(), R.id.status, "待收货"));
        OrderUnrecDetailsActivity order = AppDriver.next(OrderUnrecDetailsActivity.class);
        String no = ((OrderDetailModel) order.getIntent().getSerializableExtra("model")).logistics_num;
        // The carrier line ends with the logistics number from the order model passed in the
        // intent.
        assertTrue(text(order, R.id.com).endsWith(" " + no));

        AppDriver.click(order, R.id.ll_logistics);
        // The logistics page is started through the application context, so the application's
        // shadow is watched, not the order page's.
        AppDriver.waitUntil("logistics page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent logistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(no, ((OrderDetailModel) logistics.getSerializableExtra("model")).logistics_info.number);
        AppDriver.click(order, R.id.btn1);
        // Confirming receipt toasts and finishes the order page.
        AppDriver.waitUntil("received", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()) && order.isFinishing());
    }

    /** Agreement page, membership page and its "dianbao" bridge (pay by WeChat, Alipay, web; goods). */
    @Test
    public void webPages() {
        LoginActivity login = openLogin(main);
        AppDriver.click(login, R.id.textxy);
        WebActivity agreement = AppDriver.next(WebActivity.class);
        // The login screen's agreement link opens WebActivity at the fixed agreement page.
        assertEquals("http://wap.app.example/jewelry/about/agreement.html", loaded(agreement));

        newBuyer();
        AppDriver.click(mineView(main).findViewById(R.id.vip_layout));
        MebWebActivity vip = AppDriver.next(MebWebActivity.class);
        // The membership page URL carries the buyer's u_user_token as a query parameter.
        assertTrue(loaded(vip).startsWith(MyDefault.DEFAULT_URL + "/hytxjewelrywebsitehx/member/user_member_index?u_user_token="));
        // The object registered as the "dianbao" JavaScript interface is the membership activity
        // itself, so its methods are called directly.
        MebWebActivity bridge = (MebWebActivity) shadowOf((WebView) vip.findViewById(R.id.wv_web_content)).getJavascriptInterface("dianbao");

        WXPayEntryActivity.wxPayStr = "";
        // Channel "wx" requests WeChat payment marked "wx_web".
        bridge.androidpay("wx", "11");
        AppDriver.waitUntil("WeChat request", () -> "wx_web".equals(WXPayEntryActivity.wxPayStr));
        // Channel "alipay" answers with the failed-payment toast here.
        bridge.androidpay("alipay", "11");
        AppDriver.waitUntil("Alipay answers unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Any other channel, here "mm", opens WebBackActivity at the pay page under the default
        // URL.
        bridge.androidpay("mm", "11");
        AppDriver.waitUntil("web payment page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(loaded(AppDriver.next(WebBackActivity.class)).startsWith(MyDefault.DEFAULT_URL + "/files/pay/"));
        // The goods bridge opens the goods page with the given id as its "id" extra.
        bridge.androidgoods("6");
        assertEquals("6", AppDriver.next(ArticleDetailsActivityNew.class).getIntent().getStringExtra("id"));
    }

    // ---- rules and mended slips ----

    /** Slips: "+" at the stock limit greyed "-"; totals came from the original price; the default address was looked for in detailed_address. */
    @Test
    public void quantityStockLimitAndDefaultAddress() {
        newBuyer();
        ArticleDetailsModel goods = new ArticleDetailsModel();
        goods.id = "6";
        goods.title = "淡水珍珠项链";
        goods.price = "1280";
        goods.discount_price = "899";
        // Stock is 2, so a second "+" is ignored and the count stays at 2.
        goods.inventory = "2";
        CreateOrderActivity.openPage(main, goods);
        CreateOrderActivity create = AppDriver.next(CreateOrderActivity.class);
        AppDriver.waitUntil("address", () -> !text(create, R.id.name).isEmpty());
        AppDriver.click(create, R.id.goods_num_add);
        AppDriver.click(create, R.id.goods_num_add);
        assertEquals("2", text(create, R.id.goods_num));
        // The total uses the discount price: 2 × 899 = 1798.00, not 2 × 1280.
        assertEquals("￥1798.00", text(create, R.id.total_price));
        int grey = create.getResources().getColor(R.color.hui), black = create.getResources().getColor(R.color.black3);
        // At the stock limit "+" turns grey and "-" is black; back at 1 the colours swap.
        assertEquals(grey, color(create, R.id.goods_num_add));
        assertEquals(black, color(create, R.id.goods_num_sub));
        AppDriver.click(create, R.id.goods_num_sub);
        assertEquals(black, color(create, R.id.goods_num_add));
        assertEquals(grey, color(create, R.id.goods_num_sub));

        AddrModel plain = addr("1", "FALSE", "收货人乙"), chosen = addr("2", "TRUE", "收货人甲");
        // The default address is chosen by is_default "TRUE", even though it comes second in the
        // list.
        create.getDataSucces(new ArrayList<>(Arrays.asList(plain, chosen)), "u_address_list");
        assertEquals("收货人甲", text(create, R.id.name));

        goods.discount_price = "";
        CreateOrderActivity.openPage(main, goods);
        CreateOrderActivity ask = AppDriver.next(CreateOrderActivity.class);
        AppDriver.click(ask, R.id.goods_num_add);
        // Without a discount price the total shows the ask-the-merchant text instead of a sum.
        assertEquals("联系商家询价", text(ask, R.id.total_price));
    }

    /** WeChat's answer reaches the paying page through WXPayEntryActivity's broadcast. */
    @Test
    public void weChatResultReachesThePayingPage() {
        newBuyer();
        CreateOrderActivity create = buy("6");
        // The popup is dismissed without paying, so the WeChat answer alone drives what follows.
        submit(create).dismiss();
        // Setting the static marker to the order flow tells WXPayEntryActivity where to send its
        // answer.
        WXPayEntryActivity.wxPayStr = "wx_order_create";
        PayResp resp = new PayResp();
        // errCode -2 is reported as a failed payment with a toast and no prompt.
        resp.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        AppDriver.pump(200);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        // errCode 0 shows the success toast and a paid prompt with an order button.
        AppDriver.waitUntil("paid prompt", () -> popup() != null && popup().getContentView().findViewById(R.id.order_button) != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(popup().getContentView().findViewById(R.id.order_button));
        cancel(AppDriver.next(OrderUnPayDetailsActivity.class));
        // Going to the order from the paid prompt also finishes the order page.
        assertTrue(create.isFinishing());
    }

    /** Each status of the "all" tab opens its own detail page (1 unsent, 3 complete, 5 closed). */
    @Test
    public void allOrdersOpenTheirDetailByStatus() {
        loginOnPage(openLogin(main), "13800000001");
        MyOrderActivity orders = openFromMine(main, R.id.iv_all_order, MyOrderActivity.class);
        OrderAllListFragment all = list(orders, 0);
        // Each pair links a status text on the all tab to the detail page it must open.
        Object[][] pages = {{"待发货", OrderUnsendDetailsActivity.class}, {"已完成", OrderCompleteDetailsActivity.class}, {"已关闭", OrderCloseDetailsActivity.class}};
        for (Object[] page : pages) {
            AppDriver.waitUntil(page[0] + " listed", () -> row(all.getView(), R.id.status, (String) page[0]) != null);
            AppDriver.click(row(all.getView(), R.id.status, (String) page[0]));
            // Unchecked cast; the table only holds Activity subclasses.
            Activity detail = AppDriver.next((Class<? extends Activity>) page[1]);
            assertTrue(text(detail, R.id.order_no).startsWith("订单编号：DT"));
        }
    }

    // ---- helpers ----

    /** A new user, logged in, with two addresses (甲, the default, and 乙). */
    private void newBuyer() {
        // newPhone gives an unused number, so each such test starts with a user without orders or
        // addresses.
        loginOnPage(openLogin(main), newPhone());
        // The first address added becomes the default, which is why 甲 is picked on the order page.
        post("u_add_address", "{\"consignee_name\":\"收货人甲\",\"consignee_phone\":\"13900000001\",\"street\":\"甲路1号\"}");
        post("u_add_address", "{\"consignee_name\":\"收货人乙\",\"consignee_phone\":\"13900000002\",\"street\":\"乙路2号\"}");
    }

    /** The goods page of id, its buy button; the order page once its address is shown. */
    private CreateOrderActivity buy(String id) {
        ArticleDetailsActivityNew.openPage(main, id);
        ArticleDetailsActivityNew goods = AppDriver.next(ArticleDetailsActivityNew.class);
        AppDriver.waitUntil("goods details", () -> !text(goods, R.id.name).isEmpty());
        AppDriver.click(goods, R.id.submit_btn);
        CreateOrderActivity create = AppDriver.next(CreateOrderActivity.class);
        AppDriver.waitUntil("address", () -> !text(create, R.id.name).isEmpty());
        return create;
    }

    private PopupWindow submit(CreateOrderActivity create) {
        AppDriver.click(create, R.id.submit);
        AppDriver.waitUntil("payment prompt", () -> popup() != null && popup().getContentView().findViewById(R.id.bottom_button) != null);
        assertEquals("创建订单成功", ShadowToast.getTextOfLatestToast());
        return popup();
    }

    private OrderUnPayDetailsActivity closePrompt(PopupWindow pay) {
        AppDriver.click(pay.getContentView().findViewById(R.id.close_btn));
        return AppDriver.nextStarted(OrderUnPayDetailsActivity.class);
    }

    private void cancel(OrderUnPayDetailsActivity order) {
        AppDriver.click(order, R.id.btn2);
        AppDriver.waitUntil("cancelled", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()) && order.isFinishing());
    }

    /** A user call straight to the backend (test set-up), as the logged-in user. */
    private String post(String message, String json) {
        // The stored buyer token of the logged-in user authorises the direct call.
        String token = TableInfo.getNetInstance(main).getInfo().u_user_token;
        Request request = new Request.Builder()
                .url(MyDefault.DEFAULT_URL + "/api/user?message_name=" + message + "&user_token=" + token)
                .post(okhttp3.RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // A "result_code" of "100" in the body counts as success; anything else fails with the
            // body as message.
            assertTrue(body, body.contains("\"result_code\":\"100\""));
            return body;
        } catch (java.io.IOException e) {
            // A network failure fails the test instead of being passed on as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The id of the logged-in user's address at street. */
    private String address(String street) {
        // Finds the first address_id followed in the same JSON object by the street, e.g.
        // "address_id":"12",…,"street":"乙路2号" gives "12".
        Matcher m = Pattern.compile("\"address_id\":\"(\\d+)\"[^}]*\"street\":\"" + street).matcher(post("u_address_list", "{}"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The list fragment of tab index, shown. */
    private static OrderAllListFragment list(MyOrderActivity orders, int index) {
        // The wait checks that My orders opened on this tab; setCurrentItem then makes sure it
        // stays there.
        AppDriver.waitUntil("tab " + index, () -> ((android.support.v4.view.ViewPager) orders.findViewById(R.id.pager)).getCurrentItem() == index);
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(index, false);
        // Pumping lets the pager attach and show the tab's fragment.
        AppDriver.pump(200);
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // Lists sit as child fragments of the page fragment; the one with a visible hint
            // belongs to the current tab.
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getUserVisibleHint() && child instanceof OrderAllListFragment) return (OrderAllListFragment) child;
            }
        }
        throw new AssertionError("no list on tab " + index);
    }

    private static AddrModel addr(String id, String isDefault, String name) {
        AddrModel a = new AddrModel();
        a.address_id = id;
        a.is_default = isDefault;
        a.consignee_name = name;
        a.consignee_phone = "13900000009";
        // The detailed address is built from the name, so each test address is unique and easy to
        // tell apart.
        a.detailed_address = name + "的地址";
        return a;
    }

    private static String loaded(Activity web) {
        // The URL last loaded by the page's WebView.
        return shadowOf((WebView) web.findViewById(R.id.wv_web_content)).getLastLoadedUrl();
    }

    private static int color(Activity a, int id) {
        // The quantity buttons show their state by text colour, which the stock-limit test
        // compares.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }
}
