package com.pellavia.mfshop.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

/** Drives the cart and order screens as a user does: lays a screen out, reads its rows, presses its popups. */
final class Screens {
    private Screens() {
    }

    /** Lays the screen out on a tall window so that every list row exists. */
    static <T extends Activity> T layout(T activity) {
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    static int count(EasyRecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at this position, laid out with the data the list holds now. */
    static View row(EasyRecyclerView list, int position) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The text of the view with this id under root, not looking into lists below root. */
    static String text(View root, int id) {
        TextView view = (TextView) own(root, root, id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        return view.getText().toString();
    }

    private static View own(View root, View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && (view == root || !(view instanceof RecyclerView))) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = own(root, ((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String price(View root) {
        return text(root, R.id.price_1_tv) + text(root, R.id.price_2_tv);
    }

    /** The text of the view with this id in each row of the list. */
    static List<String> column(EasyRecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** Presses a button (R.id.ok or R.id.cancel) of the popup shown last and returns its message. */
    static String popup(int button) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(button);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                String message = text(windows.get(i), R.id.content);
                found.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return message;
            }
        }
        throw new AssertionError("no popup shown");
    }

    /** Clicks as a user does: ButterKnife takes no second click before the main looper has run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view under root whose text is this. */
    static void click(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started (permission requests skipped). */
    static Intent next(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        return next;
    }
}
