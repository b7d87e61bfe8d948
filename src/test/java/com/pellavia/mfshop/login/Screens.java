package com.pellavia.mfshop.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the sign-in screens as a user does: opens them, types, taps, reads toasts and the app's pop-up dialogs. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent next(Activity activity) {
        ShopServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Waits until the latest toast says the text. */
    static void toast(String text) {
        ShopServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void later(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The message of the pop-up dialog in front (DialogPopup), waiting for it to show. */
    static String dialogMessage() {
        later(Duration.ofMillis(300));
        ShopServerRule.waitFor(() -> dialog() != null);
        return ((TextView) dialog().findViewById(R.id.content)).getText().toString();
    }

    /** Taps the dialog's button with this text. */
    static void dialogButton(String text) {
        ShopServerRule.waitFor(() -> dialog() != null);
        View dialog = dialog();
        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);
        (text.contentEquals(ok.getText()) ? ok : cancel).performClick();
    }

    private static View dialog() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            View content = root instanceof ViewGroup ? root.findViewById(R.id.popup_anima) : null;
            if (content != null && content.isShown()) {
                return content;
            }
        }
        return null;
    }
}
