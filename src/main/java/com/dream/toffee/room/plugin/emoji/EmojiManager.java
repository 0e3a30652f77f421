/*
 * Splits the room's emoji list into fixed-size pages and looks up a single emoji by id. Both
 * methods fetch the list again from the room context service on every call, so they always see the
 * current configuration and keep no copy of it. One lazily created instance is shared through
 * getInstance.
 */
package com.dream.toffee.room.plugin.emoji;

import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.ArrayList;
import java.util.List;

public class EmojiManager {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    private volatile static EmojiManager mInstance;

    private int rowStart = 0;
    private int rowEnd = 0;

    /**
     * 每页显示20个表情/图片
     */
    private int pageSize = 20;
    private ArrayList<PlayerBean> players = new ArrayList<>();

    public static final EmojiManager getInstance() {
        if (mInstance == null) {
            synchronized (EmojiManager.class) {
                if (mInstance == null) {
                    mInstance = new EmojiManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取表情。
     */
    public List<List<EmojiConfigData.EmojiBean>> getEmojiPages() {
        // Pages are built in order, each holding up to pageSize items. For example, 45 emojis give
        // pages of 20, 20 and 5, and the last page is added when i reaches size - 1. With exactly
        // 40, the modulo branch closes both pages and no empty trailing page is added. An empty
        // source list gives an empty result.
        final List<EmojiConfigData.EmojiBean> emojiBeanList = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getEmojiMgr().getEmojiList();
        final int size = emojiBeanList.size();
        final List<List<EmojiConfigData.EmojiBean>> emojiBeanSubList = new ArrayList<>();
        List<EmojiConfigData.EmojiBean> childList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            childList.add(emojiBeanList.get(i));
            if ((i + 1) % pageSize == 0) {
                emojiBeanSubList.add(childList);
                childList = new ArrayList<>();
            } else if (i == (size - 1)) {
                emojiBeanSubList.add(childList);
            }
        }

        return emojiBeanSubList;
    }

    /**
     * Linear scan that returns the first bean whose id matches, or null when none does.
     */
    public EmojiConfigData.EmojiBean getEmojiById(int id) {
        final List<EmojiConfigData.EmojiBean> emojiBeanList = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getEmojiMgr().getEmojiList();
        final int size = emojiBeanList.size();
        for (int i = 0; i < size; i++) {
            final EmojiConfigData.EmojiBean emojiBean = emojiBeanList.get(i);
            if (emojiBean.getEmojiId() == id) {
                return emojiBean;
            }
        }
        return null;
    }


}
