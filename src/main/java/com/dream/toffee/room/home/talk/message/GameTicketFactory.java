/*
 * Renders a game-ticket chat row showing the sender's name with a colon and an optional
 * wealth-level icon. Tapping the name area opens the user card for the bound message id. Tapping
 * the entry area posts the bound gameGlory string as a StringFlow.NameHolder event when that
 * string is not empty.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class GameTicketFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_game_ticket, viewGroup,
                false);
        return new GameTicketHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class GameTicketHolder extends MessageViewHolder<TalkMessage> {
        private LinearLayout enterLayout;
        private LinearLayout sendNameLayout;
        private TextView gameNameView;
        private String gameGlory;
        private ImageView wealthView;
        /**
         * The listeners read this field and gameGlory when tapped, so they act on the message
         * bound most recently.
         */
        private long messageId;

        public GameTicketHolder(View itemView) {
            super(itemView);
            enterLayout = itemView.findViewById(R.id.llt_game_enter);
            sendNameLayout = itemView.findViewById(R.id.llt_send_name);
            gameNameView = itemView.findViewById(R.id.tv_game_name);
            wealthView = itemView.findViewById(R.id.iv_game_wealth);

            // This listener is set once per holder. Because it reads the messageId field at tap
            // time, it follows whichever message is bound when the user taps.
            sendNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCard(messageId);
                }
            });

        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            this.messageId = message.getId();
            TalkBean talkBean = message.getData();
            if (talkBean != null) {
                gameGlory = talkBean.getGameGlory();
                // This listener is replaced on every bind that has a bean, and its empty check
                // runs at tap time on the gameGlory field set just above.
                enterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(gameGlory)) {
                            EventBus.post(new StringFlow.NameHolder(gameGlory));
                        }
                    }
                });
                // The name is followed by a full-width colon.
                gameNameView.setText(talkBean.getName() + "：");
                int wlevel = talkBean.getWealthLevel();
                // Only a positive level shows an icon. Zero or a negative level hides the view
                // with GONE, so it takes no space in the layout.
                if (wlevel > 0) {
                    wealthView.setVisibility(View.VISIBLE);
                    wealthView.setImageResource(LevelIcons.getWealthIcon(wlevel));
                } else {
                    wealthView.setVisibility(View.GONE);
                }
            }
        }
    }
}
