/*
 * Shows and plays a voice chat message. Binding sizes the bubble from the clip duration and runs
 * the play animation only for a message whose playState is Playing. Playback resolves the sound
 * URL through the SDK, marks the message played by setting customInt to 1, pauses room audio and
 * plays through MediaPlayerManager. setPlayingMessage then flags the one playing message across
 * the adapter and refreshes the list, and clearing it resumes room audio. When a tapped incoming
 * clip that had not been played finishes, the next later unplayed incoming clip in adapter order
 * plays on its own.
 */
package com.dream.toffee.im.model;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.common.MediaPlayerManager;
import com.dream.toffee.im.R;
import com.dream.toffee.im.ui.chat.fragment.ChatAdapter;
import com.dalsarel.core.ResourceTool;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.galdador.xhx.serviceapi.im.bean.ChatBaseViewHolder;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.util.ArrayList;
import java.util.List;

public class VoiceMessage extends TMessage {

    public PlayState getPlayState() {
        return playState;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    /**
     * Set through setPlayingMessage on every voice message in the adapter; updateMessage reads it
     * to start or stop the animation.
     */
    protected PlayState playState;
    /**
     * True when the tapped clip was unplayed at tap time; playUrl checks it on completion to
     * decide whether to move on to the next clip.
     */
    protected boolean autoPlay;
    /**
     * The shared list that the playing state is spread over; with no adapter set, playback still
     * starts but no message is ever marked Playing.
     */
    private ChatAdapter adapter;

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    public VoiceMessage(String path, long duration) {
        this.message = new ImCloud.Msg();
        TIMSoundElem soundElem = new TIMSoundElem();
        soundElem.setPath(path);
        soundElem.setDuration(duration);
        message.addElement(soundElem);
    }

    @Override
    public void initMessageItem(final ChatBaseViewHolder holder) {
        if (holder.voiceRoot == null) {
            // Inflated once per holder and reused; attachToRoot is false so that the addView below
            // does the attaching.
            holder.voiceRoot = LayoutInflater.from(getBubbleView(holder).getContext()).inflate(R.layout.voice_chat_layout, getBubbleView(holder), false);
        }
        getBubbleView(holder).addView(holder.voiceRoot);
    }

    @Override
    public void updateMessage(final ChatBaseViewHolder holder, Context context) {
        changeRootView(holder, true);
        final View voiceRoot = holder.voiceRoot;
        final ImageView voiceLeftIv = voiceRoot.findViewById(R.id.voice_left_iv);
        TextView voiceDataTv = voiceRoot.findViewById(R.id.voice_duration_tv);
        final ImageView voiceRightIv = voiceRoot.findViewById(R.id.voice_right_iv);
        final TIMSoundElem soundElem = (TIMSoundElem) message.getElement(0);
        voiceDataTv.setText(soundElem.getDuration() + "s");
        voiceDataTv.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.color_333333));
        // Bubble length is 2 dp per unit of duration plus 2 dp, clamped to 1 dp through 130 dp.
        // For example, 10 gives 22 dp, and 70 gives 142 dp, which is cut to 130 dp. It is applied
        // as padding on the duration text.
        int voiceLenth = (int) (soundElem.getDuration() * ResourceTool.dp2px(2)) + ResourceTool.dp2px(2);
        if(voiceLenth <= 0){
            voiceLenth = ResourceTool.dp2px(1);
        }else if(voiceLenth > ResourceTool.dp2px(130)){
            voiceLenth = ResourceTool.dp2px(130);
        }
        AnimationDrawable anim;
        if (isSelf()) {
            voiceLeftIv.setVisibility(View.GONE);
            voiceRightIv.setVisibility(View.VISIBLE);
            // The arrow drawable must be an AnimationDrawable, since it is cast here.
            anim = (AnimationDrawable) voiceRightIv.getDrawable();
            voiceDataTv.setPadding(0,0,voiceLenth,0);
        } else {
            voiceLeftIv.setVisibility(View.VISIBLE);
            voiceRightIv.setVisibility(View.GONE);
            anim = (AnimationDrawable) voiceLeftIv.getDrawable();
            // The unread dot shows for an incoming clip until playback sets its customInt to 1.
            holder.leftUnRead.setVisibility(message.getCustomInt() == 1 ? View.GONE : View.VISIBLE);
            voiceDataTv.setPadding(voiceLenth,0,0,0);
        }
        // Frame 0 is selected before both start and stop, so every rebind begins the animation
        // from the first frame.
        if (getPlayState() == PlayState.Playing) {
            anim.selectDrawable(0);
            anim.start();

        } else {
            anim.selectDrawable(0);
            anim.stop();
            // Each rebind of a non-playing message stops playback of its URL; after
            // setPlayingMessage refreshes the adapter, this is how a clip that lost the Playing
            // flag gets stopped.
            stopVoice(this);
        }
        voiceRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改未读样式
                if (holder.leftUnRead != null) {
                    holder.leftUnRead.setVisibility(View.GONE);
                }
                // Chaining is turned on only when the tapped clip had not been played before.
                autoPlay = message.getCustomInt() == 0;

