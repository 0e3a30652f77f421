/*
 * MVP view showing a strip of player profiles to greet, a greeting text, and close, call and send
 * buttons, with every action routed to MessageGreetPresenter. setData copies the players into
 * greetList and builds a grid adapter whose player taps post UserModels.UserFlags. Closing passes
 * null to MessageCache.addMessages, posts refresh and close events and resets the presenter;
 * sending hands greetList and the trimmed text to the presenter, and sendCallback then posts the
 * cached messages.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.im.MessageCache;
import com.dream.toffee.im.R;
import com.dream.toffee.user.model.UserModels;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import app.proto2.ProtoMessages3;

import java.util.ArrayList;
import java.util.List;

public class MessageGreetView extends BaseMvpView implements GreetView {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GreetAdapter adapter;
    private List<ProtoMessages3.PlayerProfile> greetList = new ArrayList<>();
    private TextView greetText;
    private ImageView closeView;
    private ImageView sendView;
    private ImageView callView;

    public MessageGreetView(@NonNull Context context) {
        super(context);
    }

    public MessageGreetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGreetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected MvpPresenter newPresenter() {
        // Delegates to createGreetPresenter, which a subclass can override to supply another
        // MessageGreetPresenter.
        return createGreetPresenter();
    }

    @NonNull
    protected MessageGreetPresenter createGreetPresenter() {
        return new MessageGreetPresenter();
    }

    @Override
    protected void findView() {
        closeView = (ImageView) findViewById(R.id.message_greet_close);
        callView = (ImageView) findViewById(R.id.message_greet_call);
        greetText = (TextView) findViewById(R.id.message_greet_text);
        sendView = (ImageView) findViewById(R.id.message_greet_sent);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is updated before postGreetEvent so the refresh event carries its new
                // contents.
                MessageCache.getInstance().addMessages(null);
                postGreetEvent();
                EventBus.post(new ImEvents.GreetCloseEvent());
                if (mPresenter != null) {
                    ((MessageGreetPresenter) mPresenter).resetGreet();
                }
            }
        });
        callView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    ((MessageGreetPresenter) mPresenter).showGreet(getActivity());
                }
            }
        });
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is checked on the untrimmed text, so text of only spaces is not empty
                // and goes to sendGreetings as "".
                if (TextUtils.isEmpty(greetText.getText().toString())) {
                    ((MessageGreetPresenter) mPresenter).hideGreet(getActivity());
                } else if (mPresenter != null) {
                    ((MessageGreetPresenter) mPresenter).sendGreetings(greetList, greetText.getText().toString().trim(), sendCallback);
                }
            }
        });

    }

    /**
     * Reads MessageCache's singleton each time, so the event carries the messages cached when it
     * is posted.
     */
    private static void postGreetEvent() {
        EventBus.post(new ImEvents.GreetRefreshEvent(MessageCache.getInstance().getMessages(), 2));
    }

    /**
     * Static and holding no view reference, so the presenter can run it after sending whether or
     * not this view is still attached.
     */
    private static Runnable sendCallback = new Runnable() {
        @Override
        public void run() {
            postGreetEvent();
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.im_message_greet_layout;
    }

    @Override
    public void setGreetText(String text) {
        greetText.setText(text);
    }

    @Override
    public void setData(List<ProtoMessages3.PlayerProfile> list) {
        // A null or empty list is ignored, leaving the players already shown in place.
        if (list == null || list.size() == 0) {
            return;
        }
        greetList.clear();
        greetList.addAll(list);
        // Columns are capped at four: three players give three columns in one row, while six
        // players give four columns wrapping into a second row.
        if (greetList.size() >= 4) {
            layoutManager = new GridLayoutManager(getContext(), 4);
        } else {
            layoutManager = new GridLayoutManager(getContext(), greetList.size());
        }
        recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter is built on each call over the shared greetList.
        adapter = new GreetAdapter(getContext(), greetList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new GreetAdapter.OnGreetPlayerClickListener() {
            @Override
            public void onGreetPlayerClick(int playerId) {
                // Taps arriving after the view has lost its activity are ignored.
                if (getActivity() == null) {
                    return;
                }
                EventBus.post(new UserModels.UserFlags(playerId, false, false));
            }
        });
        adapter.notifyDataSetChanged();
    }

    /** Drops the players shown so far; setData fills the strip again. */
    public void reset() {
        greetList.clear();
        recyclerView.setAdapter(null);
    }

    /**
     * Empties the player list, then releases the reference, so greetList is null afterwards.
     */
    public void clearGreetList() {
        if (greetList != null) {
            greetList.clear();
            greetList = null;
        }
    }
}
