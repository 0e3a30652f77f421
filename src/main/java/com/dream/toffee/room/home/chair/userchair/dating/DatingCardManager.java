/*
 * Shows a queue of match cards one at a time over a room view, each card fading in, staying on
 * screen for a time set by its card type, then fading out. Each `MatchDetail` goes through
 * `addCard` into a list, and `showNextCard` starts the card at the head of that list only when
 * nothing is on screen. `showCard` inflates that card's layout, and `startAlphaAnim` fades it in
 * and schedules `hideRunnable`. `hideCard` fades it out, removes the head of the list and calls
 * `showNextCard` again, so the queue drains in arrival order. Types 1–3 add a snow view, while
 * types 4 and 5 play a one-loop SVGA animation.
 */
package com.dream.toffee.room.home.chair.userchair.dating;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.entry.flow.FlowFlagHolder;
import com.dream.toffee.room.home.chair.userchair.snowfall.SnowView;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.proto2.RoomProtos2;

public class DatingCardManager {
    private Context mContext;
    private final LayoutInflater inflater;
    private FrameLayout cardContainer;
    private LinearLayout cardParent;
    /**
     * Pending cards in arrival order; the one on screen stays at index 0 until its fade-out ends,
     * so nothing else may remove the head while `isShowing` is true.
     */
    private List<RoomProtos2.MatchDetail> cardList = new CopyOnWriteArrayList<>();
    /**
     * True from the moment a card is chosen until its fade-out ends (or an unknown type is
     * skipped); it keeps `addCard` from starting a second card over the first.
     */
    private boolean isShowing;
    private ObjectAnimator pa1;
    private ObjectAnimator pa2;
    private SVGAImageView svgaImageView;
    private SVGAParser parser;
    /**
     * Player ids of the card on screen; the head click listeners read these fields at click time
     * rather than capturing them.
     */
    private long userOne;
    private long userTwo;
    private SnowView snowView;

    public DatingCardManager(Context context, FrameLayout cardContainer, LinearLayout cardParent) {
        EventBus.register(this);
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.cardContainer = cardContainer;
        this.cardParent = cardParent;
    }

    /**
     * Appends to the queue; if a card is already showing, the new one waits until the current
     * card's fade-out calls `showNextCard`.
     */
    public void addCard(RoomProtos2.MatchDetail data) {
        Logger.i(" 互选   100145------addDateCard--: ");
        cardList.add(data);
        showNextCard();
    }


    /**
     * The head card is read but not removed here, because `hideCard` removes index 0 once the card
     * has faded out. An empty queue hides the container and detaches the snow view.
     */
    public void showNextCard() {
        if (!isShowing) {
            Logger.i(" 互选   100145------showCard--cardList.size(): " + cardList.size());
            if (cardList.size() > 0) {
                isShowing = true;
                // `showCard` inflates with attachToRoot true, which appends to `cardParent`, so
                // the previous card's views must be cleared first.
                cardParent.removeAllViews();
                cardContainer.setVisibility(View.VISIBLE);
                RoomProtos2.MatchDetail data = cardList.get(0);
                userOne = data.player1Id;
                userTwo = data.player2Id;
                showCard(data);
            } else {
                cardContainer.setVisibility(View.GONE);
                cardContainer.removeView(snowView);
                isShowing = false;
            }
        }

    }