                // Tapping the playing clip clears the playing message; the refresh then rebinds
                // this clip as Normal, which stops its audio.
                if (playState == PlayState.Playing) {
                    setPlayingMessage(null);
                    autoPlay = false;
                } else {
                    play(VoiceMessage.this);
                }
            }
        });

        showStatus(holder);
    }

    /**
     * Resets the state at once but stops the player only after the SDK returns the URL.
     */
    public void stopVoice(TMessage message) {
        VoiceMessage voiceMessage = (VoiceMessage) message;
        voiceMessage.setPlayState(PlayState.Normal);

        TIMSoundElem soundElem = (TIMSoundElem) message.getMessage().getElement(0);
        soundElem.getUrl(new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(Object o) {
                onUrlReady((String) o);
            }

            public void onUrlReady(String url) {
                MediaPlayerManager.getInstance().stopPlay(url);
            }
        });
    }

    //声音播放

    public void play(TMessage message) {
        // A null message ends a chain: all state is cleared and room audio resumes.
        if (message == null) {
            setPlayingMessage(null);
            return;
        }
        TIMSoundElem soundElem = (TIMSoundElem) message.getMessage().getElement(0);
        soundElem.getUrl(new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                setPlayingMessage(null);
                ToastUtils.show(BaseApp.getContext().getText(R.string.im_play_voice_failed));
            }

            @Override
            public void onSuccess(Object o) {
                onUrlReady((String) o);
            }

            public void onUrlReady(String url) {
                //设置为已读
                message.getMessage().setCustomInt(1);
                playUrl(message, url);
            }
        });
    }

    private void playUrl(final TMessage message, String url) {
        // Flags the clip Playing before the player starts, then pauses room audio so the two do
        // not overlap.
        setPlayingMessage(message);
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().pauseRoom();
        //播放
        MediaPlayerManager.getInstance().play(Uri.parse(url), false, new MediaPlayerManager.PlayCallback() {
            @Override
            public void onComplete() {
                // Only incoming clips chain, and they use the autoPlay flag of the instance that
                // started the chain.
                if (!message.isSelf() && autoPlay) {
                    play(findNextVoice(message));
                } else {
                    setPlayingMessage(null);
                }
            }

            @Override
            public void onError2() {
                setPlayingMessage(null);
                ToastUtils.show(BaseApp.getContext().getText(R.string.im_play_voice_failed));
            }
        });
    }

    /**
     * Collects incoming, unplayed sound messages newer than the given one, in adapter order; the
     * list is empty when there is no adapter.
     */
    private List<TMessage> findUnplayedVoices(TMessage message) {
        List<TMessage> voiceMsgs = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getMessageCount(); i++) {
                TMessage msg = adapter.getMessage(i);
                if (!msg.isSelf() &&
                        msg.getMessage().getElement(0).getType() == TIMElemType.Sound &&
                        msg.getMessage().getCustomInt() == 0 &&
                        msg.getMessage().timestamp() > message.getMessage().timestamp()) {
                    voiceMsgs.add(msg);
                }
            }
        }
        return voiceMsgs;
    }

    private TMessage findNextVoice(TMessage message) {
        List<TMessage> voices = findUnplayedVoices(message);
        if (voices.size() > 0) {
            // Takes the first match in adapter order, which is the next clip in time when the
            // adapter is ordered by time.
            return voices.get(0);
        } else {
            return null;
        }
    }

    /**
     * Null clears every voice state and resumes room audio. Otherwise the message with the same
     * unique id becomes Playing, other sound messages become Normal, and the list is refreshed.
     */
    public void setPlayingMessage(TMessage message) {
        if (message == null) {
            resetAllStates();
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().resumeRoom();
        } else {
            if (adapter != null) {
                for (int i = 0; i < adapter.getMessageCount(); i++) {
                    TMessage msg = adapter.getMessage(i);
                    // Messages are matched by unique id rather than by object; the cast assumes
                    // the matching message is a VoiceMessage.
                    if (msg.getMessage().getMsgUniqueId() == message.getMessage().getMsgUniqueId()) {
                        ((VoiceMessage) msg).setPlayState(PlayState.Playing);
                    } else if (msg.getMessage().getElement(0).getType() == TIMElemType.Sound) {
                        ((VoiceMessage) msg).setPlayState(PlayState.Normal);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only sound messages are cast and reset; messages of other types are left alone.
     */
    private void resetAllStates() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getMessageCount(); i++) {
                TMessage msg = adapter.getMessage(i);
                if (msg.getMessage().getElement(0).getType() == TIMElemType.Sound) {
                    ((VoiceMessage) msg).setPlayState(PlayState.Normal);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getSummary() {
        // A revoked message's summary takes precedence over the generic voice summary.
        String summary = getRevokeSummary();
        if (summary == null) {
            summary = BaseApp.getContext().getString(R.string.im_voice_summary);
        }
        return summary;
    }

    /**
     * Voice messages offer no save action, so this method does nothing.
     */
    @Override
    public void save() {
    }

    public void setAdapter(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    public enum PlayState {
        Normal,
        Playing
    }
}
