/*
 * Builds chat rows for black-gold fly-screen messages. BlackGoldPhotoHolder binds a FlyScreenBean,
 * showing the sender name followed by a full-width colon and, when the level is positive, a wealth
 * level icon. Both click listeners are attached once in the constructor and read the flyScreen
 * field at click time, so they act on whichever message was bound last. Tapping the photo area
 * routes through ARouter to "/gift/blackgold" with the bean as the "item" extra. Tapping the name
 * opens the sender's user card.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.common.data.FlyScreenMessage;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.chat.MessageViewHolder;

/**
 * 黑金飘屏消息
 */

public class BlackGoldPhotoAdapter extends BaseTalkFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_blackgoldphoto_item, parent, false);
        return new BlackGoldPhotoHolder(view);
    }

    @Override
    public void onDataChanged() {

    }


    public class BlackGoldPhotoHolder extends MessageViewHolder<FlyScreenMessage> {

        private LinearLayout photoLayout;
        private ImageView photoView;
        public ImageView wealthIcon;
        private TextView roomNameView;
        /**
         * 飘屏内容
         */
        private FlyScreenBean flyScreen;

        public BlackGoldPhotoHolder(View itemView) {
            super(itemView);
            wealthIcon=itemView.findViewById(R.id.wealth);
            roomNameView = itemView.findViewById(R.id.room_name);
            photoView = itemView.findViewById(R.id.room_blackgoldphoto);
            photoLayout = itemView.findViewById(R.id.Linear_blackgoldphoto);
            photoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Passes the bean bound last as a Serializable extra under the key "item".
                  ARouter.getInstance().build("/gift/blackgold").withSerializable("item",flyScreen).navigation();
                }
            });

            roomNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flyScreen != null) {
                        long uid = flyScreen.getSenderId();
                        // Only positive sender ids open a card, so a zero id does nothing.
                        if (uid > 0L) {
                            openUserCard(uid);
                        }

                    }
                }
            });
        }

        @Override
        public void setMessage(FlyScreenMessage message) {
            super.setMessage(message);
            if (message != null) {
                flyScreen = message.getBean();
                roomNameView.setText(flyScreen.getFromName() + "：");

                int wealthLevel=flyScreen.getWealthLevel();
                // Both branches set the visibility because holders are recycled. A positive level
                // shows the icon from LevelIcons, and zero or below hides it with GONE so it takes
                // no space.
                if(wealthLevel>0){
                    wealthIcon.setVisibility(View.VISIBLE);
                    wealthIcon.setImageResource(LevelIcons.getIconRes(wealthLevel));
                }else{
                    wealthIcon.setVisibility(View.GONE);
                }


            }

        }

    }

}
