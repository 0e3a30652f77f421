/*
 * Search screen with two pages, users and rooms, driven by one text field and a list of
 * recent-search tags. A search can start from the button, the keyboard's search action or a tapped
 * tag, and all three lead to doSearch. doSearch records the word in historyMap, redraws the tags,
 * runs the query in the cached page fragment, asks SearchPresenter for the first 40 results and
 * saves the history. historyMap, keyed by time, is the source for the tags: refreshHistoryList
 * copies its values, newest first, into historyWords. setView must build the tag adapter before
 * loading history, because the refresh notifies that adapter.
 */
package com.dream.toffee.hall.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmero.ui.indicateView.MagicIndicator;
import com.talmero.ui.indicateView.ViewPagerHelper;
import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talmero.ui.indicateView.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.dream.toffee.LightActivity;
import com.dream.toffee.hall.search.fragment.FindByHouseFragment;
import com.dream.toffee.hall.search.fragment.FindByIdFragment;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.flowlayout.FlowLayout;
import com.dream.toffee.widgets.flowlayout.TagAdapter;
import com.dream.toffee.widgets.flowlayout.TagFlowLayout;
import com.lansabex.utils.TextUtil;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索界面[找好友，找房间]
 */
@Route(path = "/hall/SearchActivity")
public class SearchActivity extends LightActivity {
    /**
     * Tab labels in pager order: index 0 is the user page and index 1 the room page, matching the
     * fragment classes in initPager and the search type passed to doSearch.
     */
    private static final String[] tabTitles = {"用户", "房间"};

    @BindView(R.id.search_btn)
    TextView mSearchBtn;
    @BindView(R.id.search_edit_frame)
    EditText mSearchText;
    @BindView(R.id.search_his)
    TextView mSearchHis;
    @BindView(R.id.ibClearHistory)
    ImageButton ibClearHistory;
    @BindView(R.id.search_indicator)
    MagicIndicator mSearchIndicator;
    @BindView(R.id.search_his_layout)
    TagFlowLayout mSearchHisLayout;

    @BindView(R.id.search_viewpager)
    ViewPager mSearchPager;

    @BindView(R.id.fragment_group)
    Group mFragmentGroup;
    @BindView(R.id.history_group)
    Group mHistoryGroup;
    private TagAdapter<String> tagAdapter;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Words shown as tags, newest first; rebuilt from historyMap by refreshHistoryList and indexed
     * by the tag positions the select listener receives.
     */
    private List<String> historyWords = new ArrayList<>();
    /**
     * Search words keyed by the millisecond time they were recorded or loaded, so ascending key
     * order runs from oldest to newest and firstKey is the oldest word; when it already holds six
     * or more, recordHistory removes the oldest before adding a new word.
     */
    private TreeMap<Long, String> historyMap = new TreeMap<>();

    private List<String> tabTitleList = Arrays.asList(tabTitles);
    protected ClickFilter clickGuard = new ClickFilter();

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // newSearchPresenter is protected, so a subclass can override it, but it must still return
        // a SearchPresenter because the activity casts mPresenter to that type whenever it calls
        // it.
        return newSearchPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hall_activity_search_room_or_friend;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        initIndicator();
        initPager();

        // Starts with the result pages hidden and the history tags shown; doSearch swaps the two
        // groups, and emptying the text field swaps them back.
        mFragmentGroup.setVisibility(View.INVISIBLE);
        mHistoryGroup.setVisibility(View.VISIBLE);

