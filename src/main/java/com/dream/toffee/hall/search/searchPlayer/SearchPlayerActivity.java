/*
 * Shows a player search screen where the user types a keyword, submits it from the keyboard or the
 * side button, and sees matches listed with avatar, name and ID. loadPlayerData empties the local
 * lists and asks SearchPlayerPresenter to search. Results come back later through showPlayers,
 * which appends them to the players list shared with the adapter and refreshes the list. The state
 * field, filled from the Intent, goes to the presenter and also decides, per row, whether an
 * action label adds or removes a room admin. Tapping an avatar posts an event to enter that
 * player's room.
 */
package com.dream.toffee.hall.search.searchPlayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages2;

import proto.client.Common;

public class SearchPlayerActivity extends MVPBaseActivity implements SearchPlayerView {

    /**
     * The ARouter injector writes this from the Intent, so it has to stay public and non-final. 1
     * makes rows offer adding an admin, 2 removing one, and other values leave the row's action
     * label untouched.
     */
    public int state = 0;
    /**
     * Also filled from the Intent extra of the same name by the injector.
     */
    public int mAdminNumber;
    /**
     * The adapter gets this same list instance: it is cleared before each search and appended to
     * when results arrive.
     */
    private List<ProtoMessages2.ListItem> players = new ArrayList<>();
    private List<Common.RecommendPlayerEntry> recommendedPlayers = new ArrayList<>();
    private List<Common.RecommendPlayerEntry> recommendedVoicePlayers = new ArrayList<>();
    private ListView playerListView;
    private SearchPlayerAdapter adapter;
    private ImageView backButton;
    private ImageView head1Image;
    private TextView name1Text;
    private ImageView level1Image;
    private ImageView wealth1Image;
    private TextView status1Text;
    private ImageView record1Image;
    private ImageView head2Image;
    private TextView name2Text;
    private ImageView level2Image;
    private ImageView wealth2Image;
    private TextView status2Text;
    private ImageView record2Image;
    private TextView gloryPlayButton;
    private TextView voicePlayButton;
    private TextView cancelButton;
    private TextView searchEditText;
    private ImageView clearButton;
    private FrameLayout noResultLayout;
    private View gloryLine;
    private View voiceLine;
    /**
     * Raw, untrimmed field text, updated on every edit; the cancel-button search uses it as the
     * keyword.
     */
    private String mSearchWord;
    /**
     * Used with a 2000 ms interval to drop repeated search triggers from the keyboard and the
     * cancel button.
     */
    protected ClickFilter mClickFilter = new ClickFilter();

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    protected SearchPlayerPresenter buildPresenter() {
        // The presenter keeps whatever state holds at this moment, so the Intent value must
        // already be injected when the presenter is built.
        return new SearchPlayerPresenter(state);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_player;
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        backButton = findViewById(R.id.btnBack);
        playerListView = findViewById(R.id.lv_playerlist);
        cancelButton = findViewById(R.id.tv_search_cancel);
        // The cast only checks the type at runtime; the field is a TextView, which is all the
        // listeners below need.
        searchEditText = (EditText) findViewById(R.id.edt_search_text);
        clearButton = findViewById(R.id.search_delete);
        noResultLayout = findViewById(R.id.search_none);
        //head 1
        head1Image = findViewById(R.id.civ_search_head1);
        name1Text = findViewById(R.id.tv_search_name1);
        level1Image = findViewById(R.id.iv_search_level1);
        wealth1Image = findViewById(R.id.iv_search_wealth1);
        status1Text = findViewById(R.id.tv_search_status1);
        record1Image = findViewById(R.id.iv_search_record1);
        //head 2
        head2Image = findViewById(R.id.civ_search_head2);
        name2Text = findViewById(R.id.tv_search_name2);
        level2Image = findViewById(R.id.iv_search_level2);
        wealth2Image = findViewById(R.id.iv_search_wealth2);
        status2Text = findViewById(R.id.tv_search_status2);
        record2Image = findViewById(R.id.iv_search_record2);
        gloryPlayButton = findViewById(R.id.tv_search_gloryplay);
        voicePlayButton = findViewById(R.id.tv_search_voiceplay);
        gloryLine = findViewById(R.id.glory_line);
        voiceLine = findViewById(R.id.voice_line);
    }

