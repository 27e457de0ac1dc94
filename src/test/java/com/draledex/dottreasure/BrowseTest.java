/*
 * Drives the buyer-facing tabs of the launched main screen under Robolectric. Each test starts
 * from a main activity launched in start, finds a tab's fragment view, clicks through AppDriver,
 * and then checks either the views that tab fills or the intent of the screen it starts. Started
 * screens are popped from the application's shadow with nextIntent, or taken as built activities
 * with AppDriver.next. Lists that load asynchronously are awaited with waitForText and
 * AppDriver.waitUntil rather than read at once. The view-tree helpers at the bottom find rows,
 * grid cells and text views by their shown text, so every assertion depends on the content the
 * backend seeds.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draledex.dottreasure.base.fragment.BaseStaggeredGridFragment;
import com.draledex.dottreasure.db.TableSearchHistory;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivity;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.collect.CollectFragment;
import com.draledex.dottreasure.page.main.home.HomeFragment;
import com.draledex.dottreasure.page.main.information.InformationFragment;
import com.draledex.dottreasure.page.search.SearchActivity;
import com.draledex.dottreasure.page.search.searcharticle.SearchArticleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static com.draledex.dottreasure.AppDriver.fragment;
import static com.draledex.dottreasure.AppDriver.loginOnPage;
import static com.draledex.dottreasure.AppDriver.resume;
import static com.draledex.dottreasure.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buyer browsing: the home, information, search and collect tabs from the program's
 * start against the backend stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Main activity of the current test, reassigned by start before every test.
     */
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
    }

    @Test
    public void homeTab() throws Exception {
        View home = fragment(main, HomeFragment.class).getView();
        // Only the header pager's count is checked, not its banners; the adapter is expected to
        // report Integer.MAX_VALUE pages.
        assertEquals(Integer.MAX_VALUE, ((ViewPager) home.findViewById(R.id.head_page)).getAdapter().getCount());
        // Both grid counts come from the seeded data: five texture cells here and two exhibition
        // cells below.
        assertEquals(5, ((AdapterView) home.findViewById(R.id.texture_grid)).getAdapter().getCount());
        assertEquals(2, ((AdapterView) home.findViewById(R.id.exhibition_grid)).getAdapter().getCount());
        ViewPager pager = home.findViewById(R.id.pager);
        // titles joins the page titles with single spaces, so this one assertion checks both the
        // tab names and their order.
        assertEquals("推荐 直播 手镯 吊坠 戒指 项链", titles(pager));
        // The recommended list loads asynchronously, and the row has to be present first: item
        // dereferences what textView finds without a null check.
        waitForText(home, "足金古法传承手镯");
        AppDriver.click(item(home, "足金古法传承手镯"));
        assertEquals("5", nextIntent("ArticleDetailsActivityNew").getStringExtra("id"));

        // gridImage finds the cell by its caption and clicks the image beside it.
        AppDriver.click(gridImage(home, R.id.texture_grid, "翡翠"));
        // This click is checked through the built activity rather than its intent, so that its
        // shop list can be awaited and read.
        Activity shop = AppDriver.next();
        assertEquals("TemplateActivity", shop.getClass().getSimpleName());
        waitForText(shop.getWindow().getDecorView(), "满绿翡翠蛋面戒指");
        assertTrue(AppDriver.texts(shop.getWindow().getDecorView()).contains("冰种飘花翡翠手镯"));
        AppDriver.click(gridImage(home, R.id.texture_grid, "全部"));
        nextIntent("RecommendAllActivity");
        AppDriver.click(gridImage(home, R.id.exhibition_grid, "华林玉器街珠宝展"));
        String page = nextIntent("WebActivity").getStringExtra("url");
        // The \A delimiter matches only at the start of input, so next() returns the whole page as
        // one token; the url doubles as the failure message.
        assertTrue(page, new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("金缘珠宝"));

        AppDriver.click(home.findViewById(R.id.ll_search));
        // Passing null to nextIntent skips its suffix check, and the full class name is compared
        // here instead.
        assertEquals(SearchActivity.class.getName(), nextIntent(null).getComponent().getClassName());

        // A picked city goes out with the next pull to refresh: its shops' goods come first.
        View recommend = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // Before a city is picked, the necklace comes ahead of the pendant; order also fails when
        // either title is missing.
        assertTrue(order(recommend, "淡水珍珠项链", "和田玉籽料平安扣吊坠"));
        AppDriver.click(home.findViewById(R.id.ll_city));
        // The picker is looked up by its tag CityPicker in the main activity's fragment manager,
        // not through the home view.
        Fragment picker = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CityPicker");
        AppDriver.click(textView(picker.getView(), "深圳"));
        assertEquals("深圳", text(home, R.id.city_name));
        // pullDown drags 400 px, the refresh that carries the newly picked city.
        pullDown(home.findViewById(R.id.refreshLayout));
        // Waits for the order to flip, so that the pendant now precedes the necklace.
        AppDriver.waitUntil("local goods first", () -> order(recommend, "和田玉籽料平安扣吊坠", "淡水珍珠项链"));
    }

    @Test
    public void informationTab() {
        // The information tab's fragment exists only after its tab button has been clicked.
        AppDriver.click(main, R.id.ll_information);
        View info = fragment(main, InformationFragment.class).getView();
        waitForText(info, "如何辨别翡翠A货");
        View card = item(info, "如何辨别翡翠A货");
        // It is the card's image, not the whole row, that is clicked to open the article.
        AppDriver.click(card.findViewById(R.id.community_image));
        Activity detail = AppDriver.next();
        assertEquals("DetailActivity", detail.getClass().getSimpleName());
        // The article is read from the last url loaded into the detail page's WebView, via its
        // Robolectric shadow.
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_web_content)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("seed/article-1.html"));
    }

    @Test
    public void searchAndHistory() {
        // First round: search, look through both result pages, then find the term in the history.
        SearchActivity search = openSearch();
        search(search, "翡翠");
        View page = search.findViewById(R.id.rl_page);
        assertEquals(View.VISIBLE, page.getVisibility());
        waitForText(page, "满绿翡翠蛋面戒指");
        ((ViewPager) search.findViewById(R.id.pager)).setCurrentItem(1);
        waitForText(page, "翠玉轩");
        // The history area is checked only after the field has been cleared.
        type(search, "");
        assertNotNull("the new term among the history tags", textView(search.findViewById(R.id.fl_history), "翡翠"));
        // With the field empty, tv_cancel closes the page (see emptySearch_closesPage).
        AppDriver.click(search, R.id.tv_cancel);

        // Second round, on a new search page: the history from the first round must survive and be
        // usable.
        search = openSearch();
        View history = search.findViewById(R.id.ll_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Tapping a tag fills the field with its term and runs the search again.
        AppDriver.click(textView(history, "翡翠"));
        assertEquals("翡翠", text(search, R.id.et_content));
        waitForText(search.findViewById(R.id.rl_page), "满绿翡翠蛋面戒指");
        type(search, "");
        // search_delete clears the whole history: its area is hidden and TableSearchHistory holds
        // no keys.
        AppDriver.click(search, R.id.search_delete);
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(TableSearchHistory.getNetInstance(search).getKeyList().isEmpty());
    }

    @Test
    public void collectTab() {
        View goods = collectPage(0);
        AppDriver.click(goods.findViewById(R.id.btn));
        // The login button on the goods page leads to LoginActivity; after the login, control
        // returns to main.
        loginOnPage(AppDriver.next(LoginActivity.class), "13800000001");
        // resume(main) follows each login or page switch, so that the collect pages can load for
        // the logged-in user.
        resume(main);
        waitForText(goods, "冰种飘花翡翠手镯");
        View shops = collectPage(1);
        resume(main);
        waitForText(shops, "翠玉轩");
        // art_layout inside a row starts ArticleDetailsActivityNew with the good's id, while a tap
        // on the whole row opens ArticleDetailsActivity.
        AppDriver.click(item(goods, "冰种飘花翡翠手镯").findViewById(R.id.art_layout));
        assertEquals("1", nextIntent("ArticleDetailsActivityNew").getStringExtra("id"));
        // the whole row opens the older goods page
        AppDriver.click(item(goods, "冰种飘花翡翠手镯"));
        ArticleDetailsActivity details = AppDriver.next(ArticleDetailsActivity.class);
        waitForText(AppDriver.decor(details), "冰种飘花翡翠手镯");
    }

    // ---- rules ----

    /** Logged out, both collect pages show the way to log in instead of a list. */
    @Test
    public void collectLoggedOut_leadsToLogin() {
        // Page 0 (goods) and page 1 (shops) are checked in the same way.
        for (int page = 0; page < 2; page++) {
            View view = collectPage(page);
            assertEquals("去登录", text(view, R.id.btn));
            AppDriver.click(view.findViewById(R.id.btn));
            assertEquals(LoginActivity.class.getName(), nextIntent(null).getComponent().getClassName());
        }
    }

    /** Nothing collected yet: the goods page recommends goods with row actions; one collected is listed. */
    @Test
    public void collect_fromRecommendedGoods() {
        View goods = collectPage(0);
        AppDriver.click(goods.findViewById(R.id.btn));
        // This account starts with nothing collected, so the goods page is filled with recommended
        // goods.
        loginOnPage(AppDriver.next(LoginActivity.class), "13900000005");
        resume(main);
        waitForText(goods, "冰种飘花翡翠手镯");
        View row = item(goods, "冰种飘花翡翠手镯");
        // R.id.layout holds a row's actions and is shown on a recommended row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout).getVisibility());
        // scll collects the good from its row.
        AppDriver.click(row.findViewById(R.id.scll));
        resume(main);
        // Once collected, the row is shown with its actions hidden.
        AppDriver.waitUntil("collected", () -> item(goods, "冰种飘花翡翠手镯").findViewById(R.id.layout).getVisibility() == View.GONE);
        // The necklace, which was never collected, no longer appears in the list.
        assertFalse(AppDriver.texts(goods).contains("淡水珍珠项链"));
    }

    /** With nothing typed the button reads 取消 and closes the page; nothing is searched or saved. */
    @Test
    public void emptySearch_closesPage() {
        SearchActivity search = openSearch();
        // History is counted before and after, to prove that no key was saved.
        int saved = TableSearchHistory.getNetInstance(search).getKeyList().size();
        type(search, "");
        assertEquals("取消", text(search, R.id.tv_cancel));
        AppDriver.click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
        assertEquals(saved, TableSearchHistory.getNetInstance(search).getKeyList().size());
    }

    /** A new search asks for page 1, whatever page the last one had reached. */
    @Test
    public void newSearch_startsAgainFromPageOne() throws Exception {
        SearchActivity search = openSearch();
        search(search, "翡翠");
        View page = search.findViewById(R.id.rl_page);
        waitForText(page, "满绿翡翠蛋面戒指");
        // As after loading a second page of a longer result.
        Field pageNo = BaseStaggeredGridFragment.class.getDeclaredField("PAGE");
        pageNo.setAccessible(true);
        pageNo.setInt(fragment(search, SearchArticleFragment.class), 2);
        search(search, "和田玉");
        // Asked for page 2, "和田玉" (one good) would come back empty and show "没有数据".
        waitForText(page, "和田玉籽料平安扣吊坠");
    }

    // ---- helpers ----

    private SearchActivity openSearch() {
        // Each call opens a new SearchActivity from the home tab's search bar.
        AppDriver.click(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_search));
        return AppDriver.next(SearchActivity.class);
    }

    /**
     * tv_cancel acts as the search button once text is typed; the same click with empty text
     * closes the page.
     */
    private static void search(SearchActivity search, String word) {
        type(search, word);
        AppDriver.click(search, R.id.tv_cancel);
    }

    private static void type(Activity activity, String text) {
        AppDriver.type(activity, R.id.et_content, text);
        // Pumps 100 ms so that reactions to the text change settle before the next step.
        AppDriver.pump(100);
    }

    /** The collect tab's goods (0) or shops (1) page. */
    private View collectPage(int index) {
        // The collect tab is clicked first so that CollectFragment exists in main.
        AppDriver.click(main, R.id.ll_collect);
        ViewPager pager = fragment(main, CollectFragment.class).getView().findViewById(R.id.pager);
        // The 300 ms pump lets the page switch settle; instantiateItem then gives back the page's
        // fragment, and its view is returned.
        pager.setCurrentItem(index);
        AppDriver.pump(300);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The next started screen's intent (not built); its class must end with name unless null. */
    private static Intent nextIntent(String name) {
        // Each call consumes one intent from the shadow application's queue of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        // The check adds a leading dot, so that a name such as Activity does not match a class
        // ending in MainActivity.
        if (name != null) assertTrue(intent.toString(), intent.getComponent().getClassName().endsWith("." + name));
        return intent;
    }

    /** A finger drags the view down by 400 px and lets go. */
    private static void pullDown(View view) {
        // Every event is placed at the horizontal middle of the view.
        float x = view.getWidth() / 2f;
        // Steps are {action, y}: y goes 10, 60, 410 and then up at 410, so the drag covers 400 px.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 410},
                {MotionEvent.ACTION_UP, 410}}) {
            // obtain takes downTime, eventTime, action, x, y and metaState; each event is recycled
            // once dispatched.
            MotionEvent event = MotionEvent.obtain(0, 0, (int) step[0], x, step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static String titles(ViewPager pager) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // No separator goes before the first title: the titles A, B and C give "A B C".
            sb.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return sb.toString();
    }

    private static boolean order(View root, String first, String then) {
        List<String> texts = AppDriver.texts(root);
        // indexOf gives the first occurrence. For texts [x, a, b] with first a and then b, this is
        // 1 < 2 and returns true; if a were absent, its -1 fails the >= 0 check.
        return texts.contains(then) && texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(then);
    }

    private static void waitForText(View root, String text) {
        // Re-collects all texts under root on every poll until one equals text exactly.
        AppDriver.waitUntil(text, () -> AppDriver.texts(root).contains(text));
    }

    private static TextView textView(View root, String text) {
        // Depth-first and pre-order: root is tested before its children, the first match in child
        // order wins, and null is returned when nothing matches. Texts must be equal in full.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows text. */
    private static View item(View root, String text) {
        View view = textView(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View gridImage(View root, int grid, String name) {
        View cell = textView(root.findViewById(grid), name);
        // The image is looked up among the children of the caption's direct parent.
        return ((View) cell.getParent()).findViewById(R.id.image);
    }
}
