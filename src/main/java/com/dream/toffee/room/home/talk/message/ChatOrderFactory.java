/*
 * Builds the view for an order chat row. createViewHolder inflates room_chat_order_item, and each
 * holder copies a TalkMessage's TalkBean into three text views. Tapping the recipient name calls
 * the inherited openUserCard with the recipient id saved by the latest setMessage call.
 * onDataChanged is overridden with an empty body, so this class never undoes the EventBus
 * registration made in the base constructor.
 */
package com.dream.toffee.room.home.talk.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class ChatOrderFactory extends BaseTalkFactory {


    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_order_item, parent, false);
        return new ChatOrderHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class ChatOrderHolder extends MessageViewHolder<TalkMessage> {
        private long messageId;
        private long toUserId;
        private TextView nameView;
        private TextView otherTextView;
        private TextView numTextView;

        public ChatOrderHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.order_name);
            otherTextView = itemView.findViewById(R.id.other_text);
            numTextView = itemView.findViewById(R.id.num_text);

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // toUserId is read from the field when the tap happens, so it follows whichever
            // message was bound last.
            otherTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserCard(toUserId);
                }
            });
        }

        @Override
        public void setMessage(TalkMessage data) {
            super.setMessage(data);

            // A null message leaves every view and saved id as the previous bind set them.
            if (null != data) {
                messageId = data.getId();
                TalkBean bean = data.getData();
                toUserId = bean.getToId();
                nameView.setText(bean.getName());
                otherTextView.setText(bean.getToName());
                // Integer division happens before string concatenation, so a free flag of 250
                // shows "2" and 99 shows "0".
                numTextView.setText(bean.getFreeFlag() / 100 + "");
            }
        }
    }
}
