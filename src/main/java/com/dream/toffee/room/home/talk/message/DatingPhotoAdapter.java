/*
 * Builds chat rows that show a dating-room photo card. When the TalkBean's game-glory string is
 * non-empty, the holder loads the card from ImageUrls.getDateRoomCardUrl(glory, 1) with Glide and
 * shows the name. Tapping the image posts StringFlow.ContentHolder carrying that string on
 * EventBus. When the string is empty, the holder clears the Glide load, shows the default head and
 * blanks the name, so a recycled row does not keep the previous card.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class DatingPhotoAdapter extends BaseTalkFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_dating_photo_item, parent, false);
        return new DatingPhotoHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class DatingPhotoHolder extends MessageViewHolder<TalkMessage> {

        private TextView nameView;
        private ImageView avatarView;
        /**
         * The click listener reads this field at tap time. It is overwritten on every bind, even
         * with an empty value.
         */
        private String glory;

        public DatingPhotoHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_photo_name);
            avatarView = itemView.findViewById(R.id.civ_photo_imag);
        }

        @Override
        public void setMessage(TalkMessage message) {
            super.setMessage(message);
            TalkBean talk = message.getData();
            if (talk != null) {
                glory = talk.getGameGlory();
                if (!TextUtils.isEmpty(glory)) {
                    Logger.log(" 互选   100145------photo: " + ImageUrls.getDateRoomCardUrl(glory, 1));
                    Glide.with(avatarView.getContext())
                            .load(ImageUrls.getDateRoomCardUrl(glory, 1))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .error(R.drawable.skin_ic_default_round_dark_head)
                            .placeholder(R.drawable.skin_ic_default_round_dark_head)
                            .into(avatarView);
                    // A new listener replaces the old one on each non-empty bind. The empty check
                    // inside matters because the else branch keeps the old listener while setting
                    // glory to empty, so taps on that row post nothing.
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(glory)) {
                                EventBus.post(new StringFlow.ContentHolder(glory));
                            }

                        }
                    });
                    // The name is taken from the bean only inside the non-empty glory branch.
                    nameView.setText(talk.getName());

                } else {
                    // Clearing cancels any pending load for this view, so a late result cannot
                    // overwrite the default head set next.
                    Glide.clear(avatarView);
                    avatarView.setImageResource(R.drawable.skin_ic_default_round_dark_head);
                    nameView.setText("");
                }
            }
        }
    }

}
