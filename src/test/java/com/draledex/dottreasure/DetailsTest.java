/*
 * Tests the shop page, the goods page, commenting and the shop's questions, each reached by
 * clicking from the main activity that start launches. Results are checked on the views, in the
 * foot tables TableFootG and TableFootS, and by reopening a page and waiting for what the server
 * returns. Most flows meet a login prompt first and log a new phone in through loginOnPage.
 * shopTappedBeforeItsDetails swaps the IO scheduler for a TestScheduler it never advances, so that
 * the shop's details never arrive during that test. The helpers below open a good from the home
 * tab, open the comment page with a login on the way, and reopen the question list.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableFootG;
import com.draledex.dottreasure.db.TableFootS;
import com.draledex.dottreasure.page.articledetails.ArticleCommentActivity;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.map.CustomLocationModeActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.page.shopdetails.shoppl.DetailsPlActivity;
import com.draledex.dottreasure.page.shopdetails.shoppl.JxPlFragment;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopDActivity;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopWActivity;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopwdjActivity;
import com.draledex.dottreasure.page.shopdetails.wdjdetails.WdjDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.draledex.dottreasure.AppDriver.decor;
import static com.draledex.dottreasure.AppDriver.loginOnPage;
import static com.draledex.dottreasure.AppDriver.newPhone;
import static com.draledex.dottreasure.AppDriver.popup;
import static com.draledex.dottreasure.AppDriver.row;
import static com.draledex.dottreasure.AppDriver.text;
import static com.draledex.dottreasure.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop, a good and a comment on a good, each from the program's start against
 * the backend stand-in, and the rules and mended slips they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Main activity of the current test, reassigned by start before every test.
     */
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
    }

    // ---- jobs ----

    @Test
    public void shopPage() {
        ArticleDetailsActivityNew goods = openGoodFromHome();
        String shopName = text(goods, R.id.shop_name);
        AppDriver.click(goods, R.id.shop_ll);
        // The shop page opened from the good's shop bar.
        ShopDetailsActivity shop = AppDriver.next(ShopDetailsActivity.class);
        AppDriver.waitUntil("shop shown", () -> shopName.equals(text(shop, R.id.name)));
        String shopId = shop.getIntent().getStringExtra("shopid");
        // Opening a shop puts it first in TableFootS.
        assertEquals(shopId, TableFootS.getNetInstance(shop).getList().get(0).id);
        ViewPager pager = shop.findViewById(R.id.pager);
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        // A null text lets row take any row that has a sale price; the check waits for such a row
        // under the pager.
        AppDriver.waitUntil("the shop's goods", () -> row(pager, R.id.saleprice, null) != null);
        AppDriver.waitUntil("comments", () -> text(shop, R.id.pl_num).endsWith("条商品评论"));

        AppDriver.click(shop, R.id.addr_layout);
        CustomLocationModeActivity map = AppDriver.next(CustomLocationModeActivity.class);
        assertEquals(text(shop, R.id.shop_site), text(map, R.id.shop_site));
        // The map page carries the shop's address over and shows a position beginning with 经度.
        assertTrue(text(map, R.id.place).startsWith("经度"));

        AppDriver.click(shop, R.id.phone);
        // The phone popup's ok button starts a dial intent, which is read from the shadow
        // application rather than built.
        AppDriver.click(popup().getContentView().findViewById(R.id.ok));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        AppDriver.click(shop, R.id.ll_collect);
        // The label changes at once; the 300 ms pump lets the collect request go out.
        assertEquals("已收藏", text(shop, R.id.collect_text));
        AppDriver.pump(300);
        ShopDetailsActivity.openPage(shop, shopId);
        ShopDetailsActivity again = AppDriver.next(ShopDetailsActivity.class);
        // A new page for the same shop must still show the shop's name once loaded.
        AppDriver.waitUntil("collected on the server", () -> shopName.equals(text(again, R.id.name)));

        AppDriver.click(again, R.id.comments_ll);
        DetailsPlActivity comments = AppDriver.next(DetailsPlActivity.class);
        // The shop's comment page has two tabs.
        assertEquals(2, ((ViewPager) comments.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void goodsPage() {
        ArticleDetailsActivityNew goods = openGoodFromHome();
        String id = goods.getIntent().getStringExtra("id");
        String title = text(goods, R.id.name);
        // Opening a good puts it first in TableFootG.
        assertEquals(id, TableFootG.getNetInstance(goods).getList().get(0).id);
        // The comment count is shown in brackets once loaded.
        AppDriver.waitUntil("comments", () -> text(goods, R.id.comment_num).startsWith("("));

        // Buying needs a user: logged out, the page offers the login page.
        AppDriver.click(goods, R.id.submit_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前未登录,是否登录?", text(ask.getWindow().getDecorView(), R.id.dialog_message));
        AppDriver.click(ask.findViewById(R.id.dialog_positive));
        // Logs in on the page the prompt opened, with a new phone.
        loginOnPage(AppDriver.next(LoginActivity.class), newPhone());

        // The like count is parsed by dropping its suffix: "12人点赞" gives 12, and 13 is then
        // expected after the like.
        int likes = Integer.parseInt(text(goods, R.id.like_num).replace("人点赞", ""));
        AppDriver.click(goods, R.id.dz);
        assertEquals("已赞", text(goods, R.id.like_text));
        assertEquals((likes + 1) + "人点赞", text(goods, R.id.like_num));
        AppDriver.pump(300);
        AppDriver.click(goods, R.id.like_more);
        TemplateActivity likers = AppDriver.next(TemplateActivity.class);
        // The likers page shows the same total, with 共 in front.
        AppDriver.waitUntil("likers", () -> ("共" + (likes + 1) + "人点赞").equals(text(likers, R.id.z_num)));

        AppDriver.click(goods, R.id.collect_ll);
        assertEquals("已收藏", text(goods, R.id.collect_text));

        AppDriver.click(goods, R.id.comments_ll);
        // The more-comments page is a TemplateActivity told apart by its type extra.
        assertEquals("morecomment", AppDriver.next(TemplateActivity.class).getIntent().getStringExtra("type"));

        // Now logged in, the same buy button starts CreateOrderActivity and passes the good as a
        // serializable extra.
        AppDriver.click(goods, R.id.submit_btn);
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.draledex.dottreasure.page.main.order.CreateOrderActivity", buy.getComponent().getClassName());
        assertEquals(title, ((ArticleDetailsModel) buy.getSerializableExtra("goods")).title);

        AppDriver.pump(300);
        // The pump lets the like and collect requests go out before the good is reopened.
        ArticleDetailsActivityNew.openPage(goods, id);
        ArticleDetailsActivityNew again = AppDriver.next(ArticleDetailsActivityNew.class);
        AppDriver.waitUntil("liked and collected on the server", () -> "已赞".equals(text(again, R.id.like_text))
                && "已收藏".equals(text(again, R.id.collect_text)));
    }

    @Test
    public void commentOnGood() throws Exception {
        ArticleDetailsActivityNew goods = openGoodFromHome();
        AppDriver.waitUntil("comments", () -> text(goods, R.id.comment_num).startsWith("("));
        // Strips the brackets from the count: "(7)" gives 7.
        int before = Integer.parseInt(text(goods, R.id.comment_num).replaceAll("[()]", ""));
        ArticleCommentActivity comment = openCommentPage(goods);

        type(comment, R.id.et_content, "种水很好，做工细致");
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        // anonymous is toggled by a click.
        AppDriver.click(comment, R.id.anonymous);

        // A picture from the album, cropped, uploaded through the COS stand-in.
        AppDriver.pickPictureFromAlbum(comment, R.id.add_pic);
        RecyclerView pictures = comment.findViewById(R.id.swipe_menu_recycler_view);
        AppDriver.waitUntil("picture uploaded", () -> pictures.getAdapter().getItemCount() == 1);
        // ShortVideoDialog hands its uploaded video back to the (singleTask) page as a new intent.
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        // The video and its cover arrive as extras and add a second item to the same list: one
        // picture plus one video makes 2.
        onNewIntent.invoke(comment, new Intent(comment, ArticleCommentActivity.class)
                .putExtra("videoURL", MyDefault.DEFAULT_URL + "/files/comment.mp4").putExtra("coverURL", MyDefault.DEFAULT_URL + "/files/comment.jpg"));
        assertEquals(2, pictures.getAdapter().getItemCount());

        AppDriver.click(comment, R.id.commit);
        // Both must hold: the success toast is shown and the page is finishing.
        AppDriver.waitUntil("comment sent", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()) && comment.isFinishing());
        ArticleDetailsActivityNew.openPage(goods, goods.getIntent().getStringExtra("id"));
        ArticleDetailsActivityNew again = AppDriver.next(ArticleDetailsActivityNew.class);
        // The reopened good's count is one higher than before.
        AppDriver.waitUntil("new comment listed", () -> ("(" + (before + 1) + ")").equals(text(again, R.id.comment_num)));
        View mine = row(again.findViewById(R.id.comments_list), R.id.content, "种水很好，做工细致");
        // The new comment's row carries both media items.
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    // ---- rules and mended slips ----

    /** A comment needs its text and a grade before anything is sent. */
    @Test
    public void commentNeedsTextAndGrade() {
        ArticleCommentActivity comment = openCommentPage(openGoodFromHome());
        AppDriver.click(comment, R.id.commit);
        // Text is checked first, then the grade; each failed commit shows its toast.
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        type(comment, R.id.et_content, "好");
        AppDriver.click(comment, R.id.commit);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        // A commit that fails leaves the page open.
        assertFalse(comment.isFinishing());
    }

    /**
     * Slips: the empty Q&A branch hung off the tag chain, so a shop without questions (金缘珠宝)
     * showed neither list nor the ask button; ShopDActivity sent its answer as a new question
     * (u_shop_consult_ask), which the backend refuses for want of a shop.
     */
    @Test
    public void shopQuestionsAskAndReply() {
        // A good from a shop without any questions, so that the empty branch shows.
        ArticleDetailsActivityNew goods = openGoodFromHome("淡水珍珠项链");
        AppDriver.click(goods, R.id.shop_ll);
        ShopDetailsActivity shop = AppDriver.next(ShopDetailsActivity.class);
        // The ask button nul_wdj is shown and the list have_wdj is hidden.
        AppDriver.waitUntil("no questions yet: the ask button", () -> shop.findViewById(R.id.nul_wdj).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.findViewById(R.id.have_wdj).getVisibility());

        AppDriver.click(shop, R.id.c2c);
        // c2c is used only to reach the login prompt on this page.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        loginOnPage(AppDriver.next(LoginActivity.class), newPhone());

        AppDriver.click(shop, R.id.nul_wdj);
        ShopWActivity ask = AppDriver.next(ShopWActivity.class);
        type(ask, R.id.et_intro, "可以鉴定证书吗？");
        AppDriver.click(ask, R.id.commit);
        AppDriver.pump(300);
        // The ask page closes once the question has been stored.
        assertTrue("closes once the question is stored", ask.isFinishing());

        ShopwdjActivity list = reopenQuestions(shop);
        // The title counts the questions; the two spaces before the count are part of the expected
        // label.
        assertEquals("问大家  (1)", text(list, R.id.title));
        View row = row(list.findViewById(R.id.recycler), R.id.wtext, null);
        // A row with no answer yet reads 暂无回答.
        assertEquals("暂无回答", text(row, R.id.num));
        AppDriver.click(row.findViewById(R.id.layout));
        WdjDetailsActivity details = AppDriver.next(WdjDetailsActivity.class);
        AppDriver.click(details, R.id.go);
        ShopDActivity reply = AppDriver.next(ShopDActivity.class);
        // The reply page shows the question being answered.
        assertEquals("可以鉴定证书吗？", text(reply, R.id.wtext));
        type(reply, R.id.et_intro, "可以，附国检证书");
        AppDriver.click(reply, R.id.commit);
        AppDriver.pump(300);
        assertTrue("closes once the answer is stored", reply.isFinishing());

        ShopwdjActivity after = reopenQuestions(shop);
        // There is still one question after the reply: the answer is listed under it and not as a
        // new question.
        assertEquals("问大家  (1)", text(after, R.id.title));
        View answered = row(after.findViewById(R.id.recycler), R.id.wtext, null);
        assertEquals("可以，附国检证书", text(answered, R.id.dtext));
        // The row now carries the answer and a count of one answer.
        assertEquals("1个回答", text(answered, R.id.num));
    }

    /** A like on a comment counts for that comment: liked on the goods' comment page, taken back on the shop's picked comments. */
    @Test
    public void commentLikes() {
        // Good 1 is opened directly; the buy button's prompt leads to the login.
        ArticleDetailsActivityNew.openPage(main, "1");
        ArticleDetailsActivityNew goods = AppDriver.next(ArticleDetailsActivityNew.class);
        AppDriver.waitUntil("goods details", () -> !text(goods, R.id.name).isEmpty());
        AppDriver.click(goods, R.id.submit_btn);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        loginOnPage(AppDriver.next(LoginActivity.class), newPhone());
        AppDriver.click(goods, R.id.comments_ll);
        View page = decor(AppDriver.next(TemplateActivity.class));
        // The text of a seeded comment, used to find the same row on every page below.
        String content = "种水很好，和图片一样，老板很耐心";
        AppDriver.waitUntil("comments", () -> row(page, R.id.content, content) != null);
        // The like count is read before the like.
        int likes = Integer.parseInt(text(row(page, R.id.content, content), R.id.z_text));
        // The first like is made on the goods' comment page.
        AppDriver.click(row(page, R.id.content, content).findViewById(R.id.ll_z));
        AppDriver.pump(300);
        AppDriver.click(goods, R.id.comments_ll);
        View again = decor(AppDriver.next(TemplateActivity.class));
        // A reopened comment page must show one more like.
        AppDriver.waitUntil("liked on the server", () -> String.valueOf(likes + 1).equals(text(row(again, R.id.content, content), R.id.z_text)));

        AppDriver.click(goods, R.id.shop_ll);
        ShopDetailsActivity shop = AppDriver.next(ShopDetailsActivity.class);
        AppDriver.click(shop, R.id.comments_ll);
        View picked = AppDriver.fragment(AppDriver.next(DetailsPlActivity.class), JxPlFragment.class).getView();
        AppDriver.waitUntil("picked comments", () -> row(picked, R.id.content, content) != null);
        // A second like on the same comment, this time from the shop's picked comments, takes it
        // back.
        AppDriver.click(row(picked, R.id.content, content).findViewById(R.id.ll_z));
        AppDriver.pump(300);
        AppDriver.click(shop, R.id.comments_ll);
        View pickedAgain = AppDriver.fragment(AppDriver.next(DetailsPlActivity.class), JxPlFragment.class).getView();
        // The count returns to its value from before the first like.
        AppDriver.waitUntil("like taken back on the server", () -> String.valueOf(likes).equals(text(row(pickedAgain, R.id.content, content), R.id.z_text)));
    }

    /** A shop page tapped before its details have come in still opens that shop's comments, and collects nothing. */
    @Test
    public void shopTappedBeforeItsDetails() {
        TestScheduler held = new TestScheduler();
        // Every task scheduled on IO waits in held, which is never advanced, so the shop's details
        // stay unloaded.
        RxJavaHooks.setOnIOScheduler(io -> held);
        try {
            ShopDetailsActivity.openPage(main, "1");
            ShopDetailsActivity shop = AppDriver.next(ShopDetailsActivity.class);
            AppDriver.click(shop, R.id.ll_collect);
            // Collect does nothing before the details arrive: the label stays 收藏.
            assertEquals("收藏", text(shop, R.id.collect_text));
            AppDriver.click(shop, R.id.comments_ll);
            // The comments page still gets the shop id from the page's own intent.
            assertEquals("1", AppDriver.started("DetailsPlActivity").getStringExtra("id"));
        } finally {
            // Restores the default schedulers, so that later tests run unaffected.
            RxJavaHooks.reset();
        }
    }

    // ---- helpers ----

    private ArticleDetailsActivityNew openGoodFromHome() {
        return openGoodFromHome(null);
    }

    /** The home tab's good of that title (null: the first), tapped; waits for its details. */
    private ArticleDetailsActivityNew openGoodFromHome(String title) {
        View home = decor(main);
        // Without a title, any row with a sale price is taken; with one, the row whose name
        // matches it.
        int id = title == null ? R.id.saleprice : R.id.name;
        AppDriver.waitUntil("goods on the home tab", () -> row(home, id, title) != null);
        AppDriver.click(row(home, id, title));
        ArticleDetailsActivityNew goods = AppDriver.next(ArticleDetailsActivityNew.class);
        // A non-empty name shows that the good's details have loaded.
        AppDriver.waitUntil("goods details", () -> !text(goods, R.id.name).isEmpty());
        return goods;
    }

    /** The comment page; logs a new user in on the way when asked to. */
    private ArticleCommentActivity openCommentPage(ArticleDetailsActivityNew goods) {
        AppDriver.click(goods, R.id.comment_ll);
        // The first tap meets the login prompt; its positive button opens the login page.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        loginOnPage(AppDriver.next(LoginActivity.class), newPhone());
        // Logged in now, the second tap opens the comment page.
        AppDriver.click(goods, R.id.comment_ll);
        return AppDriver.next(ArticleCommentActivity.class);
    }

    private ShopwdjActivity reopenQuestions(ShopDetailsActivity shop) {
        // Opens the question list for the shop id taken from the shop page's intent.
        ShopwdjActivity.openPage(shop, shop.getIntent().getStringExtra("shopid"));
        ShopwdjActivity list = AppDriver.next(ShopwdjActivity.class);
        // A title starting with 问大家 shows that the list has loaded.
        AppDriver.waitUntil("questions", () -> text(list, R.id.title).startsWith("问大家"));
        return list;
    }
}
