/*
 * Runs the live-show and replay screens under Robolectric, each test starting from a fresh launch
 * of the app. Cards are found on the home pager's second page by their texts, opened, and then
 * checked through screen texts and lines that appear in AppDriver.output(). startLiveShow also
 * requests the stream URL over plain HTTP: it expects 200 while the room is on show and 404 once
 * the room is closed. Leaving or closing a room is confirmed only through its logged line after
 * the activity is destroyed.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.business.live.LiveActivity;
import com.draledex.dottreasure.page.live.TCCameraAnchorActivity;
import com.draledex.dottreasure.page.live.audience.TCAudienceActivity;
import com.draledex.dottreasure.page.main.home.HomeFragment;
import com.draledex.dottreasure.page.main.home.livelist.LiveListFragment;
import com.draledex.dottreasure.page.video.TXPlayerActivity;
import com.draledex.dottreasure.server.Paid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static com.draledex.dottreasure.AppDriver.dashboard;
import static com.draledex.dottreasure.AppDriver.fragment;
import static com.draledex.dottreasure.AppDriver.nextStarted;
import static com.draledex.dottreasure.AppDriver.text;
import static com.draledex.dottreasure.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Live shows and video, each from the program's start against
 * the backend stand-in. 13800000004 owns the shop 金缘珠宝 and may go live; 翠玉轩's room is on
 * show in the seed data, and 金缘珠宝 has a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The first activity from each launch; logins and the return to the home tab go through it.
     */
    private Activity main;

    @Before
    public void start() {
        main = AppDriver.launch();
        Paid.merchants();
    }

    @Test
    public void startLiveShow() throws Exception {
        LiveListFragment list = liveList();
        // The list is loaded before login so that the rooms' presence is known first.
        AppDriver.waitUntil("rooms listed", () -> item(list.getView(), "翠玉轩") != null);
        AppDriver.login(main, "13800000004");
        BusinessFragmentActivity business = AppDriver.merchantSide(main);
        AppDriver.click(dashboard(business).findViewById(R.id.ll_wykb));
        LiveActivity live = nextStarted(LiveActivity.class);
        type(live, R.id.word_et_content, "金饰新品直播");
        AppDriver.click(live, R.id.start_live);
        // Starting without a cover picture is refused with this toast.
        assertEquals("封面图不能为空", ShadowToast.getTextOfLatestToast());

        AppDriver.pickPictureFromAlbum(live, R.id.add_bg);
        // The upload is confirmed by its logged line, since the screen shows no upload state.
        AppDriver.waitUntil("cover uploaded", () -> logged("==image_url-->"));
        // Gives the upload's callback time to run before the second start.
        AppDriver.pump(500);
        AppDriver.click(live, R.id.start_live);

        TCCameraAnchorActivity anchor = nextStarted(TCCameraAnchorActivity.class);
        AppDriver.waitUntil("on show", () -> "直播中".equals(text(anchor, R.id.live_status)));
        assertTrue(AppDriver.texts(anchor.getWindow().getDecorView()).contains("金饰新品直播"));
        // The heartbeat's logged answer shows the room is being kept alive.
        AppDriver.waitUntil("heartbeat", () -> logged("room_heart -> 100"));
        // The play URL is built from the backend base and the room_id the anchor screen received
        // in its live extra.
        String playUrl = base() + "/live/" + ((LiveModel) anchor.getIntent().getSerializableExtra("live")).room_id + ".flv";
        assertEquals(200, status(playUrl));

        // back on the 直播 tab, the new show is listed and can be watched
        AppDriver.resume(main);
        AppDriver.click(main, R.id.ll_home);
        LiveListFragment again = liveList();
        AppDriver.waitUntil("the new show listed", () -> item(again.getView(), "金饰新品直播") != null);
        AppDriver.click(item(again.getView(), "金饰新品直播"));
        TCAudienceActivity room = nextStarted(TCAudienceActivity.class);
        // An empty status text means the loading state has ended and the stream is playing.
        AppDriver.waitUntil("stream plays", () -> "".equals(text(room, R.id.live_status)));
        AppDriver.click(room, R.id.live_close);
        // Destroying the activity is what sends the leave request, so the log wait comes after it.
        AppDriver.destroy(room);
        AppDriver.waitUntil("left the room", () -> logged("room_out -> 100"));

        AppDriver.click(anchor, R.id.live_close);
        AppDriver.destroy(anchor);
        AppDriver.waitUntil("room closed", () -> logged("room_close -> 100"));
        // After the room closes the same stream URL answers 404.
        assertEquals(404, status(playUrl));
    }

    @Test
    public void watchLiveShow() {
        LiveListFragment list = liveList();
        AppDriver.waitUntil("rooms listed", () -> item(list.getView(), "翠玉轩") != null);
        AppDriver.click(item(list.getView(), "翠玉轩"));
        TCAudienceActivity room = nextStarted(TCAudienceActivity.class);
        List<String> shown = AppDriver.texts(room.getWindow().getDecorView());
        // The whole text list is the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), shown.contains("翠玉轩掌柜") && shown.contains("1人在看") && shown.contains("翠玉轩"));
        AppDriver.waitUntil("stream plays", () -> "".equals(text(room, R.id.live_status)));

        AppDriver.click(room, R.id.live_close);
        AppDriver.destroy(room);
        AppDriver.waitUntil("left the room", () -> logged("room_out -> 100"));
    }

    @Test
    public void liveListAndReplay() {
        LiveListFragment list = liveList();
        AppDriver.waitUntil("replay listed", () -> item(list.getView(), "古法金工艺讲解回放") != null);
        assertTrue(AppDriver.texts(list.getView()).contains("精彩回放"));
        AppDriver.click(item(list.getView(), "古法金工艺讲解回放"));
        TXPlayerActivity player = nextStarted(TXPlayerActivity.class);
        assertEquals("金缘珠宝", text(player, R.id.name));
        // The position text moving off 00:00 shows that playback has advanced.
        AppDriver.waitUntil("replay plays", () -> !"00:00".equals(text(player, R.id.play_start)));
        assertEquals(View.GONE, player.findViewById(R.id.loading_layout).getVisibility());
    }

    // ---- helpers ----

    private LiveListFragment liveList() {
        ((ViewPager) fragment(main, HomeFragment.class).getView().findViewById(R.id.pager)).setCurrentItem(1);
        // Lets the pager's page change settle before the fragment is looked up.
        AppDriver.pump(200);
        return fragment(main, LiveListFragment.class);
    }

    /** The card of the list whose texts include text. */
    private static View item(View root, String text) {
        // A card is a ViewGroup with id layout whose texts contain the wanted text. The search is
        // depth-first, so the outermost matching card is returned.
        if (root instanceof ViewGroup && root.getId() == R.id.layout && AppDriver.texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean logged(String line) {
        return AppDriver.output().contains(line);
    }

    private static String base() {
        // The backend address can be set with the dottreasure.backend system property; otherwise
        // the local default is used.
        return System.getProperty("dottreasure.backend", "http://localhost:18080");
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the status code is read; the connection is closed in finally even when reading
            // throws.
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
