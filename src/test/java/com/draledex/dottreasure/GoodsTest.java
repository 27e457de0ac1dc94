package com.draledex.dottreasure;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.spage.distribution.DistributionActivity;
import com.draledex.dottreasure.spage.distribution.DistributionOtherScale2Activity;
import com.draledex.dottreasure.spage.distribution.DistributionScaleActivity;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsNewActivity;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsPictureActivity;
import com.draledex.dottreasure.spage.entrygoods.EditGoodsNewActivity;
import com.draledex.dottreasure.spage.entrygoods.EditGoodsDetailActivity;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.DeliverGoodsActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormDetailsActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.OrderFormListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.ShippedListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.refund.RefundListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.ShippedDetailsActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.LogisticsActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.ApplyRefundActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.staypayment.AmendPriceActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.staypayment.StayPaymentListFragment;
import com.draledex.dottreasure.widget.popwindow.FormGridPopWindow;
import com.draledex.dottreasure.widget.popwindow.RatioPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import android.widget.TextView;

import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.business.articlemanage.ArticleManageFragment;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.widget.popwindow.CertificateBindPopWindow;
import com.draledex.dottreasure.widget.popwindow.ShareMPOPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.server.Paid;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.draledex.dottreasure.AppDriver.dashboard;
import static com.draledex.dottreasure.AppDriver.decor;
import static com.draledex.dottreasure.AppDriver.fragment;
import static com.draledex.dottreasure.AppDriver.picture;
import static com.draledex.dottreasure.AppDriver.popup;
import static com.draledex.dottreasure.AppDriver.resume;
import static com.draledex.dottreasure.AppDriver.text;
import static com.draledex.dottreasure.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's goods, orders and distribution, each from the program's start
 * (My page, log in as the merchant of shop 1, switch to the merchant side) against the backend
 * stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w400dp-h1600dp")
public class GoodsTest {
    /**
     * The app's first activity, replaced before each test. Every login and the switch to the
     * merchant side start from it.
     */
    private Activity main;

    @Before
    public void start() {
        // A fresh launch for each test, so no test starts from the screen the previous one left
        // behind.
        main = AppDriver.launch();
        Paid.merchants();
    }

    // ---- jobs ----

