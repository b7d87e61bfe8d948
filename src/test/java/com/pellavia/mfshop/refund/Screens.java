package com.pellavia.mfshop.refund;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small helpers to drive the after-sale screens as a user does. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the given screen started last, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    /** A user's tap: the frames before it have passed (ButterKnife takes one click per frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Lays the screen out so that the lists create their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The row view at the position of a list, after a layout pass. */
    static View row(Activity activity, EasyRecyclerView list, int position) {
        layout(activity);
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of the given type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's own view with the id, not one in a list row that reuses the id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T own(Activity activity, int id) {
        return (T) own(activity.getWindow().getDecorView(), id);
    }

    private static View own(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = own(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the confirmation popup showing the message with its OK button. */
    static void confirm(String message) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || !message.equals(text(popup.getContentView(), R.id.content))) {
            throw new AssertionError("no popup asking " + message);
        }
        tap(popup.getContentView().findViewById(R.id.ok));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