        // Order matters: initHistory calls refreshHistoryList, which notifies tagAdapter, so the
        // adapter must exist first.
        initHistoryAdapter();
        initHistory();
    }

    /**
     * 加载本地搜索历史记录
     */
    private void initHistory() {
        // loadHistory returns null when nothing is stored, so the copy and the redraw are skipped
        // and the tag list stays empty.
        Map<Long, String> hisMap = loadHistory(0);
        if (hisMap != null && hisMap.size() > 0) {
            historyMap.putAll(hisMap);
            refreshHistoryList(historyMap);
        }

        // Showing the keyboard is posted 200 ms later on this thread's Handler instead of being
        // done now; showKeyboard does nothing while no view has focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(SearchActivity.this);
            }
        }, 200);
    }

    /**
     * 初始化搜索记录适配器
     */
    private void initHistoryAdapter() {
        mSearchHisLayout.setCheckedState(true);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The adapter is given historyWords itself; refreshHistoryList later clears and refills
        // that same list object before calling notifyDataChanged.
        tagAdapter = new TagAdapter<String>(historyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) inflater.inflate(R.layout.search_word_layout,
                        mSearchHisLayout, false);
                textView.setText(s);
                return textView;
            }
        };
        mSearchHisLayout.setAdapter(tagAdapter);
    }

    @NonNull
    protected SearchPresenter newSearchPresenter() {
        // Initial search type is 0, the user search; requestSearch replaces it on each call.
        return new SearchPresenter(this, 0);
    }

    @Override
    public void setListener() {
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of 8 characters or fewer is at most 16 units even if every character counts
                // as two, so only longer text is checked.
                if (!TextUtils.isEmpty(mSearchText.getText())) {
                    String question = mSearchText.getText().toString().trim();
                    if (question.length() > 8) {
                        int cutIndex = findCutIndex(question);
                        // A cut writes back the trimmed, shortened text, and setText re-enters
                        // this watcher; on that pass findCutIndex returns the full length, so this
                        // check ends the loop. Example: 9 ideographs total 18 units, the cut index
                        // is 8, and the field keeps the first 8 with the cursor after them.
                        if (cutIndex != question.length()) {
                            question = question.substring(0, cutIndex);
                            mSearchText.setText(question);
                            mSearchText.setSelection(cutIndex);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //删除完所有的内容，重新刷新
                if (s == null || s.toString().length() <= 0) {
                    mFragmentGroup.setVisibility(View.GONE);
                    mHistoryGroup.setVisibility(View.VISIBLE);

                    if (pagerAdapter != null && pagerAdapter.getCachedFragment(1) != null) {
                        ((FindByHouseFragment)pagerAdapter.getCachedFragment(1)).showHistory();
                    }
                }
            }
        });

        //搜索按钮
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search type follows the visible page: 0 for the user page, 1 for the room
                // page.
                doSearch(mSearchText.getText().toString(), mSearchPager.getCurrentItem() == 0 ? 0 : 1);
            }
        });

        //监听历史记录点击事件
        mSearchHisLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPosList) {
                // Selection is cleared before the fast-click check, so even a tap that clickGuard
                // rejects leaves no tag selected.
                tagAdapter.clearSelected();
                // Taps that clickGuard reports as too fast, with 1000 passed as the interval, are
                // ignored.
                if (clickGuard.isFastClick(this, 1000)) {
                    return;
                }

                // Each selected position indexes historyWords, which is in display order, newest
                // first.
                for (int pos : selectedPosList) {
                    String selectK = historyWords.get(pos);
                    mSearchText.setText(selectK);
                    //设置光标
                    if (selectK.length() <= 16) {
                        // A word over 16 characters always exceeds 16 units and is shortened by
                        // the text watcher during setText, so placing the cursor at its full
                        // length is skipped.
                        mSearchText.setSelection(selectK.length());
                    }
                    // doSearch receives the full tag word, not the field text, and recordHistory
                    // moves that existing word to the newest slot.
                    doSearch(selectK, mSearchPager.getCurrentItem() == 0 ? 0 : 1);
                }
            }
        });

        //监听软键盘搜索键
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(mSearchText.getText().toString(), mSearchPager.getCurrentItem() == 0 ? 0 : 1);
                    return true;
                }
                return false;
            }
        });

        //清空搜索历史
        ibClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPresenter) mPresenter).clearHistory();
                // After the presenter blanks the stored history, the in-memory map is emptied and
                // the tags are redrawn to match.
                historyMap.clear();
                refreshHistoryList(historyMap);
            }
        });
    }

    /**
     * 启动搜索
     */
    private void doSearch(String keys, int type) {
        // Null or empty keys skip the search and the history update, but the keyboard is still
        // hidden at the end.
        if (keys != null && !keys.equals("")) {
            mFragmentGroup.setVisibility(View.VISIBLE);
            mHistoryGroup.setVisibility(View.GONE);

            // History is recorded and redrawn before the query runs, so the tag list already shows
            // this word as the newest.
            recordHistory(keys, historyMap);
            refreshHistoryList(historyMap);

            // The visible page's fragment starts its own search, then the presenter asks the
            // matching service for page 1 with 40 items.
            searchInFragment(type, keys);
            ((SearchPresenter) mPresenter).requestSearch(type, 1, 40, keys);

            // After recordHistory with non-empty keys the map holds at least this word, so the
            // save runs on every non-empty search.
            if (historyMap != null && historyMap.size() > 0) {
                ((SearchPresenter) mPresenter).saveHistory(0, historyMap);
            }
        }
        hideKeyboard();
    }

    /**
     * 历史搜索列表刷新
     */
    private void refreshHistoryList(Map<Long, String> map) {
        // For historyMap, the only map passed in, values() follow ascending time, oldest first;
        // reversing puts the newest word at tag position 0. Example: keys 100, 200, 300 holding a,
        // b, c display as c, b, a.
        Collection<String> c = map.values();
        List<String> list = new ArrayList<String>(c);

        // An existing historyWords is cleared and refilled rather than replaced, keeping the
        // object handed to tagAdapter.
        if (historyWords == null) {
            historyWords = new ArrayList<String>();
        } else {
            historyWords.clear();
        }

        if (list.size() > 0) {
            historyWords.addAll(list);
            Collections.reverse(historyWords);
        }

        // Requires initHistoryAdapter to have run; tagAdapter is null before that.
        tagAdapter.notifyDataChanged();
    }

    /**
     * 记录搜索历史
     */
    private void recordHistory(String currKeys, TreeMap<Long, String> map) {
        if (currKeys != null && !currKeys.equals("")) {
            // isMax is taken before any change: six or more entries means the oldest must go to
            // make room for a new word.
            boolean isMax = (map.size() >= 6) ? true : false;
            // A word already present is moved, not duplicated: its entry is removed and re-added
            // under the current time, and the size limit is skipped because the count does not
            // change.
            if (map.containsValue(currKeys)) {
                Set<Map.Entry<Long, String>> setHis = map.entrySet();
                Map.Entry<Long, String> item = null;
                for (Iterator<Map.Entry<Long, String>> iter = setHis.iterator(); iter.hasNext(); ) {
                    item = iter.next();
                    if (currKeys.equals(item.getValue())) {
                        map.remove(item.getKey());
                        map.put(System.currentTimeMillis(), currKeys);
                        // The break is required: after map.remove the TreeMap iterator would throw
                        // on its next call.
                        break;
                    }
                }
                return;
            }

            if (isMax) {
                // firstKey is the smallest time, the oldest word. Example: with six words, adding
                // a seventh removes the oldest and leaves six.
                map.remove(map.firstKey());
            }

            map.put(System.currentTimeMillis(), currKeys);
        }
    }

    /**
     * 加载历史搜索
     */
    public Map<Long, String> loadHistory(int type) {
        TreeMap<Long, String> map = null;
        // The key is a fixed prefix plus the current user's id, so each user has separate history;
        // SearchPresenter.saveHistory and clearHistory build the same key.
        String k = "SEARCH_FRIEND_HISTORY_WORD" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        String value = SharedData.getInstance().getString(k);
        if (value != null && !value.equals("")) {
            map = new TreeMap<Long, String>();
            // Stored words are comma separated, oldest to newest; each gets the current time plus
            // its index as key, so that order survives. Example: a,b,c gets keys t, t+1, t+2. A
            // missing or empty value yields null, not an empty map.
            String[] s = value.split(",");
            for (int j = 0; j < s.length; j++) {
                map.put(System.currentTimeMillis() + j, s[j]);
            }
        }
        return map;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    /**
     * 初始化Indicator
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per entry in tabTitleList, two here.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView normalTitle = new ColorTransitionPagerTitleView(context);
                normalTitle.setText(tabTitleList.get(index));
                normalTitle.setPadding(UIUtil.dip2px(SearchActivity.this, 65), 0, UIUtil.dip2px(SearchActivity.this, 65), 0);//左右边距
                normalTitle.setNormalColor(context.getResources().getColor(R.color.COLOR_L1_U));
                normalTitle.setSelectedColor(context.getResources().getColor(R.color.COLOR_L1_S));
                normalTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, so title order must
                        // match the fragment order in initPager.
                        mSearchPager.setCurrentItem(index);
                    }
                });
                return normalTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#9407CD"));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.common_8dp));
                return linePagerIndicator;
            }
        });
        // Divider settings go on the navigator's title container after it is attached;
        // ViewPagerHelper.bind then links pager movement to the indicator.
        mSearchIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(mSearchIndicator, mSearchPager);
    }

    private void initPager() {
        // Page 0 is FindByIdFragment and page 1 is FindByHouseFragment; search types 0 and 1 and
        // the casts in afterTextChanged and searchInFragment rely on this order.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(),
            new Class[] {FindByIdFragment.class, FindByHouseFragment.class});
        mSearchPager.setAdapter(pagerAdapter);
    }

    private void searchInFragment(int type, String keywords) {
        // The fragment comes from the adapter's weak cache and is null if that page was never
        // built or was destroyed; any exception is reported through EventBus rather than ending
        // doSearch, so the presenter request still runs.
        try {
            if (type == 0) {
                ((FindByIdFragment)pagerAdapter.getCachedFragment(0)).startSearch(keywords);
            } else if (type == 1) {
                ((FindByHouseFragment)pagerAdapter.getCachedFragment(1)).startSearch(keywords);
            }

        } catch (Exception e) {
            EventBus.reportError("SearchActivity", e.toString());
        }
    }

    public void setSearchText(String value) {
        // Empty values leave the field unchanged; otherwise the cursor is placed after the new
        // text.
        if (!TextUtil.isEmpty(value)) {
            mSearchText.setText(value);
            mSearchText.setSelection(value.length());
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Hides only when the input method reports active and a view has focus, because that
        // view's window token is required.
        boolean open = imm.isActive();
        if (open) {
            //隐藏键盘
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(SupportActivity activity) {
        // Does nothing without an activity or a focused view; the focused view's window token goes
        // to the input method, then toggleSoftInput flips the keyboard's current shown state.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 截取字符串
     * 功能描述：汉字算两个字符，返回累计超过16个字符时的截取位置
     */
    private int findCutIndex(String cString) {
        // Starts at the full length, which is returned if the total never passes 16. Each
        // character in the ideograph range adds 2 and any other adds 1; the index of the first
        // character that pushes the total past 16 is returned, so it and all later characters are
        // cut. Example: fifteen letters then one ideograph reach 17 at index 15, so 15 is
        // returned.
        int cutIndex = cString.length();
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m;
        int charLen = 0;
        for (int i = 0; i < cutIndex; i++) {
            m = p.matcher(String.valueOf(cString.charAt(i)));
            if (m.matches()) {
                charLen += 2;
            } else {
                charLen += 1;
            }
            if (charLen > 16) {
                return i;
            }
        }
        return cutIndex;
    }

}
