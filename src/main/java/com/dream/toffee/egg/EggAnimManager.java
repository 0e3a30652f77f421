/*
 * Preloads and plays the SVGA animations for the egg-hitting feature from a single shared
 * instance. init queues a background task that, when the cache is empty, parses six asset files
 * into animCache keyed by integer type; each drawable is stored asynchronously when its parse
 * completes. The play methods map the caller's status, plus the egg service's special-mode flag
 * for boom animations, to a type, fetch the cached drawable, size it to the view and attach it. A
 * cache miss starts a load, and that play call does nothing. Boom animations also install a frame
 * callback that fires AnimEndListener at a set frame.
 */
package com.dream.toffee.egg;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dream.toffee.egg.serviceapi.EggService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class EggAnimManager {
    /**
     * Cache keys for the six animations; loadAnim maps each key to exactly one asset path, and the
     * numeric values carry no ordering.
     */
    private static final int ANIM_MAGIC_TYPE_BEGIN = 0;
    private static final int ANIM_MAGIC_TYPE_BEGIN_AUTO_BOOM = 2;

    private static final int ANIM_COMMON_TYPE_BEGIN = 3;

    private static final int ANIM_MAGIC_TYPE_DROP = 1;
    private static final int ANIM_MAGIC_TYPE_DROP_AUTO_BOOM = 5;
    private static final int ANIM_COMMON_TYPE_DROP = 4;

    /**
     * Asset paths handed to SVGAParser; the link from key to path exists only in loadAnim.
     */
    private static final String ANIM_NAME_MAGIC_BEGIN = "magic/hiteggbefore.svga";
    private static final String ANIM_NAME_MAGIC_DROP = "magic/hiteggbeforeboom.svga";
    private static final String ANIM_NAME_MAGIC_BEGIN_AUTOBOOM = "magic/hiteggbeforeboomauto.svga";
    private static final String ANIM_NAME_COMMON_BEGIN = "magic/hiteggafter.svga";
    private static final String ANIM_NAME_COMMON_DROP = "magic/hiteggafterboom.svga";
    private static final String ANIM_NAME_MAGIC_DROP_AUTOBOOM = "magic/hiteggafterboomauto.svga";

    private Map<String, Drawable> drawableCache = new WeakHashMap<>();
    /**
     * 砸蛋动画缓存
     */
    private Map<Integer, SVGADrawable> animCache = new ConcurrentHashMap<>();

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * yields one instance even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final EggAnimManager INSTANCE = new EggAnimManager();
    }

    public static EggAnimManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Preloading is asynchronous; play calls made before parsing completes find no drawable and
     * return without playing.
     */
    public void init() {
        scheduleInit();
    }

    private void scheduleInit() {
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @NonNull
            @Override
            public String name() {
                return "EggAnimResourceManager.initAnim";
            }

            @Override
            public void run() {
                preloadAll();
            }
        });
    }

    /**
     * If any animation is already cached, nothing is reloaded here; missing ones are then loaded
     * on demand by the getters.
     */
    private void preloadAll() {
        // 预加载
        if (animCache.size() == 0) {
            loadAnim(ANIM_MAGIC_TYPE_BEGIN);
            loadAnim(ANIM_MAGIC_TYPE_DROP);
            loadAnim(ANIM_MAGIC_TYPE_BEGIN_AUTO_BOOM);
            loadAnim(ANIM_COMMON_TYPE_BEGIN);
            loadAnim(ANIM_COMMON_TYPE_DROP);
            loadAnim(ANIM_MAGIC_TYPE_DROP_AUTO_BOOM);
        }
    }

    /**
     * Maps a type to its asset and starts a parse; an unknown type leaves name empty and is only
     * logged. The drawable reaches the cache from the parse completion, never as a result of this
     * call.
     */
    private void loadAnim(final int type) {
        String name = "";
        if (type == ANIM_MAGIC_TYPE_BEGIN) {
            name = ANIM_NAME_MAGIC_BEGIN;
        } else if (type == ANIM_MAGIC_TYPE_DROP) {
            name = ANIM_NAME_MAGIC_DROP;
        } else if (type == ANIM_MAGIC_TYPE_BEGIN_AUTO_BOOM) {
            name = ANIM_NAME_MAGIC_BEGIN_AUTOBOOM;
        } else if (type == ANIM_MAGIC_TYPE_DROP_AUTO_BOOM) {
            name = ANIM_NAME_MAGIC_DROP_AUTOBOOM;
        } else if (type == ANIM_COMMON_TYPE_BEGIN) {
            name = ANIM_NAME_COMMON_BEGIN;
        } else if (type == ANIM_COMMON_TYPE_DROP) {
            name = ANIM_NAME_COMMON_DROP;
        }
        if (!StringUtil.isEmpty(name)) {
            // Each call makes a new parser, so a repeat request before completion parses again and
            // the later result overwrites the cached entry.
            new SVGAParser(AppConfig.context).parse(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    Logger.d("EggAnimResourceManager", "createDefaultMagicThemeAnim %d loaded!", type);
                    SVGADrawable svaImageDrawable = new SVGADrawable(videoItem);
                    // animCache is a ConcurrentHashMap, so this write can happen on whatever
                    // thread the parser completes on while the getters read.
                    animCache.put(type, svaImageDrawable);
                }

                @Override
                public void onError() {
                    Logger.w("EggAnimResourceManager", "createDefaultMagicThemeAnim %d loaded!", type);
                }
            });
        } else {
            EventBus.log("EggAnimResourceManager", "magic anim is not exist: %d", type);
        }
    }


    /**
     * 获取起始背景动画
     */
    public Drawable getThemeDrawable() {
        // Returns null on a cache miss after starting a load; callers must handle null until
        // parsing completes.
        SVGADrawable drawableRes = animCache.get(ANIM_COMMON_TYPE_BEGIN);
        if (drawableRes == null){
            loadAnim(ANIM_COMMON_TYPE_BEGIN);
        }
        return drawableRes;
    }

    /**
     * 根据当前状态设置起始动画
     */
    public void playStaticAnim(SVGAImageView svgaimagview, int currentStatus, AnimEndListener listener) {
        Logger.v("EggAnimResourceManager", "setStaticAnimByStatus: currentStatus = %d", currentStatus);
        SVGADrawable svaImageDrawable = getStaticAnim(currentStatus);
        if (svaImageDrawable == null || svgaimagview == null) {
            Logger.e("EggAnimResourceManager", "setStaticAnimByStatus error!");
            return;
        }
        ViewGroup.LayoutParams params = svgaimagview.getLayoutParams();
        svaImageDrawable.setSize(params.height, params.width);

        Logger.v("EggAnimResourceManager",
                "eggHelper playHitEggAnim: width = %d, height = %d",
                params.width,
                params.height);
        // Clearing the callback keeps a previous boom animation's frame listener from firing
        // onAnimEnd during this looping animation on the same view.
        svgaimagview.setCallback(
                null);
        svgaimagview.setImageDrawable(svaImageDrawable);
        // Zero loops makes the view repeat the static animation with no end.
        svgaimagview.setLoops(0);
        Logger.v("EggAnimResourceManager",
                " eggHelper frames = %d, FPS = %d",
                ((SVGADrawable) svgaimagview.getDrawable()).getVideoItem().getFrames(),
                ((SVGADrawable) svgaimagview.getDrawable()).getVideoItem().getFPS()
        );
    }


    /**
     * Status 1 selects the common begin animation; 0 and every other value select the magic begin
     * animation.
     */
    private SVGADrawable getStaticAnim(int currentStatus) {
        int type = 0;
        if (currentStatus == 0) {
            type = ANIM_MAGIC_TYPE_BEGIN;
        } else if (currentStatus == 1) {
            type = ANIM_COMMON_TYPE_BEGIN;
        } else {
            type = ANIM_MAGIC_TYPE_BEGIN;
        }
        SVGADrawable svgaDrawable = animCache.get(type);
        if (svgaDrawable == null){
            loadAnim(type);
        }
        return svgaDrawable;
    }

    /**
     * 根据当前状态设置爆蛋动画
     */
    public void playBoomAnim(SVGAImageView svgaimagview, int currentStatus, AnimEndListener listener) {
        Logger.v("EggAnimResourceManager", "setBoomAnimByStatus: currentStatus = %d", currentStatus);
        SVGADrawable svaImageDrawable = getBoomAnim(currentStatus);
        if (svaImageDrawable == null || svgaimagview == null) {
            Logger.e("EggAnimResourceManager", "setStaticAnimByStatus error!");
            return;
        }
        ViewGroup.LayoutParams params = svgaimagview.getLayoutParams();
        svaImageDrawable.setSize(params.height, params.width);


        Logger.v("EggAnimResourceManager",
                "eggHelper playHitEggAnim: width = %d, height = %d",
                params.width,
                params.height);

        // The callback is chosen from the same key logic as the drawable, so its trigger frame
        // matches the animation being played.
        svgaimagview.setCallback(createCallback(currentStatus, listener));
        svgaimagview.setImageDrawable(svaImageDrawable);
        // Plays once, so the trigger frame in the callback is reached at most once per play.
        svgaimagview.setLoops(1);


        Logger.v("EggAnimResourceManager",
                " eggHelper frames = %d, FPS = %d",
                ((SVGADrawable) svgaimagview.getDrawable()).getVideoItem().getFrames(),
                ((SVGADrawable) svgaimagview.getDrawable()).getVideoItem().getFPS()
        );
    }

    /**
     * Like getStaticAnim, a miss starts a load and returns null, which makes playBoomAnim log and
     * return.
     */
    private SVGADrawable getBoomAnim(int currentStatus) {
        int type = getAnimKey(currentStatus);
        SVGADrawable svgaDrawable = animCache.get(type);
        if (svgaDrawable == null) {
            loadAnim(type);
        }
        return svgaDrawable;
    }

    /**
     * Chooses the boom key from the status and the egg session's special-mode flag. Example:
     * special mode with status 1 gives ANIM_MAGIC_TYPE_DROP_AUTO_BOOM (5); normal mode with status
     * 0 gives ANIM_MAGIC_TYPE_DROP (1). Any status other than 0 or 1 keeps the default
     * ANIM_MAGIC_TYPE_BEGIN (0), for which createCallback returns null.
     */
    private int getAnimKey(int currentStatus) {
        EggService eggService = ServiceManager.getService(EggService.class);
        // 是否特殊模式
        boolean isSpecialMode = eggService.getEggSession().getConfig().isSpecialMode();

        int key = ANIM_MAGIC_TYPE_BEGIN;

        if (isSpecialMode) {
            // 特殊模式下的动画
            if (currentStatus == 0) {
                key = ANIM_MAGIC_TYPE_BEGIN_AUTO_BOOM;
            } else if (currentStatus == 1) {
                key = ANIM_MAGIC_TYPE_DROP_AUTO_BOOM;
            }
        } else {
            // 普通模式下的动画
            if (currentStatus == 0) {
                key = ANIM_MAGIC_TYPE_DROP;
            } else if (currentStatus == 1) {
                key = ANIM_COMMON_TYPE_DROP;
            }
        }

        return key;
    }

    /**
     * 砸蛋动画的帧执行回调
     */
    @Nullable
    private SVGACallback createCallback(final int currentStatus, final AnimEndListener listener) {
        // Reads special mode again, so it matches getBoomAnim's choice only while the mode stays
        // the same between the two calls.
        int animKey = getAnimKey(currentStatus);

        // Normal-mode drop animations signal the end at a frame that depends on the auto-boom
        // flag.
        if (animKey == ANIM_MAGIC_TYPE_DROP || animKey == ANIM_COMMON_TYPE_DROP) {
            return new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                    Logger.v("EggAnimResourceManager", "boom animKey step: %d", i);
                    if (listener != null) {
                        // The flag is read on every frame, so a change during playback takes
                        // effect at once; frames other than 22 and 10 are ignored.
                        boolean isAuto = ServiceManager.getService(EggService.class)
                                .getEggSession().getConfig().isAutoBoom();
                        if (isAuto) {
                            //自动爆蛋需要到第22帧才回调
                            if (i == 22) {
                                listener.onAnimEnd();
                            }
                        } else {
                            //非自动爆蛋10帧的时候回调
                            if (i == 10) {
                                listener.onAnimEnd();
                            }
                        }
                    }
                }
            };
        } else if (animKey == ANIM_MAGIC_TYPE_BEGIN_AUTO_BOOM || animKey == ANIM_MAGIC_TYPE_DROP_AUTO_BOOM) {
            return new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                    Logger.v("EggAnimResourceManager", "total animKey step: %d", i);
                    // Special-mode animations signal at frame 20 whatever the auto-boom flag says.
                    if (i == 20 && listener != null) {
                        listener.onAnimEnd();
                    }
                }
            };
        }
        // Null for key 0, reached when the status is neither 0 nor 1, so that boom plays without
        // any end signal.
        return null;
    }


    /**
     * Fires once per boom play when the chosen trigger frame is reached, not when the animation
     * itself finishes.
     */
    public interface AnimEndListener {
        void onAnimEnd();
    }
}