    @Test
    public void goodsManagement() throws Exception {
        BusinessFragmentActivity biz = merchant("13800000002");
        View page = goodsPage(biz);
        // row with must=false returns null instead of throwing, so it can serve as the wait
        // condition until the list has loaded.
        AppDriver.waitUntil("put-away goods", () -> row(page, "和田玉籽料平安扣吊坠", false) != null);
        // The count text before any filter. Later waits compare against it to tell that the list
        // was really reloaded, because the rows alone could still be the old ones.
        String all = text(page, R.id.number);
        // texture chip 翡翠 (全部 is first) keeps the two jade goods
        RecyclerView chips = page.findViewById(R.id.recyclerview1);
        // More than one child means chips beyond the first have been laid out, so index 1 exists.
        AppDriver.waitUntil("chips", () -> chips.getChildCount() > 1);
        AppDriver.click(chips.getChildAt(1));
        // Both parts are needed: the count change shows a reload happened, and the row shows what
        // the filter kept.
        AppDriver.waitUntil("jade filter", () -> !all.equals(text(page, R.id.number)) && row(page, "冰种飘花翡翠手镯", false) != null);
        org.junit.Assert.assertNull(row(page, "和田玉籽料平安扣吊坠", false));
        AppDriver.click(chips.getChildAt(0));
        // Back to the count read before filtering, which proves the unfiltered list returned.
        AppDriver.waitUntil("all again", () -> all.equals(text(page, R.id.number)));
        // bind a certificate by scanning its QR code
        View row = row(page, "和田玉籽料平安扣吊坠", true);
        assertEquals("绑定证书", text(row, R.id.certificate_text));
        AppDriver.click(row.findViewById(R.id.ll_certificate));
        CertificateBindPopWindow bind = (CertificateBindPopWindow) popup();
        AppDriver.click(bind.ll_sys);
        // The scanner is only started once the requested permission is granted, so this must come
        // before the request is read.
        AppDriver.grantRequestedPermissions(biz);
        // The permission prompt leaves a request with no component; nextForResult skips it, so
        // this is the scanner's request.
        ShadowActivity.IntentForResult scan = nextForResult(biz);
        // The scanned text is a whole URL. The bind popup's number field ends up with just the id
        // value, as the next line checks.
        scan(biz, scan, "https://cert.example/check?id=JY327588752");
        assertEquals("JY327588752", bind.ed_no.getText().toString());
        AppDriver.click(bind.go);
        // Rows are looked up afresh rather than reusing row, because RecyclerView may rebind or
        // replace its child views after a reload.
        AppDriver.waitUntil("bound", () -> "查看证书".equals(text(row(page, "和田玉籽料平安扣吊坠", true), R.id.certificate_text)));
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_certificate));
        // Once a certificate is bound, the same button opens a WebActivity whose intent carries
        // the certificate image.
        assertTrue(AppDriver.next(WebActivity.class).getIntent().toUri(0).contains("cert-2.png"));
        // share: the poster with the goods' mini-program code
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_share));
        AppDriver.click(((SharePopwindow) popup()).btn_wxquan);
        // The poster popup appears later than the click, so the code waits on it rather than
        // reading popup() at once.
        AppDriver.waitUntil("poster", () -> popup() instanceof ShareMPOPopwindow);
        assertNotNull(((ShareMPOPopwindow) popup()).mpo_img.getDrawable());
        // Dismissed so that later popup() calls do not return this poster.
        popup().dismiss();
        // take the goods down: it leaves the put-away list and shows under 已下架
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_soldout));
        AppDriver.waitUntil("taken down", () -> !all.equals(text(page, R.id.number)) && row(page, "和田玉籽料平安扣吊坠", false) == null);
        assertEquals("商品下架成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(page.findViewById(R.id.ll_popwindow));
        // xj_text in the state popup switches the list to the taken-down goods.
        AppDriver.click(popup().getContentView().findViewById(R.id.xj_text));
        AppDriver.waitUntil("cancelled list", () -> "已下架".equals(text(page, R.id.state)) && row(page, "和田玉籽料平安扣吊坠", false) != null);
        // A taken-down row offers the reverse action, so its button reads 上架.
        assertEquals("上架", text(row(page, "和田玉籽料平安扣吊坠", true), R.id.soldout_text));
    }

    @Test
    public void addGoods() throws Exception {
        View page = goodsPage(merchant("13800000002"));
        AppDriver.waitUntil("list", () -> row(page, "冰种飘花翡翠手镯", false) != null);
        // The count before adding; the final wait needs it to change.
        String before = text(page, R.id.number);
        AppDriver.click(page.findViewById(R.id.publish_article));
        AddGoodsNewActivity add = AppDriver.next(AddGoodsNewActivity.class);
        type(add, R.id.et_name, "冰种翡翠平安扣");
        type(add, R.id.et_intro, "冰种，直径20mm");
        // The click is repeated inside the wait because the texture popup only appears once the
        // types have loaded, so one early click could open nothing.
        AppDriver.waitUntil("types", () -> {
            AppDriver.click(add, R.id.ll_texture);
            return popup() instanceof FormGridPopWindow;
        });
        // OK is pressed without touching the grid, so the preselected entry is kept. The asserts
        // below pin which entries those are for both popups.
        AppDriver.click(((FormGridPopWindow) popup()).btn_ok);
        AppDriver.click(add, R.id.ll_jewelry);
        AppDriver.click(((FormGridPopWindow) popup()).btn_ok);
        assertEquals("翡翠", text(add, R.id.texture));
        assertEquals("手镯", text(add, R.id.jewelry));
        // a picture: the photo choice, the picker, then compression and upload
        AppDriver.click(add, R.id.image_layout4);
        AppDriver.click(((TemplatePopWindow) popup()).no);
        // peek leaves the request in the queue so the wait does not consume it; the next line
        // takes it.
        AppDriver.waitUntil("picker", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture().getPath());
        // Plays the picker's part by returning the file path under selectItems.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        AppDriver.waitUntil("uploaded", () -> "1张".equals(text(add, R.id.pic_count)));
        type(add, R.id.price, "1200");
        type(add, R.id.vipprice, "1200");
        type(add, R.id.inventory, "2");
        // With price 1200 and vipprice 1200 the check fails: the member price must be strictly
        // lower, so equal values are refused. With 999 it passes.
        AppDriver.click(add, R.id.btn_ok);
        assertEquals("点宝优惠价必须低于市场价", ShadowToast.getTextOfLatestToast());
        type(add, R.id.vipprice, "999");
        AppDriver.click(add, R.id.btn_ok);
        // The screen finishes only when the save succeeded, so finishing is the success signal.
        AppDriver.waitUntil("added", add::isFinishing);
        assertEquals("商品添加成功", ShadowToast.getTextOfLatestToast());
        // Resuming the business activity makes the goods page reload. biz(page) recovers that
        // activity from the page's context.
        resume(biz(page));
        AppDriver.waitUntil("new goods listed", () -> !before.equals(text(page, R.id.number)) && row(page, "冰种翡翠平安扣", false) != null);
        assertEquals("¥ 999.00", text(row(page, "冰种翡翠平安扣", true), R.id.price));
    }

    @Test
    public void editGoods() {
        View page = goodsPage(merchant("13800000002"));
        AppDriver.waitUntil("list", () -> row(page, "冰种飘花翡翠手镯", false) != null);
        AppDriver.click(row(page, "冰种飘花翡翠手镯", true).findViewById(R.id.ll_editor));
        EditGoodsNewActivity edit = AppDriver.next(EditGoodsNewActivity.class);
        AppDriver.waitUntil("prefilled", () -> "冰种飘花翡翠手镯".equals(text(edit, R.id.et_name)));
        assertEquals("翡翠", text(edit, R.id.texture));
        AppDriver.click(edit, R.id.pic_count_laytout);
        RecyclerView pictures = AppDriver.nextStarted(AddGoodsPictureActivity.class).findViewById(R.id.swipe_menu_recycler_view);
        AppDriver.click(pictures.getChildAt(0).findViewById(R.id.iv_close));
        AppDriver.pump(6000); // the banner's auto-play turns its pages meanwhile
        LinearLayout models = edit.findViewById(R.id.model_layout);
        // This goods has two models, each with its own price and inventory row. The two lines
        // below reach into those rows directly because type only takes an activity and an id.
        assertEquals(2, models.getChildCount());
        type(edit, R.id.et_name, "冰种飘花翡翠手镯（A货）");
        ((EditText) models.getChildAt(1).findViewById(R.id.inventory)).setText("5");
        ((EditText) models.getChildAt(0).findViewById(R.id.vipprice)).setText("8800");
        AppDriver.click(edit, R.id.ll_detail);
        EditGoodsDetailActivity detail = AppDriver.next(EditGoodsDetailActivity.class);
        AppDriver.click(detail, R.id.btn_ok);
        // Robolectric does not pass a finished activity's result to its starter, so the detail
        // screen's result code and intent are delivered by hand.
        shadowOf(edit).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.click(edit, R.id.btn_ok);
        AppDriver.waitUntil("saved", edit::isFinishing);
        assertEquals("商品编辑成功", ShadowToast.getTextOfLatestToast());
        resume(biz(page));
        AppDriver.waitUntil("new title", () -> row(page, "冰种飘花翡翠手镯（A货）", false) != null);
        // 8800 was set on the first model only, and the row shows it as the goods' price.
        assertEquals("the lowest model price", "¥ 8800.00", text(row(page, "冰种飘花翡翠手镯（A货）", true), R.id.price));
        // the detail screen's list is stored: deleting a goods picture doesn't rebuild it
        AppDriver.click(row(page, "冰种飘花翡翠手镯（A货）", true).findViewById(R.id.ll_editor));
        EditGoodsNewActivity again = AppDriver.next(EditGoodsNewActivity.class);
        AppDriver.waitUntil("prefilled again", () -> "冰种飘花翡翠手镯（A货）".equals(text(again, R.id.et_name)));
        AppDriver.click(again, R.id.ll_detail);
        ArrayList<?> details = (ArrayList<?>) AppDriver.next(EditGoodsDetailActivity.class).getIntent().getSerializableExtra("list");
        assertEquals(1, details.size());
        // endsWith checks only the file part of the URL, so the server address in front does not
        // matter.
        assertTrue(((EditGoodsBean) details.get(0)).content_image_url.endsWith("/goods-1-d1.png"));
    }

    @Test
    public void merchantOrders() {
        BusinessFragmentActivity biz = merchant("13800000002");
        // The dashboard's ll_myorder opens the order screen, whose tabs are reached through their
        // fragment classes.
        AppDriver.click(dashboard(biz).findViewById(R.id.ll_myorder));
        MyOrderFormActivity orders = AppDriver.next(MyOrderFormActivity.class);
        // 待发货: order 2, shipped with a typed waybill number
        View toShip = fragment(orders, OrderFormListFragment.class).getView();
        AppDriver.waitUntil("order to ship", () -> orderRow(toShip, "收货人：王小玉") != null);
        AppDriver.click(orderRow(toShip, "收货人：王小玉"));
        OrderFormDetailsActivity detail = AppDriver.next(OrderFormDetailsActivity.class);
        assertEquals("订单编号：DT202403100002", text(detail, R.id.order_no));
        AppDriver.click(detail, R.id.delivergoods);
        DeliverGoodsActivity deliver = AppDriver.next(DeliverGoodsActivity.class);
        // On this screen et_phone is the field that takes the waybill number.
        type(deliver, R.id.et_phone, "SF20240321001");
        AppDriver.click(deliver, R.id.commit);
        AppDriver.waitUntil("shipped", deliver::isFinishing);
        // The shipped tab's view is taken before resume, and the wait reads it after the reload
        // that resume triggers.
        View shipped = fragment(orders, ShippedListFragment.class).getView();
        resume(orders);
        AppDriver.waitUntil("in 已发货", () -> orderRow(shipped, "收货人：王小玉") != null);
        // 待付款: order 1's price changed
        View unpaid = fragment(orders, StayPaymentListFragment.class).getView();
        AppDriver.waitUntil("unpaid order", () -> orderRow(unpaid, "收货人：王小玉") != null);
        AppDriver.click(orderRow(unpaid, "收货人：王小玉").findViewById(R.id.btn));
        AmendPriceActivity amend = AppDriver.next(AmendPriceActivity.class);
        // The amend screen is prefilled with the order's current amount, written with two
        // decimals.
        assertEquals("2980.00", text(amend, R.id.et_phone));
        type(amend, R.id.et_phone, "2500");
        AppDriver.click(amend, R.id.commit);
        AppDriver.waitUntil("price changed", amend::isFinishing);
        resume(orders);
        // After the change, the row's price line shows the new amount: 2500 becomes 本单金额：¥
        // 2500.00.
        AppDriver.waitUntil("new amount", () -> "本单金额：¥ 2500.00".equals(text(orderRow(unpaid, "收货人：王小玉"), R.id.price)));
    }

    @Test
    public void distribution() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(dashboard(biz).findViewById(R.id.ll_distribution));
        DistributionActivity dist = AppDriver.next(DistributionActivity.class);
        // The saved ratio is shown as a two-digit percent.
        AppDriver.waitUntil("figures", () -> "05%".equals(text(dist, R.id.ratio_num)));
        AppDriver.click(dist, R.id.ratio_layout);
        RatioPopWindow ratio = (RatioPopWindow) popup();
        // Wheel position n saves n+1 percent. Position 7 gives 08%, and position 28 gives 29%
        // below.
        ratio.mWheelView1.setSelection(7);
        AppDriver.click(ratio.getContentView().findViewById(R.id.buy));
        AppDriver.waitUntil("ratio saved", () -> "08%".equals(text(dist, R.id.ratio_num)));
        AppDriver.click(dist, R.id.ratio_layout);
        RatioPopWindow again = (RatioPopWindow) popup();
        again.mWheelView1.setSelection(28);
        AppDriver.click(again.getContentView().findViewById(R.id.buy));
        AppDriver.waitUntil("ratio saved", () -> "29%".equals(text(dist, R.id.ratio_num)));
        AppDriver.click(dist, R.id.invite_add_layout);
        // The invite entry opens the generic TemplateActivity, and its type extra chooses the
        // pusher list.
        TemplateActivity pushers = AppDriver.next(TemplateActivity.class);
        assertEquals("pusher_list", pushers.getIntent().getStringExtra("type"));
        AppDriver.waitUntil("pushers", () -> AppDriver.texts(decor(pushers)).contains("13800000001"));
        // Clicks still go to dist's views while other screens sit on top of it; Robolectric leaves
        // a covered activity's views clickable.
        AppDriver.click(dist, R.id.ll_ratio);
        DistributionScaleActivity scale = AppDriver.next(DistributionScaleActivity.class);
        AppDriver.waitUntil("goods ratios in force", () -> "生效中".equals(text(scale, R.id.ratio_set)));
        assertEquals("0.29 is 29%, not 28%", "29%", text(scale, R.id.ratio_num));
        AppDriver.click(scale, R.id.ratio_other_layout);
        DistributionOtherScale2Activity withRatio = AppDriver.next(DistributionOtherScale2Activity.class);
        // The texts are joined so that contains can match the title inside any one text on the
        // screen.
        AppDriver.waitUntil("goods with a ratio", () -> String.join("|", AppDriver.texts(decor(withRatio))).contains("冰种飘花翡翠手镯"));
        AppDriver.click(dist, R.id.closedistribution);
        // Closing distribution asks for confirmation first, and ok confirms it.
        AppDriver.click(((TemplatePopWindow) popup()).ok);
        // Once distribution is closed the screen shows nulllayout instead of the figures.
        AppDriver.waitUntil("closed", () -> dist.findViewById(R.id.nulllayout).getVisibility() == View.VISIBLE);
    }

    // ---- rules ----

    /** A shipped order: its logistics newest first; a refund needs a reason and moves the order to 退款/售后. */
    @Test
    public void rule_refundOfShippedOrder() {
        BusinessFragmentActivity biz = merchant("13800000002");
        AppDriver.click(dashboard(biz).findViewById(R.id.ll_myorder));
        MyOrderFormActivity orders = AppDriver.next(MyOrderFormActivity.class);
        View shipped = fragment(orders, ShippedListFragment.class).getView();
        View afterSales = fragment(orders, RefundListFragment.class).getView();
        AppDriver.waitUntil("shipped order", () -> orderRow(shipped, "收货人：陈先生") != null);
        // The adapter's count is used, not the child count, because only laid-out rows are
        // children. The final wait expects exactly one more.
        int refunds = ((RecyclerView) afterSales.findViewById(R.id.recycleView)).getAdapter().getItemCount();
        AppDriver.click(orderRow(shipped, "收货人：陈先生"));
        ShippedDetailsActivity detail = AppDriver.next(ShippedDetailsActivity.class);
        AppDriver.click(detail, R.id.ll_logistics);
        LogisticsActivity logistics = AppDriver.next(LogisticsActivity.class);
        // texts lists the screen's texts in view order; the text at index 1 must start with the
        // carrier's name once the records have loaded.
        AppDriver.waitUntil("records", () -> AppDriver.texts(decor(logistics)).get(1).startsWith("顺丰速运"));
        AppDriver.click(detail, R.id.refund);
        ApplyRefundActivity refund = AppDriver.next(ApplyRefundActivity.class);
        AppDriver.click(refund, R.id.commit);
        // Committing with no reason chosen is refused with a toast and the screen stays open.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        AppDriver.click(refund, R.id.ll_popwindow);
        // buy confirms the reason popup's preselected entry, which the next line shows is 缺货.
        AppDriver.click(popup().getContentView().findViewById(R.id.buy));
        assertEquals("缺货", text(refund, R.id.et_phone));
        AppDriver.click(refund, R.id.commit);
        AppDriver.waitUntil("refunded", refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        resume(orders);
        AppDriver.waitUntil("in 退款/售后", () -> ((RecyclerView) afterSales.findViewById(R.id.recycleView)).getAdapter().getItemCount() == refunds + 1);
    }

    // ---- helpers ----

    /** Logs in as phone from My page and switches to the merchant side. */
    private BusinessFragmentActivity merchant(String phone) {
        // Logs in from the main activity; merchantSide then returns the merchant activity.
        AppDriver.login(main, phone);
        return AppDriver.merchantSide(main);
    }

    private static View goodsPage(Activity biz) {
        // ll_articlemanage opens the goods tab, whose fragment view serves as the page for all row
        // lookups.
        AppDriver.click(biz, R.id.ll_articlemanage);
        return fragment(biz, ArticleManageFragment.class).getView();
    }

    private static Activity biz(View page) {
        // A fragment's view has the hosting activity as its context, which the cast relies on.
        return (Activity) page.getContext();
    }

    /** The order row whose consignee line reads name; null if none is shown. */
    private static View orderRow(View page, String name) {
        // Only children that are laid out are scanned, so a row scrolled out of view is not found.
        // The tall screen set in Config keeps more rows laid out.
        RecyclerView list = page.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child without an R.id.name view gives null and is passed over.
            TextView t = list.getChildAt(i).findViewById(R.id.name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static RecyclerView rows(View page) {
        return page.findViewById(R.id.recycleView);
    }

    /** The goods row showing title; must says whether it has to be there. */
    private static View row(View page, String title, boolean must) {
        RecyclerView list = rows(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The goods title sits in R.id.intro; a child without it is skipped.
            View r = list.getChildAt(i).findViewById(R.id.intro);
            if (r != null && title.equals(((TextView) r).getText().toString())) return list.getChildAt(i);
        }
        // With must=true a missing row fails the test with its title instead of returning null.
        if (must) throw new AssertionError("no row " + title);
        return null;
    }

    /** The scanner reads text off a code; its result goes back to host. (Only created: its camera view does not run here.) */
    private static void scan(Activity host, ShadowActivity.IntentForResult request, String text) {
        // The scanner is only created, never resumed; handleResult is called directly with a ZXing
        // Result that has no raw bytes and no points.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, request.intent).create().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // The scanner's result code and intent are handed to the host as the answer to its
        // request.
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Lets work the host posted on receiving the result run before the caller reads the popup.
        AppDriver.pump(100);
    }

    /** The next screen the activity started for a result (the host's permission prompt skipped). */
    private static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult r;
        // Requests without a component are dropped; the loop returns the first one with a
        // component, or null if the queue empties.
        do r = shadowOf(a).getNextStartedActivityForResult(); while (r != null && r.intent.getComponent() == null);
        return r;
    }
}
