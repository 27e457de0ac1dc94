package com.draledex.dottreasure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.business.live.LiveActivity;
import com.draledex.dottreasure.page.business.shopmanage.ShopManageFragmentNew;
import com.draledex.dottreasure.page.live.TCCameraAnchorActivity;
import com.draledex.dottreasure.page.live.audience.TCAudienceActivity;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.home.HomeFragment;
import com.draledex.dottreasure.page.main.home.livelist.LiveListFragment;
import com.draledex.dottreasure.page.main.mine.MineFragmentNew;
import com.draledex.dottreasure.page.video.TXPlayerActivity;
import com.draledex.dottreasure.server.Paid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live shows and video (issue 9 jobs 6, 7; issue 5 job 8), each from the program's start against
 * the backend stand-in. 13800000004 owns the shop 金缘珠宝 and may go live; 翠玉轩's room is on
 * show in the seed data, and 金缘珠宝 has a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private static final PrintStream OUT = System.out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private Activity main;

    @Before
    public void start() {
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                OUT.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        main = AppDriver.launch();
        Paid.merchants();
    }

    @After
    public void restoreOut() {
        System.setOut(OUT);
    }

    @Test
    public void job6_startLiveShow() throws Exception {
        login("13800000004");
        AppDriver.click(mineView().findViewById(R.id.exchange_layout));
        BusinessFragmentActivity business = await(BusinessFragmentActivity.class);
        AppDriver.click(fragment(business, ShopManageFragmentNew.class).getView().findViewById(R.id.ll_wykb));
        LiveActivity live = await(LiveActivity.class);
        ((EditText) live.findViewById(R.id.word_et_content)).setText("金饰新品直播");
        AppDriver.click(live, R.id.start_live);
        assertEquals("封面图不能为空", ShadowToast.getTextOfLatestToast());

        AppDriver.click(live, R.id.add_bg);
        AppDriver.waitUntil("cover source chooser", () -> popup() != null);
        AppDriver.click(popup().getContentView().findViewById(R.id.no));
        AppDriver.grantRequestedPermissions(live);
        ShadowActivity.IntentForResult pick = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(live).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ShadowActivity.IntentForResult clipRequest = shadowOf(live).getNextStartedActivityForResult();
        Activity clip = AppDriver.start(clipRequest.intent);
        AppDriver.click(clip, R.id.clip_ok);
        ShadowActivity clipShadow = shadowOf(clip);
        shadowOf(live).receiveResult(clipRequest.intent, clipShadow.getResultCode(), clipShadow.getResultIntent());
        AppDriver.waitUntil("cover uploaded", () -> logged("==image_url-->"));
        AppDriver.pump(500);
        AppDriver.click(live, R.id.start_live);

        TCCameraAnchorActivity anchor = await(TCCameraAnchorActivity.class);
        AppDriver.waitUntil("on show", () -> "直播中".equals(text(anchor, R.id.live_status)));
        assertTrue(AppDriver.texts(anchor.getWindow().getDecorView()).contains("金饰新品直播"));
        AppDriver.waitUntil("heartbeat", () -> logged("room_heart -> 100"));
        String playUrl = base() + "/live/" + ((LiveModel) anchor.getIntent().getSerializableExtra("live")).room_id + ".flv";
        assertEquals(200, status(playUrl));

        AppDriver.click(anchor, R.id.live_close);
        destroy(anchor);
        AppDriver.waitUntil("room closed", () -> logged("room_close -> 100"));
        assertEquals(404, status(playUrl));
    }

    @Test
    public void job7_watchLiveShow() {
        LiveListFragment list = liveList();
        AppDriver.waitUntil("rooms listed", () -> item(list.getView(), "翠玉轩") != null);
        AppDriver.click(item(list.getView(), "翠玉轩"));
        TCAudienceActivity room = await(TCAudienceActivity.class);
        List<String> shown = AppDriver.texts(room.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("翠玉轩掌柜") && shown.contains("1人在看") && shown.contains("翠玉轩"));
        AppDriver.waitUntil("stream plays", () -> "".equals(text(room, R.id.live_status)));

        AppDriver.click(room, R.id.live_close);
        destroy(room);
        AppDriver.waitUntil("left the room", () -> logged("room_out -> 100"));
    }

    @Test
    public void job8_liveListAndReplay() {
        LiveListFragment list = liveList();
        AppDriver.waitUntil("replay listed", () -> item(list.getView(), "古法金工艺讲解回放") != null);
        assertTrue(AppDriver.texts(list.getView()).contains("精彩回放"));
        AppDriver.click(item(list.getView(), "古法金工艺讲解回放"));
        TXPlayerActivity player = await(TXPlayerActivity.class);
        assertEquals("金缘珠宝", text(player, R.id.name));
        AppDriver.waitUntil("replay plays", () -> !"00:00".equals(text(player, R.id.play_start)));
        assertEquals(View.GONE, player.findViewById(R.id.loading_layout).getVisibility());
    }

    // ---- helpers ----

    /** The next screen the app starts (after its reply comes in), which must be of class cls. */
    private static <A extends Activity> A await(Class<A> cls) {
        Activity[] started = new Activity[1];
        AppDriver.waitUntil("next screen", () -> (started[0] = AppDriver.next()) != null);
        assertTrue("got " + started[0], cls.isInstance(started[0]));
        return cls.cast(started[0]);
    }

    private LiveListFragment liveList() {
        ((ViewPager) fragment(main, HomeFragment.class).getView().findViewById(R.id.pager)).setCurrentItem(1);
        AppDriver.pump(200);
        return fragment(fragment(main, HomeFragment.class), LiveListFragment.class);
    }

    /** The card of the list whose texts include text. */
    private static View item(View root, String text) {
        if (root instanceof ViewGroup && root.getId() == R.id.layout && AppDriver.texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void login(String phone) {
        AppDriver.click(mineView().findViewById(R.id.info_layout));
        LoginActivity login = AppDriver.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        AppDriver.click(login, R.id.code_btn);
        Pattern p = Pattern.compile(Pattern.quote(phone) + ": (\\d{6})");
        String[] code = new String[1];
        AppDriver.waitUntil("code of " + phone, () -> {
            Matcher m = p.matcher(logText());
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(code[0]);
        AppDriver.click(login, R.id.iv_select);
        AppDriver.click(login, R.id.login_btn);
        AppDriver.waitUntil("logged in", login::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppDriver.pump(200);
    }

    private View mineView() {
        AppDriver.click(main, R.id.ll_my);
        return fragment(main, MineFragmentNew.class).getView();
    }

    private boolean logged(String line) {
        return logText().contains(line);
    }

    private String logText() {
        synchronized (log) {
            return new String(log.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The host ends a screen that finished. */
    private static void destroy(Activity activity) {
        assertTrue(activity.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        AppDriver.pump(200);
    }

    private static String base() {
        return System.getProperty("dottreasure.backend", "http://localhost:18080");
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    private static <F extends Fragment> F fragment(Object host, Class<F> cls) {
        List<Fragment> all = host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : all) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static File png() throws Exception {
        File f = File.createTempFile("cover", ".png");
        Bitmap b = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffcc8833);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
