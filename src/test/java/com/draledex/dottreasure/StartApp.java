package com.draledex.dottreasure;

import android.app.Activity;
import android.widget.PopupWindow;

import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.mypage.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): Robolectric plays the host. Starts the backend stand-in, launches
 * the launcher activity, follows the app to its main screen, prints each screen and saves a PNG
 * of it under target/screens/; with -Ddottreasure.alpha=true, then the settings page too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int count;

    @Test
    public void start() {
        AppDriver.Screens screens = new AppDriver.Screens() {
            @Override
            public void show(Activity activity) {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                boolean popupShown = popup != null && popup.isShowing();
                String name = String.format("%02d_%s%s", ++count, activity.getClass().getSimpleName(), popupShown ? "_popup" : "");
                System.out.println("== " + name + ": " + AppDriver.texts(activity.getWindow().getDecorView()));
                AppDriver.screenshot(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
                if (popupShown) {
                    System.out.println("   popup: " + AppDriver.texts(popup.getContentView()));
                    AppDriver.screenshot(popup.getContentView().getRootView(), new File("target/screens/" + name + "_window.png"));
                }
            }
        };
        Activity main = AppDriver.launch(screens);
        // -Ddottreasure.alpha=true: the settings page with its internal tools
        if (MyDefault.ALPHA) screens.show(AppDriver.openFromMine(main, R.id.setting, SettingActivity.class));
    }
}