    /**
     * Picks the layout, snow background, SVGA file and on-screen seconds from `cardType`. For
     * example, type 2 uses the fly-together layout for 10 seconds: 1 s fade-in, 10 s hold and 1 s
     * fade-out, about 12 s in all.
     */
    private void showCard(RoomProtos2.MatchDetail matchDetail) {
        int cardType = matchDetail.cardType;
        Logger.i(" 互选   100145------showCard--cardType: " + cardType);
        int snowBg = R.drawable.date_honest_snow;
        int seconds = 0;
        View v = null;
        String svgaPath = "";
        // Cleared so that, for types 4 and 5, `createSvgaView` builds a fresh view with its own
        // callback for each card.
        svgaImageView = null;
        if (snowView == null) {
            snowView = new SnowView(mContext);
        }
        if (cardType == 1) {
            snowBg = R.drawable.date_honest_snow;
            v = inflater.inflate(R.layout.date_card_honest_layout, cardParent, true);
            seconds = 5;

        } else if (cardType == 2) {
            snowBg = R.drawable.date_fly_togather_snow;
            v = inflater.inflate(R.layout.date_card_fly_togather_layout, cardParent, true);
            seconds = 10;

        } else if (cardType == 3) {
            snowBg = R.drawable.date_sea_mountain_snow;
            v = inflater.inflate(R.layout.date_card_sea_mountain_layout, cardParent, true);
            seconds = 20;

        } else if (cardType == 4) {
            v = inflater.inflate(R.layout.date_card_flower_moon_layout, cardParent, true);
            svgaImageView = createSvgaView();
            svgaPath = "flower_moon.svga";
            seconds = 12;

        } else if (cardType == 5) {
            v = inflater.inflate(R.layout.date_card_take_hands_layout, cardParent, true);
            svgaImageView = createSvgaView();
            svgaPath = "take_in_hand.svga";
            seconds = 15;
        } else {
            cardList.remove(matchDetail);
            isShowing = false;
            showNextCard();
            return;
        }

        // The style is set for every handled type, but the snow view is only attached for types
        // below 4, so types 4 and 5 keep the default background without showing it.
        snowView.setStyle(snowBg, cardType);

        if (seconds > 0) {
            if (v != null) {
                ImageView headTwo = v.findViewById(R.id.iv_player_two_head);
                ImageView headOne = v.findViewById(R.id.iv_player_one_head);
                TextView textView = v.findViewById(R.id.tv_player_one_name);
                headOne.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        if (userOne > 0) {
                            EventBus.post(new RoomEnterTypes.RoomEnterEvent(userOne, true));
                        }
                    }

                });

