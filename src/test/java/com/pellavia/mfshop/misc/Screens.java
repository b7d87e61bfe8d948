package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.SettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the screens of these tests as a user does. */
final class Screens {
    private Screens() {
    }

    /** The main screen with its tab pages created; the id is a view on one of the pages. */
    static MainActivity openMain(int pageViewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopServerRule.waitFor(() -> main.findViewById(pageViewId) != null);
        return main;
    }

    /** The settings screen, opened from the gear on the mine tab. */
    static SettingActivity openSettings() {
        MainActivity main = openMain(R.id.setting_img);
        Intent open = tapOpens(main, main.findViewById(R.id.setting_img), SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    /** A tap; the main looper then runs, as ButterKnife takes the next tap only after a post. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen that it starts, checking its class. */
    static Intent tapOpens(Activity from, View view, Class<? extends Activity> expected) {
        tap(view);
        return nextStarted(from, expected);
    }

    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The dialog popup (DialogPopup) shown last, or null. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
