package com.draledex.dottreasure;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draledex.dottreasure.page.business.BusinessFragmentActivity;
import com.draledex.dottreasure.page.business.articlemanage.ArticleManageFragment;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.mine.MineFragmentNew;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.widget.popwindow.CertificateBindPopWindow;
import com.draledex.dottreasure.widget.popwindow.ShareMPO2Popwindow;
import com.draledex.dottreasure.widget.popwindow.ShareMPOPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, jobs 1-5: the merchant's goods, orders and distribution, each from the program's start
 * (My page, log in as the merchant of shop 1, switch to the merchant side) against the backend
 * stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GoodsTest {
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
    }

    @After
    public void restoreOut() {
        System.setOut(OUT);
    }

    // ---- jobs ----

    @Test
    public void job1_goodsManagement() throws Exception {
        BusinessFragmentActivity biz = merchant("13800000002");
        View page = goodsPage(biz);
        AppDriver.waitUntil("put-away goods", () -> "(3)".equals(text(page, R.id.number)) && row(page, "冰种飘花翡翠手镯", false) != null);
        // texture chip 翡翠 (全部 is first) keeps the two jade goods
        RecyclerView chips = page.findViewById(R.id.recyclerview1);
        AppDriver.waitUntil("chips", () -> chips.getChildCount() > 1);
        AppDriver.click(chips.getChildAt(1));
        AppDriver.waitUntil("jade filter", () -> "(2)".equals(text(page, R.id.number)));
        org.junit.Assert.assertNull(row(page, "和田玉籽料平安扣吊坠", false));
        AppDriver.click(chips.getChildAt(0));
        AppDriver.waitUntil("all again", () -> "(3)".equals(text(page, R.id.number)));
        // bind a certificate by scanning its QR code
        View row = row(page, "和田玉籽料平安扣吊坠", true);
        assertEquals("绑定证书", text(row, R.id.certificate_text));
        AppDriver.click(row.findViewById(R.id.ll_certificate));
        CertificateBindPopWindow bind = (CertificateBindPopWindow) popup();
        AppDriver.click(bind.ll_sys);
        AppDriver.grantRequestedPermissions(biz);
        ShadowActivity.IntentForResult scan = nextForResult(biz);
        scan(biz, scan, "https://cert.example/check?id=JY327588752");
        assertEquals("JY327588752", bind.ed_no.getText().toString());
        AppDriver.click(bind.go);
        AppDriver.waitUntil("bound", () -> "查看证书".equals(text(row(page, "和田玉籽料平安扣吊坠", true), R.id.certificate_text)));
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_certificate));
        assertTrue(AppDriver.next(WebActivity.class).getIntent().toUri(0).contains("cert-2.png"));
        // share: the poster with the goods' mini-program code
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_share));
        AppDriver.click(((SharePopwindow) popup()).btn_wxquan);
        AppDriver.waitUntil("poster", () -> popup() instanceof ShareMPOPopwindow);
        assertNotNull(((ShareMPOPopwindow) popup()).mpo_img.getDrawable());
        popup().dismiss();
        // take the goods down: it leaves the put-away list and shows under 已下架
        AppDriver.click(row(page, "和田玉籽料平安扣吊坠", true).findViewById(R.id.ll_soldout));
        AppDriver.waitUntil("taken down", () -> "(2)".equals(text(page, R.id.number)));
        assertEquals("商品下架成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(page.findViewById(R.id.ll_popwindow));
        AppDriver.click(popup().getContentView().findViewById(R.id.xj_text));
        AppDriver.waitUntil("cancelled list", () -> "(2)".equals(text(page, R.id.number)) && "已下架".equals(text(page, R.id.state)));
        assertEquals("上架", text(row(page, "和田玉籽料平安扣吊坠", true), R.id.soldout_text));
    }

    // ---- helpers ----

    private BusinessFragmentActivity merchant(String phone) {
        AppDriver.click(mineView().findViewById(R.id.info_layout));
        LoginActivity login = AppDriver.next(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        AppDriver.click(login, R.id.code_btn);
        type(login, R.id.et_sms_code, code(phone));
        AppDriver.click(login, R.id.iv_select);
        AppDriver.click(login, R.id.login_btn);
        AppDriver.waitUntil("logged in", login::isFinishing);
        resume(main);
        AppDriver.click(mineView().findViewById(R.id.exchange_layout));
        AppDriver.waitUntil("merchant side", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return AppDriver.next(BusinessFragmentActivity.class);
    }

    /** The SMS code the backend printed for phone. */
    private String code(String phone) {
        Pattern p = Pattern.compile(Pattern.quote(phone) + ": (\\d{6})");
        String[] found = new String[1];
        AppDriver.waitUntil("code of " + phone, () -> {
            synchronized (log) {
                Matcher m = p.matcher(log.toString("UTF-8"));
                while (m.find()) found[0] = m.group(1);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private View mineView() {
        AppDriver.click(main, R.id.ll_my);
        return fragment(main, MineFragmentNew.class).getView();
    }

    private static View goodsPage(Activity biz) {
        AppDriver.click(biz, R.id.ll_articlemanage);
        return fragment(biz, ArticleManageFragment.class).getView();
    }

    private static RecyclerView rows(View page) {
        return page.findViewById(R.id.recycleView);
    }

    /** The goods row showing title; must says whether it has to be there. */
    private static View row(View page, String title, boolean must) {
        RecyclerView list = rows(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i).findViewById(R.id.intro);
            if (r != null && title.equals(((TextView) r).getText().toString())) return list.getChildAt(i);
        }
        if (must) throw new AssertionError("no row " + title);
        return null;
    }

    /** The scanner reads text off a code; its result goes back to host. (Only created: its camera view does not run here.) */
    private static void scan(Activity host, ShadowActivity.IntentForResult request, String text) {
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, request.intent).create().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.pump(100);
    }

    /** The next screen the activity started for a result (the host's permission prompt skipped). */
    private static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult r;
        do r = shadowOf(a).getNextStartedActivityForResult(); while (r != null && r.intent.getComponent() == null);
        return r;
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static File photo() throws Exception {
        File f = File.createTempFile("goods", ".jpg");
        Bitmap b = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff2e8b57);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The host brings a screen back to the front (after the one above it closed). */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppDriver.pump(200);
    }

    private static <F extends Fragment> F fragment(Activity host, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