                headTwo.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        if (userTwo > 0) {
                            EventBus.post(new RoomEnterTypes.RoomEnterEvent(userTwo, true));
                        }
                    }

                });

                String userOneName = matchDetail.player1Name;
                String userTwoName = matchDetail.player2Name;
                // The combined "A & B" text is only written when both names are non-empty;
                // otherwise the layout's own text stays.
                if (!TextUtils.isEmpty(userOneName) && !TextUtils.isEmpty(userTwoName)) {
                    textView.setText(shortenName(userOneName) + " & " + shortenName(userTwoName));
                }
                loadHead(matchDetail.player1Icon, headOne);
                loadHead(matchDetail.player2Icon, headTwo);

                Logger.i("", " 互选   100145------showCard--seconds: %d, path:%s", seconds, svgaPath);
                startAlphaAnim(cardType, seconds, svgaPath);
            }
        }
    }


    /**
     * Lazily creates the SVGA view. Its finished callback detaches the view from the container,
     * which happens after the single loop set in `startSvgaAnim`.
     */
    private SVGAImageView createSvgaView() {
        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(cardContainer.getContext());
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    Logger.d("", " 互选svga   onFinished------onFinished");

                    if (svgaImageView.getParent() != null) {
                        cardContainer.removeView(svgaImageView);
                    }
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                }

            });

        }
        return svgaImageView;
    }

    /**
     * Fades `cardParent` in over one second and posts `ForceFlag(true)` before the fade starts.
     * When the fade ends, it starts the SVGA for types 4 and 5 and schedules the hide after
     * `seconds` × 1000 ms.
     */
    private void startAlphaAnim(int cardType, int seconds, String svgaPath) {
        Logger.i("", " 互选svga   ------showCard--seconds: %d, path:%s", seconds, svgaPath);
        if (pa1 == null) {
            pa1 = ObjectAnimator.ofFloat(cardParent, "alpha", 0.0F, 1.0F);
            pa1.setDuration(1000L);
        }
        // The fade-in animator is shared across cards, but its listener captures this card's type,
        // seconds and path, so the old listener must go before the new one is added.
        pa1.removeAllListeners();
        pa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                onAlphaInEnd();
                Logger.i("", " 互选svga   endAlphaAnim--seconds: %d, path:%s", seconds, svgaPath);
                if (svgaImageView != null) {
                    if (cardType >= 4) {
                        startSvgaAnim(svgaPath);
                    }
                }
                // Dropping any pending hide first means only one hide is ever scheduled, so an
                // earlier card's timer cannot cut this card short.
                cardContainer.removeCallbacks(hideRunnable);
                cardContainer.postDelayed(hideRunnable, seconds * 1000);
            }

        });


        EventBus.post(new FlowFlagHolder.ForceFlag(true));
        // Card types 4 and 5 play an SVGA animation, the others show the snow view
        if (cardType < 4) {
            cardContainer.addView(snowView);
        }
        pa1.start();
    }

    private void onAlphaInEnd() {
    }

    /**
     * If the view is still attached from an earlier play, it is stopped and removed first, because
     * adding a view that already has a parent throws an exception. It is then re-added full size,
     * and the asset is parsed with one parser reused across cards.
     */
    private void startSvgaAnim(String svgaPath) {
        Logger.i("", " 互选svga   startSvgaAnim------showCard--path:%s", svgaPath);
        if (svgaImageView.getParent() != null) {
            if (svgaImageView != null) {
                if (svgaImageView.isAnimating()) {
                    svgaImageView.stopAnimation(true);
                }
            }
            cardContainer.removeView(svgaImageView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardContainer.addView(svgaImageView, layoutParams);
        if (parser == null) {
            parser = new SVGAParser(svgaImageView.getContext());
        }
        // If parsing fails, nothing plays and the empty view stays attached until `hideCard`
        // removes it.
        parser.parse(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Logger.d("", " 互选svga   startSvgaAnim------onComplete");
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.setLoops(1);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });


    }

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideCard();
        }
    };

    /**
     * Fades the card out over one second. The fade-out listener is attached only once because it
     * uses no per-card values.
     */
    private void hideCard() {
        if (pa2 == null) {
            pa2 = ObjectAnimator.ofFloat(cardParent, "alpha", 1.0F, 0.0F);
            pa2.setDuration(1000L);
            pa2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only after the fade-out: clears the force flag posted in `startAlphaAnim`,
                    // hides the container, removes the card just shown from the head of the queue,
                    // stops and detaches any SVGA, and then shows the next card.
                    EventBus.post(new FlowFlagHolder.ForceFlag(false));
                    cardContainer.setVisibility(View.GONE);
                    cardContainer.removeView(snowView);
                    if (cardList.size() > 0) {
                        cardList.remove(0);
                    }
                    isShowing = false;
                    if (svgaImageView != null) {
                        if (svgaImageView.isAnimating()) {
                            svgaImageView.stopAnimation(true);
                        }
                    }
                    if (svgaImageView != null) {
                        if (svgaImageView.getParent() != null) {
                            cardContainer.removeView(svgaImageView);
                        }
                    }
                    showNextCard();
                }
            });
        }
        pa2.start();
    }

    /**
     * Keeps the first four chars and adds "...", so "Samantha" becomes "Sama..." and names of four
     * or fewer chars are returned unchanged. The cut counts UTF-16 units, not visible characters.
     */
    private String shortenName(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        if (name.length() > 4) {
            stringBuilder.append(name.substring(0, 4)).append("...");
            return stringBuilder.toString();
        } else {
            return name;
        }

    }

    /**
     * A null or empty URL loads the dark default head. Otherwise it loads the compressed URL with
     * the light head as a placeholder; both paths crop the image to a bordered circle.
     */
    private void loadHead(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(Kerry.getContext()).load(ImageUrls.getCompressedImageUrl(url, 0)).dontAnimate().placeholder(R.drawable.skin_ic_default_round_light_head).priority(Priority.IMMEDIATE).transform(new CircleBorderTransform()).into(imageView);
        } else {
            Glide.with(Kerry.getContext()).load(R.drawable.skin_ic_default_round_dark_head).dontAnimate().transform(new CircleBorderTransform()).into(imageView);
        }
    }

    /**
     * Nulls the animators so they would be rebuilt on later use, and removes the pending hide so
     * no fade-out fires after release.
     */
    public void release() {
        EventBus.unregister(this);
        if (pa1 != null) {
            pa1.cancel();
            pa1 = null;
        }
        if (pa2 != null) {
            pa2.cancel();
            pa2 = null;
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
        }
        cardContainer.removeCallbacks(hideRunnable);
    }
}
