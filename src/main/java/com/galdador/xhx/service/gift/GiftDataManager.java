/*
 * Holds the gift catalogue and the views derived from it, for lookups by id, category, classify id
 * and room. setGiftData installs the catalogue list and its id-keyed SparseArray, rebuilds the
 * category 1 list and map, and groups room-visible gifts by classify id while collecting the bag
 * gifts the user holds. Animation tags, room-to-gift mappings and the gift-wall config come in
 * through their own setters, independently of the catalogue. Animation file paths and tag lookups
 * are cached lazily, and setGiftData does not clear the path cache, so a path cached earlier
 * survives a catalogue reload.
 */
package com.galdador.xhx.service.gift;

import android.text.TextUtils;
import android.util.SparseArray;

import app.proto2.GiftProto;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftDownloadUtils;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDataManager implements com.galdador.xhx.serviceapi.gift.GiftDataManager {
    public static String TAG = "GiftDataManager";
    /**
     * resolveAnimPath tries these suffixes in this order, so an .html file is picked over an .svga
     * file for the same gift.
     */
    private static String[] ANIM_SUFFIXES = {".html", ".svga"};

    // 原始数据
    private List<GiftsBean> gifts = new ArrayList<>();
    /**
     * Assigned by setGiftData to the caller's array itself, not a copy; getGiftAt reads it.
     */
    private SparseArray<GiftsBean> giftsById = new SparseArray<>();
    /**
     * Only non-empty resolved paths are stored here, keyed by gift id.
     */
    private SparseArray<String> animPathCache = new SparseArray<>();

    // 房内背包礼物
    private List<GiftsBean> bagGifts = new ArrayList<>();

    private int loadCount = 0;
    private int errorCount = 0;

    private int pageIndex = 0;
    private int pageOffset = 0;
    private int maxItems = 8;

    private List<Integer> bagItemIds = new ArrayList<>();
    private List<PlayerBean> playerList = new ArrayList<>();
    private ArrayList<PlayerBean> playerBeans;
    /**
     * Filled together with typeOneGifts by getGiftList, and only with category 1 gifts.
     */
    private Map<Integer,GiftsBean> giftsByIdMap = new HashMap<>();
    private List<GiftsBean> typeOneGifts = new ArrayList<>();
    // 动画
    private List<GiftProto.GiftTag> animResources = new ArrayList<>();
    /**
     * Keys combine id and type, e.g. gift 12 with type 3 is stored under "12_3".
     */
    private Map<String, GiftProto.GiftTag> animResourceCache = new HashMap<>();

    /**
     * Maps a room id to gift ids; read by getGiftIdsByRoom.
     */
    private Map<Integer, List<Integer>> relatedGiftIds = new HashMap<>();

    private List<GiftProto.GiftClassify> configList;
    /**
     * Maps a classify id to its room-visible gifts; rebuilt by indexGifts.
     */
    private SparseArray<List<GiftsBean>> giftsByClassify = new SparseArray<>();


    public GiftDataManager()  {
        playerBeans = new ArrayList<>();
    }

    /**
     * The two category 1 collections are cleared before getGiftList runs, because it refills only
     * when typeOneGifts is empty; without the clear, the old catalogue's list would remain.
     * indexGifts then queries BagService, so the bag grouping reflects bag counts at the time of
     * this call.
     */
    public void setGiftData(List<GiftsBean> gifts, SparseArray<GiftsBean> byId) {
        this.gifts = gifts;
        this.giftsById = byId;
        typeOneGifts.clear();
        giftsByIdMap.clear();
        getGiftList();

        indexGifts();
    }

    @Override
    public GiftsBean getGiftAt(int id) {
        // A null or empty array returns null at once; otherwise SparseArray.get gives null for an
        // unknown id.
        if (giftsById == null || giftsById.size() == 0) {
            return null;
        }
        return giftsById.get(id);
    }

    @Override
    public String getGiftAnimPath(int giftId) {
        // Returns the local animation file path. Gives "" when the gift
        // is unknown or no file exists.
        Logger.debug(TAG, "getGiftAnimPath giftId: %d", giftId);
        String animPath = animPathCache.get(giftId);
        // A cache hit skips the file checks. An empty result is not cached, so a file that arrives
        // later is found on a later call.
        if (TextUtils.isEmpty(animPath)) {
            GiftsBean gift = getGiftAt(giftId);
            if (gift == null) {
                return "";
            }
            animPath = resolveAnimPath(gift);
            if (TextUtils.isEmpty(animPath)) {
                animPath = "";
            } else {
                animPathCache.put(giftId, animPath);
            }
        }
        return animPath;
    }

    /**
     * Starts from GiftDownloadUtils.getGiftFilePath("gift", url) and descends into a subfolder
     * named after the gift id when one exists. For gift 12 with such a folder, it checks
     * dir/12/12.html and then dir/12/12.svga, and returns the first that exists, or "" if neither
     * does.
     */
    public static String resolveAnimPath(GiftsBean giftsBean) {
        String giftSourcePath = GiftDownloadUtils.getGiftFilePath("gift",
                giftsBean.getMutAnimationUrl());
        if (FileUtil2.exists(giftSourcePath + File.separator + giftsBean.getGiftId())) {
            giftSourcePath = giftSourcePath + File.separator + giftsBean.getGiftId();
        }
        Logger.verbose("Gift_tag", "getGiftAnimPath: %s", giftSourcePath);

        // An empty directory string returns "" without checking any files.
        if (!TextUtils.isEmpty(giftSourcePath)) {
            String filePath = giftSourcePath + "/" + giftsBean.getGiftId();
            for (String suf : ANIM_SUFFIXES) {
                final String giftPathWithSuffix = filePath + suf;
                if (FileUtil2.exists(giftPathWithSuffix)) {
                    return giftPathWithSuffix;
                }
            }

            return "";
        }

        return "";
    }

    @Override
    public GiftsBean getGiftById(int id) {
        return giftsByIdMap.get(id);
    }

    @Override
    public List<GiftsBean> getGiftList() {
        // Filled on first call, and again each time setGiftData loads a catalogue, together with
        // giftsByIdMap. getGiftById only finds category 1 gifts after this has run.
        if (typeOneGifts.size()==0){
            // If the catalogue holds no category 1 gifts, the list stays empty and every call
            // scans the catalogue again.
            for (GiftsBean item : gifts) {
                if (item.getCategoryId() == 1) {
                    typeOneGifts.add(item);
                    giftsByIdMap.put(item.getGiftId(),item);
                }
            }
        }

        return typeOneGifts;
    }

    @Override
    public List<GiftsBean> getAllGifts() {
        // Computed afresh on each call; as a side effect it also rebuilds bagGifts.
        return getRoomGifts();
    }

    @Override
    public GiftProto.GiftTag getGiftInfo(int giftId, int type) {
        // Cached by giftId and type together, so each type of a gift finds its own entry.
        GiftProto.GiftTag tag = animResourceCache.get(giftId + "_" + type);
        // On a miss, the first tag matching both id and type is used. Its url is prefixed with
        // AppConfig.RESOURCE_URL inside the tag object itself before caching, so later hits return
        // the already-prefixed tag. When nothing matches, null is returned and nothing is cached,
        // so each later miss scans the list again.
        if (tag == null) {
            for (GiftProto.GiftTag item : animResources) {
                if (item.giftId == giftId && item.type == type) {
                    tag = item;
                    item.url = AppConfig.RESOURCE_URL + item.url;
                    animResourceCache.put(giftId + "_" + type, tag);
                    return item;
                }
            }
            return null;
        }
        return tag;
    }

    /**
     * 加载房间内礼物列表
     */
    private List<GiftsBean> getRoomGifts() {


        if (bagGifts != null) {
            bagGifts.clear();
        }
        List<GiftsBean> outData = new ArrayList<>();

        List<GiftsBean> input = gifts;
        BagService bag = ServiceManager.getService(BagService.class);

        // Gifts outside category 1 are kept when showInRoom is true or their id is 8. A gift with
        // dynamic 1 is kept only if its bag count is not 0, and a positive count also adds it to
        // bagGifts. For example, a count of 3 puts the gift in both lists, and a count of 0 drops
        // it.
        for (GiftsBean gift : input) {
            if (gift.getCategoryId() != 1) {
                boolean special = gift.getGiftId() == 8;
                if (gift.showInRoom() || special) {
                    int bagNum = 0;
                    if (gift.getDynamic() == 1) {
                        bagNum = bag.getBagItemNum(gift.getGiftId());
                        if (bagNum > 0) {
                            bagGifts.add(gift);
                        }
                        if (bagNum == 0) {
                            continue;
                        }
                    }
                    outData.add(gift);
                }
            }
        }

        return outData;
    }

    /**
     * A null list leaves the current resources in place. Otherwise the elements are copied into
     * the existing list, and the lookups cached from the old list are dropped.
     */
    public void setAnimResources(List<GiftProto.GiftTag> animList) {
        if (animList != null) {
            animResourceCache.clear();
            animResources.clear();
            animResources.addAll(animList);
        }
    }

    /**
     * giftIds must be non-null. putAll copies the mappings, but the lists inside are shared with
     * the caller.
     */
    public void setRelatedGiftIds(Map<Integer, List<Integer>> giftIds) {
        relatedGiftIds.clear();
        relatedGiftIds.putAll(giftIds);
    }

    @Override
    public List<Integer> getGiftIdsByRoom(int roomId) {
        // Returns null both when no mappings are set and when the room has no entry.
        if (relatedGiftIds == null || relatedGiftIds.size() <= 0) {
            return null;
        }

        return relatedGiftIds.containsKey(roomId) ? relatedGiftIds.get(roomId) : null;
    }

    public void setConfigList(List<GiftProto.GiftClassify> configList) {
        // Stored by reference and returned as is by getGiftWallList; it is null until this is
        // called.
        this.configList = configList;
    }

    @Override
    public List<GiftProto.GiftClassify> getGiftWallList() {
        return configList;
    }

    /**
     * Applies the same filter as getRoomGifts but groups the surviving gifts by classify id
     * instead of returning them. A group is created only when its first gift arrives, so
     * getGiftsByType gives null for a classify id that has no surviving gifts.
     */
    private void indexGifts() {
        bagGifts.clear();
        giftsByClassify.clear();

        List<GiftsBean> input = gifts;
        BagService bag = ServiceManager.getService(BagService.class);

        for (GiftsBean gift : input) {
            if (gift.getCategoryId() != 1) {
                boolean special = gift.getGiftId() == 8;
                if (gift.showInRoom() || special) {
                    int bagNum = 0;
                    if (gift.getDynamic() == 1) {
                        bagNum = bag.getBagItemNum(gift.getGiftId());
                        if (bagNum>0 ) {
                            bagGifts.add(gift);
                        }
                        if (bagNum== 0) {
                            continue;
                        }
                    }

                    if (giftsByClassify.get(gift.getClassifyId()) == null) {
                        giftsByClassify.put(gift.getClassifyId(), new ArrayList<GiftsBean>());
                    }

                    giftsByClassify.get(gift.getClassifyId()).add(gift);
                }
            }
        }
    }

    @Override
    public List<GiftsBean> getGiftsByType(int type) {
        // The argument is looked up as a classify id in the grouping built by indexGifts.
        return giftsByClassify.get(type);
    }

    @Override
    public GiftsBean getGiftByType(int type) {
        // Scans the whole catalogue, including category 1 gifts, and returns the first gift in
        // list order whose getType matches, or null.
        for (GiftsBean gift : gifts) {
            if (gift.getType() == type) {
                return gift;
            }
        }
        return null;
    }
}
