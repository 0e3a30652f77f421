/*
 * Shows an image chat row: a sender name, an optional wealth icon and a picture fetched by path.
 * setMessage first clears the image, the click listener and resourceUrl, because RecyclerView
 * reuses holders and state from an earlier bind would otherwise remain. The thumbnail is looked up
 * in ImageCacheUtil by path and downloaded with HttpClient on a miss. The async callback caches
 * the decoded bitmap but draws it only if resourceUrl still equals the url it was requested for.
 * Tapping the picture posts a TitleHolder event with the full image path; tapping the name posts a
 * RoomEnterEvent.
 */
package com.dream.toffee.room.home.talk.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.dream.toffee.room.entry.flow.StringFlow.TitleHolder;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalsarel.data.ImageCacheUtil;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.HttpCallback;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import okhttp3.Call;
import okhttp3.Response;

public class PhotoFactory extends BaseTalkFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_chat_photo_item, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onDataChanged() {

    }

    public class PhotoHolder extends MessageViewHolder<TalkMessage> {
        private long messageId;
        private LinearLayout nameLayout;
        private TextView nameView;
        /**
         * Kept as a field so the picture's click listener checks the value from the latest bind.
         */
        private String gameGlory;
        private ImageView wealthIcon;
        private ImageView photoView;
        /**
         * Marks which image the holder is currently bound to; the download callback compares
         * against it to drop results for an earlier bind.
         */
        private String resourceUrl;

        public PhotoHolder(View itemView) {
            super(itemView);
            nameLayout = itemView.findViewById(R.id.llt_photo_name);
            nameView = itemView.findViewById(R.id.tv_photo_name);
            wealthIcon = itemView.findViewById(R.id.iv_photo_wealth);

            photoView = itemView.findViewById(R.id.civ_photo_imag);

            nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positive message ids post a RoomEnterEvent, the same guard openUserCard
                    // uses.
                    if (messageId > 0) {
                        EventBus.post(new RoomEnterEvent(messageId, true));
                    }
                }
            });
        }

        @Override
        public void setMessage(final TalkMessage data) {
            super.setMessage(data);
            messageId = data.getId();
            resourceUrl = null;
            photoView.setImageDrawable(null);
            photoView.setOnClickListener(null);
            TalkBean bean = data.getData();
            // With a null bean, only the image, listener and url are reset; the name and wealth
            // icon keep what the previous bind set.
            if (null != bean) {
                nameView.setText(bean.getName() + "：");
                int wealthLevel = bean.getWealthLevel();
                // Levels of 0 or below hide the icon, so a recycled row does not show an earlier
                // sender's icon.
                if (wealthLevel > 0) {
                    wealthIcon.setVisibility(View.VISIBLE);
                    wealthIcon.setImageResource(LevelIcons.getWealthIcon(wealthLevel));
                } else {
                    wealthIcon.setVisibility(View.GONE);
                }
                gameGlory = bean.getGameGlory();
                if (!TextUtils.isEmpty(gameGlory)) {
                    // The string "0" shows a bundled drawable and sets no click listener. Any
                    // other non-empty value is turned into a url.
                    if ("0".equals(gameGlory)) {
                        photoView.setImageResource(R.drawable.got_out_of_line);
                    } else {
                        resourceUrl = ImageUrls.getUrl(gameGlory);
                        // Both derived paths drop the last four characters of the url. For
                        // example, "pics/a.png" gives the thumbnail "pics/a_0.xyp" and, further
                        // down, the full image "pics/a.xyp".
                        final String thumbPath = resourceUrl.substring(0, resourceUrl.length() - 4) + "_0.xyp";
                        // requestUrl is a final copy captured by the callback, because resourceUrl
                        // changes if the holder is rebound before the response arrives.
                        final String requestUrl = resourceUrl;
                        Bitmap bitmap = ImageCacheUtil.getInstance().getCacheBitmap(thumbPath);
                        if (null != bitmap) {
                            photoView.setImageBitmap(bitmap);
                            Logger.log("聊天 图片xyp--- imageCache:");

                        } else {
                            HttpClient.paramRequest(thumbPath).execute(new HttpCallback() {
                                @Override
                                public void onSuccess(Object result, Call call, Response response) {
                                    // result is cast to byte[], so this request must deliver raw
                                    // bytes.
                                    onImageBytes((byte[]) result, call, response);
                                }

                                public void onImageBytes(byte[] responseBytes, Call call, Response response) {
                                    Logger.log("聊天 图片xyp--- data:" + responseBytes.length);

                                    // drop the first 14 bytes before decoding the image
                                    byte[] bytes = new byte[responseBytes.length - 14];
                                    System.arraycopy(responseBytes, 14, bytes, 0, bytes.length);
                                    // decodeByteArray returns null for data it cannot decode; in
                                    // that case nothing is cached or drawn, and the image stays
                                    // cleared.
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    if (bitmap != null) {
                                        // The bitmap is cached under thumbPath even if the row has
                                        // moved on, so the next bind of the same image hits the
                                        // cache.
                                        ImageCacheUtil.getInstance().putCacheBitmap(thumbPath, bitmap);
                                        // Stops a slow response from drawing into a holder that
                                        // now shows a different message.
                                        if (requestUrl.equals(resourceUrl)) {
                                            photoView.setImageBitmap(bitmap);
                                        }
                                    }
                                }
                            });
                        }
                        final String fullPath = resourceUrl.substring(0, resourceUrl.length() - 4) + ".xyp";
                        photoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // gameGlory is read from the field when the tap happens, so it
                                // reflects the latest bind.
                                if (!TextUtils.isEmpty(gameGlory)) {
                                    EventBus.post(new TitleHolder(fullPath));
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
