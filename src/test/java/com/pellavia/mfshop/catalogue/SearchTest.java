/*
 * Tests SearchActivity against the shop server: hot words on opening, related words while typing,
 * the search history, and the three ways of starting a search. A search is observed through the
 * GoodsFilterActivity start it causes, with the keyword in the "DATA_KEY" bundle, and the search
 * screen then finishes. The history outlives the activity, so in the first test each open() sees
 * what the search before it left. The order of those steps is therefore part of the test.
 */
package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.GoodsFilterActivity;
import com.pellavia.mfshop.view.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * The id of the text view inside the word rows, shared by the hot, related and history lists.
     */
    private static final int TEXT = cn.lemon.multi.R.id.text;

    private static SearchActivity open() {
        SearchActivity search = Screens.start(SearchActivity.class, null);
        // Blocks until the hot list shows at least one row, which means the hot words have come
        // back from the server.
        ShopServerRule.waitFor(() -> !Screens.rows(search.findViewById(R.id.hot_list)).isEmpty());
        return search;
    }

    private static String searchedFor(SearchActivity search) {
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsFilterActivity.class.getName(), list.getComponent().getClassName());
        // A search also closes the search screen.
        assertTrue(search.isFinishing());
        return list.getBundleExtra("DATA_KEY").getString("keyword");
    }

    @Test
    public void searchShowsHotAndRelatedWordsAndKeepsTheHistory() {
        SearchActivity search = open();
        // The hot words appear in the order the server gives them.
        assertEquals(Arrays.asList("T恤", "手机", "耳机", "坚果", "龙井"), Screens.texts(search.findViewById(R.id.hot_list), TEXT));
        // No search has been made yet in this test, so the history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.history_group).getVisibility());

        ((EditText) search.findViewById(R.id.search_edit)).setText("耳机");
        EasyRecyclerView related = search.findViewById(R.id.search_list);
        // The related list appears only once suggestions for the typed text have arrived, so the
        // wait covers both its visibility and its rows.
        ShopServerRule.waitFor(() -> related.getVisibility() == View.VISIBLE && !Screens.rows(related).isEmpty());
        assertEquals(Arrays.asList("蓝牙耳机", "无线耳机"), Screens.texts(related, TEXT));
        search.findViewById(R.id.search_text).performClick();
        assertEquals("耳机", searchedFor(search));

        // a hot word searched next goes first in the history
        search = open();
        assertEquals(Collections.singletonList("耳机"), Screens.texts(search.findViewById(R.id.history_list), TEXT));
        // Index 4 is the fifth hot row, "龙井" in the order checked above.
        Screens.rows(search.findViewById(R.id.hot_list)).get(4).performClick();
        assertEquals("龙井", searchedFor(search));

        search = open();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_group).getVisibility());
        // The newest search comes first, ahead of the earlier typed one.
        assertEquals(Arrays.asList("龙井", "耳机"), Screens.texts(search.findViewById(R.id.history_list), TEXT));
        search.findViewById(R.id.delete_history_list_ly).performClick();
        // Deleting hides the section at once, with no wait on the server.
        assertEquals(View.GONE, search.findViewById(R.id.history_group).getVisibility());

        search = open();
        // The deletion holds for the next opening too.
        assertEquals(View.GONE, search.findViewById(R.id.history_group).getVisibility());
    }

    @Test
    public void theKeyboardsSearchKeySearches() {
        SearchActivity search = open();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("坚果");
        // the soft keyboard reports its action with no key event
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("坚果", searchedFor(search));
    }

    @Test
    public void searchWithNothingTypedSaysSoAndUnknownTextShowsNoWords() {
        SearchActivity search = open();
        // The search field is still empty, so the search is refused with a toast, nothing starts
        // and the screen stays open.
        search.findViewById(R.id.search_text).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.search_edit)).setText("耳机");
        EasyRecyclerView related = search.findViewById(R.id.search_list);
        ShopServerRule.waitFor(() -> related.getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.search_edit)).setText("xyz");
        // For text with no suggestions, the list that was shown for a known word is hidden again;
        // waitFor polls because the answers arrive asynchronously.
        ShopServerRule.waitFor(() -> related.getVisibility() == View.GONE);
    }
}
