/*
 * Renders a vote-result message as one TextView line per entry of a JSON array carried in the
 * message content, rebuilt from scratch on every bind. Each line shows the entry's name in a
 * separate color, then its content, then a first-place or tied-for-first suffix when it qualifies.
 * Tapping a line opens that player's card. A result title is put on top when the last entry has
 * type 1. The adapter-level context is written by each holder's constructor and read by setMessage
 * to create the views.
 */
package com.dream.toffee.room.home.talk.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.data.VoteResultBean;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dalsarel.http.internal.Convert;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import java.lang.reflect.Type;
import java.util.List;

public class VoteTalkAdapter extends BaseTalkFactory {

    /**
     * Shared by all holders from this adapter; it holds the context of whichever holder was
     * constructed most recently.
     */
    private Context context;

    @Override
    public void onDataChanged() {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createVoteHolder(parent);
    }

    @NonNull
    public VoteViewHolder createVoteHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_vote, parent, false);
        return new VoteViewHolder(itemView);
    }

    public class VoteViewHolder extends MessageViewHolder<TalkMessage> {

        private LinearLayout container;
        /**
         * Type of the last entry parsed. Reset to 0 on each bind, so an empty or unparsable list
         * never adds the title.
         */
        private int lastType;

        public VoteViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (LinearLayout) itemView;
            context = itemView.getContext();
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            // Holders are recycled, so without clearing, lines from the previous message would
            // pile up under the new ones.
            container.removeAllViews();
            lastType = 0;
            // The anonymous TypeToken subclass keeps the generic element type, so parsing yields
            // VoteResultBean objects rather than untyped maps.
            Type type = new TypeToken<List<VoteResultBean>>() {
            }.getType();
            List<VoteResultBean> votes = Convert.fromJson(message.getContent(), type);
            // Vote count of the first entry, if that entry qualified for the first-place suffix;
            // otherwise it stays 0.
            int topVoteNum = 0;
            if (votes != null) {
                for (int i = 0; i < votes.size(); i++) {
                    final VoteResultBean result = votes.get(i);
                    lastType = result.getType();
                    SpannableStringBuilder scoreMessageBuilder = new SpannableStringBuilder();
                    TextView textContent = new TextView(context);
                    textContent.setTextSize(12);
                    textContent.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    String name = result.getName();

                    if (!TextUtils.isEmpty(name)) {
                        scoreMessageBuilder.append(name);
                        ForegroundColorSpan nameSpan = new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.color_chat_name));
                        // The span covers only the name, so the content appended after it keeps
                        // the default yellow text color.
                        scoreMessageBuilder.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    scoreMessageBuilder.append(result.getContent());

                    // Only type-1 entries with positive votes get a suffix. Index 0 is always
                    // labelled first, and later entries are labelled tied when their count equals
                    // it. For counts 5, 5, 3, the first line is first, the second tied, the third
                    // plain. If the first entry does not qualify, topVoteNum stays 0 and no later
                    // positive count can match it.
                    if (result.getType() == 1 && result.getVoteNum() > 0) {

                        if (i == 0) {
                            scoreMessageBuilder.append(",获得本轮投票第一");
                            topVoteNum = result.getVoteNum();

                        } else if (topVoteNum == result.getVoteNum()) {
                            scoreMessageBuilder.append(",并列本轮投票第一");
                        }
                    }
                    textContent.setText(scoreMessageBuilder);
                    textContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // result is final per iteration, so each line opens the card of its
                            // own player.
                            openUserCard(result.getPlayerId());
                        }
                    });


                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are in pixels, so this gap does not scale with screen
                    // density.
                    p.topMargin = 5;
                    container.addView(textContent, p);
                }

                if (lastType == 1) {
                    TextView textResultTitle = new TextView(context);
                    textResultTitle.setTextSize(12);
                    textResultTitle.setTextColor(BaseApp.gContext.getResources().getColor(R.color.color_app_yellow));
                    textResultTitle.setText("投票结果：");
                    // Index 0 places the title above every entry line already added.
                    container.addView(textResultTitle, 0);
                }
            }

        }
    }
}