    @Override
    public void setView() {
        // Opens the keyboard 200 ms later instead of at once; showKeyboard does nothing unless
        // some view already holds focus by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                showKeyboard(SearchPlayerActivity.this);
            }
        }, 200);
        if (state == 1) {

        }
        ((TextView) findViewById(R.id.txtTitle)).setText("");
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gloryPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGloryPlayClick();
            }
        });

        voicePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoicePlayClick();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key. A keyword that is
                // blank after trimming still consumes the event but starts no search.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && !mClickFilter.isFastClick(this, 2000)) {
                    String keyword = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Always requests the first page of 20 results; no other page is asked for
                        // from this screen.
                        loadPlayerData(1, 20, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the programmatic clear below. It switches the
            // cancel button's background and the clear icon's visibility on whether the field is
            // empty.
            public void afterTextChanged(Editable s) {
                mSearchWord = s.toString();
                if (TextUtils.isEmpty(mSearchWord)) {
                    // Also drops any text filter on the list once the field is emptied.
                    playerListView.clearTextFilter();
                    cancelButton.setText("");
                    cancelButton.setBackground(getResources().getDrawable(R.drawable.search_shape_white));
                    clearButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setText("");
                    cancelButton.setBackground(getResources().getDrawable(R.drawable.search_shape));
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label picks its role: the matching label runs a throttled
                // search for mSearchWord, and any other label closes the screen.
                if ("".equals(cancelButton.getText().toString().trim())) {
                    if (!mClickFilter.isFastClick(this, 2000)) {
                        loadPlayerData(1, 20, mSearchWord);
                    }
                } else {
                    finish();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchEditText.getText() != null) {
                    // Setting empty text fires afterTextChanged, which hides this clear icon
                    // again.
                    searchEditText.setText("");
                }
            }
        });

        playerListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the list still scroll and handle taps after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    /**
     * Hides the keyboard only when the input method is active and some view has focus, because the
     * window token is taken from that focused view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showKeyboard(Context mContext) {
        // mContext must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) mContext;
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.showSoftInputFromInputMethod(activity.getCurrentFocus()
                    .getWindowToken(), 0);
            // toggleSoftInput flips the keyboard's visibility, so it opens a closed keyboard but
            // would close one that is already open.
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void onVoicePlayClick() {

    }

    private void onGloryPlayClick() {

    }

    /**
     * All three lists are cleared before the request, so a new search replaces the previous
     * results instead of extending them. The presenter replies asynchronously, so nothing is
     * displayed here.
     */
    private void loadPlayerData(int pageIndex, int pageSize, String keyword) {
        Logger.info("HallService_", "SearchPlayerActivity loadPlayerData");
        players.clear();
        recommendedVoicePlayers.clear();
        recommendedPlayers.clear();
        ((SearchPlayerPresenter) mPresenter).search(pageIndex, pageSize, keyword);
    }

    @Override
    public void showPlayers(List<ProtoMessages2.ListItem> playerList) {
        Logger.info("HallService_", "SearchPlayerActivity loadPlayerDataCallBack");
        // Appends to the list emptied by loadPlayerData. With 0 items the no-result layout is
        // shown; otherwise it is hidden.
        players.addAll(playerList);
        if (players.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is built on the first result and reused afterwards; replaceItems is handed
        // the players list again.
        if (adapter == null) {
            adapter = new SearchPlayerAdapter(this, R.layout.hall_search_list_item, players);
            playerListView.setAdapter(adapter);
        } else {
            adapter.replaceItems(players);
        }
    }

    @Override
    protected void onWillDestroy() {
        super.onWillDestroy();
    }

    /**
     * Binds one search-result row; as an inner class it reads the activity's state and mPresenter.
     */
    class SearchPlayerAdapter extends BaseListAdapter<ProtoMessages2.ListItem> {

        public SearchPlayerAdapter(Context context, int layoutId, List<ProtoMessages2.ListItem> items) {
            super(context, layoutId, items);
        }

        @Override
        public void bind(CommonViewHolder viewHolder, final ProtoMessages2.ListItem item, int position) {
            viewHolder.setText2(R.id.tv_search_item_name, item.nickname);
            // Shows id2 when it is set, otherwise id: id2 = 0 and id = 123 displays "123".
            if (item.id2 != 0) {
                viewHolder.setText2(R.id.tv_search_item_glory, item.id2 + "");
            } else {
                viewHolder.setText2(R.id.tv_search_item_glory, item.id + "");
            }
            viewHolder.findView(R.id.tv_search_hot).setVisibility(View.GONE);
            ImageView playerHeadIcon = (ImageView) viewHolder.findView(R.id.civ_search_item_head);
            TextView gloryIdTextView = (TextView) viewHolder.findView(R.id.tv_search_item_glory);
            TextView operateTextView = (TextView) viewHolder.findView(R.id.tv_add_manager);
            // Each bind sets a fresh listener, so a recycled row acts on its current item. State 1
            // calls addAdmin with flag 20; state 2 calls removeAdmin, which the presenter sends
            // with flag 1.
            if (state == 1) {
                operateTextView.setVisibility(View.VISIBLE);
                operateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SearchPlayerPresenter) mPresenter).addAdmin(item.id, 20);
                    }
                });
            } else if (state == 2) {
                operateTextView.setVisibility(View.VISIBLE);
                operateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SearchPlayerPresenter) mPresenter).removeAdmin(item.id);
                    }
                });
            }

            playerHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is true when the player's roomId equals the room id of the current
                    // room session; whoever handles RoomEnterEvent decides what follows.
                    EventBus.post(new RoomEnterTypes.RoomEnterEvent(item.id, item.roomId == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()));
                }
            });
            String avatar = item.icon;
            ImageLoader2.loadAvatar(Kerry.getContext(), avatar, playerHeadIcon, false);
        }


    }
}
