/*
 * Plays a room emoji as an SVGA animation read from a local file. When the emoji carries a game
 * result, it then shows that result's image for two seconds before hiding. playEmoji records the
 * emoji id and result index, cancels any pending hide and starts a parse. The parse's completion
 * stops any running animation and starts the new one. When an animation finishes, onPlayEnd uses
 * the recorded id and index to show the result, hide the view or leave it visible; stop cancels
 * the pending hide and hides the view.
 */
package com.dream.toffee.room.plugin.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.room.R;
import com.dalvenix.core.app.BaseApp;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;
import com.youth.banner.WeakHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class EmojiView extends RelativeLayout {

    private ImageView gameResultView;
    private SVGAImageView svgaView;

    private SVGAParser svgaParser;
    /**
     * Set when a new animation replaces a running one, so the next onPlayEnd returns once without
     * hiding the view or showing a result.
     */
    private boolean skipNextPlay;

    final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideView();
        }
    };

    final WeakHandler handler = new WeakHandler();

    /**
     * -1 means no game result; 0 or more indexes the bean's result icons.
     */
    private int resultIndex = -1;
    private int emojiId = 0;
    private static String TAG = "dragonBoll";

    public EmojiView(Context context) {
        super(context);
        initView(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void hideView() {
        // Clearing the drawable drops the result image before the view is hidden.
        gameResultView.setImageDrawable(null);
        gameResultView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    private void onPlayEnd() {
        if (skipNextPlay) {
            skipNextPlay = false;
            return;
        }

        // Example: resultIndex 2 loads getGameResultIcon(2) into the result view and hides
        // everything 2000 ms later.
        if (resultIndex > -1) {
            EmojiConfigData.EmojiBean emojiBean = ServiceManager.getService(RoomContext.class)
                    .getRoomBasicMgr().getEmojiCtrl().getEmoji(emojiId);
            if (emojiBean != null) {
                Glide.with(BaseApp.getContext())
                        .load(new File(emojiBean.getGameResultIcon(resultIndex))).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(gameResultView);
            }
            // If the emoji id is not found, the result view is still shown, holding whatever image
            // it already had.
            gameResultView.setVisibility(View.VISIBLE);
            handler.postDelayed(hideRunnable, 2000);
        } else if (emojiId != 23) {
            hideView();
        }
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout's own root params, so the child is added
        // with centered WRAP_CONTENT params.
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_layout, null);
        gameResultView = view.findViewById(R.id.emoji_image);
        svgaView = view.findViewById(R.id.emoji_svga);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);

        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                svgaView.setImageDrawable(null);
                onPlayEnd();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    public void playEmoji(EmojiConfigData.EmojiBean emojiBean, int resultIndex) {
        gameResultView.setVisibility(View.GONE);
        // Removing the pending hide keeps a previous result's timer from hiding this new
        // animation.
        handler.removeCallbacks(hideRunnable);
        emojiId = emojiBean.getEmojiId();
        this.resultIndex = resultIndex;
        // The bean's getSpeed() value is passed on as the SVGA loop count.
        playSvga(emojiBean.getSVGAPath(), emojiBean.getSpeed());
    }

    private void playSvga(String path, final int loopCount) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            svgaParser.parse(new FileInputStream(path), FileUtil2.getFileName(path),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (svgaView.isAnimating()) {
                                skipNextPlay = true;
                                // Stopping with clear set to true discards the old frames before
                                // the new video item is set.
                                svgaView.stopAnimation(true);
                            }
                            svgaView.setVideoItem(videoItem);
                            svgaView.setLoops(loopCount);
                            // The container becomes visible only once parsing completes; on a
                            // parse error nothing visible changes.
                            setVisibility(View.VISIBLE);
                            svgaView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            Logger.warn(TAG, "parser emoji error!");
                        }
                    }, true);
        } catch (FileNotFoundException e) {
            // A missing file is only logged; emojiId and resultIndex keep the new values although
            // nothing plays.
            e.printStackTrace();
        }
    }

    public void stop() {
        handler.removeCallbacks(hideRunnable);
        gameResultView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
