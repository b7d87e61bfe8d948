/*
 * Search screen in a presenter pattern: it shows hot searches and search history, shows a
 * suggestion list while the user types, and passes the typed text to SearchPresenter. The
 * presenter reads the text through getSearchText and getSearchHintText. It drives the screen back
 * through setAdapter, showHotOrHistory, showSearchList and hideSearchList, and through
 * startSearchGoods, which opens the goods screen. The hot list switches between a single
 * horizontal row and a wrapping chip layout, depending on whether history is shown alongside it.
 * Each layout has its own item decoration, and only one decoration is attached at a time.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.SearchContract;
import com.pellavia.mfshop.presenter.SearchPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.lorvevio.xicheng.R;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    @Bind(R.id.search_edit)
    EditText search_edit;
    @Bind(R.id.hot_list)
    EasyRecyclerView hot_list;
    @Bind(R.id.delete_search_text_img)
    ImageView delete_search_text_img;
    @Bind(R.id.history_group)
    LinearLayout history_group;
    @Bind(R.id.search_list)
    EasyRecyclerView search_list;
    @Bind(R.id.history_list)
    EasyRecyclerView history_list;
    @Bind(R.id.hot_search_group)
    LinearLayout hot_search_group;
    /**
     * space1 is the 12dp gap for the horizontal row layout. space2 gives 12dp horizontal and
     * vertical spacing for the chip layout. removeAll detaches both before either is added.
     */
    RecyclerView.ItemDecoration space1;
    RecyclerView.ItemDecoration space2;

    /**
     * A single handler for the four ids wired by the binder. The search_text case repeats the
     * keyboard-close-then-search steps that the editor action listener in initView runs.
     */
    @OnClick({R.id.back_img, R.id.search_text, R.id.delete_search_text_img, R.id.delete_history_list_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.delete_search_text_img:
                // Clearing the text fires the text watcher set in initView, which hides this clear
                // icon and the suggestion list.
                search_edit.setText("");
                break;
            case R.id.search_text:
                GUtils.closeInputMethod(this);
                mPresenter.search();
                break;
            case R.id.delete_history_list_ly:
                mPresenter.deleteHistory();
                break;

        }
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Passes the text under the "keyword" key to GoodsFilterActivity; this screen is not finished,
     * so back returns to it.
     */
    @Override
    public void startSearchGoods(String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", searchText);
        launchActivity(GoodsFilterActivity.getIntent(getContext(), bundle));
    }

    @Override
    public String getSearchText() {
        // Returns the empty string when nothing is typed; it never returns null.
        return search_edit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SearchPresenter(this);
    }

    @Override
    public void initView() {
        // An empty hint is set instead of leaving it unset, so getSearchHintText never calls
        // toString on a null hint.
        String hint = SystemConfig.getInstance().getSearchHint();
        if (!TextUtils.isEmpty(hint)) {
            search_edit.setHint(hint);
        } else {
            search_edit.setHint("");
        }
        // This starting state, a horizontal row with space1, is the same as the hot-and-history
        // case of showHotOrHistory.
        hot_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        space1 = new SpaceDecoration(GUtils.dip2px(12));
        space2 = new SpacingItemDecoration(GUtils.dip2px(12), GUtils.dip2px(12));
        // Removing both decorations before adding one keeps exactly one on hot_list; removing a
        // decoration that is not attached has no effect.
        removeAll();
        hot_list.addItemDecoration(space1);
        history_list.setLayoutManager(new LinearLayoutManager(getContext()));
        search_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both groups stay hidden until the presenter calls showHotOrHistory.
        hot_search_group.setVisibility(View.GONE);
        history_group.setVisibility(View.GONE);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search runs once per action: on the soft keyboard's action, which comes with
                // no KeyEvent, or on the key-down of a hardware Enter.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        GUtils.closeInputMethod(SearchActivity.this);
                        mPresenter.search();
                        handled = true;
                    }
                }
                return handled;
            }
        });

        search_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the clear icon and asks the presenter to fill the suggestion
                // list. Empty text hides the icon and the list directly, without going through the
                // presenter.
                if (search_edit.getText().length() > 0) {
                    delete_search_text_img.setVisibility(View.VISIBLE);
                    mPresenter.showSearchList();
                } else {
                    delete_search_text_img.setVisibility(View.GONE);
                    search_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Detaches both spacing decorations from hot_list, whichever one is attached.
     */
    private void removeAll() {
        hot_list.removeItemDecoration(space1);
        hot_list.removeItemDecoration(space2);
    }

    @Override
    public void initData() {
        mPresenter.initAdapter(getContext());
        mPresenter.initData();
    }

    /**
     * Worked cases: hot only makes the hot group fill the height and uses the chip layout with
     * space2. Hot and history makes it wrap its content and uses the horizontal row with space1.
     * When hot is false, only visibility changes, the decorations stay removed, and the layout
     * manager and height keep their earlier values.
     */
    @Override
    public void showHotOrHistory(boolean isShowHot, boolean isShowHistory) {
        removeAll();
        hot_search_group.setVisibility(isShowHot ? View.VISIBLE : View.GONE);
        history_group.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
        // The cast requires hot_search_group's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hot_search_group.getLayoutParams();
        if (isShowHot && !isShowHistory) {
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            hot_list.addItemDecoration(space2);
            ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(getContext()).build();
            hot_list.setLayoutManager(layoutManager);
        } else if (isShowHot && isShowHistory) {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            hot_list.addItemDecoration(space1);
            hot_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // The params are set again so the changed height takes effect in the next layout pass.
        hot_search_group.setLayoutParams(lp);
    }

    @Override
    public void setAdapter(SearchPresenter.HotAdapter hoAdapter, SearchPresenter.HistoryAdapter historyAdapter, SearchPresenter.HistoryAdapter histroySearchAdapter) {
        hot_list.setAdapter(hoAdapter);
        history_list.setAdapter(historyAdapter);
        search_list.setAdapter(histroySearchAdapter);
    }

    @Override
    public String getSearchHintText() {
        // Relies on initView having set a non-null hint.
        return search_edit.getHint().toString();
    }

    @Override
    public void showSearchList() {
        search_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchList() {
        search_list.setVisibility(View.GONE);
    }
}
