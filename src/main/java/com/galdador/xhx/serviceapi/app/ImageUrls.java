/*
 * Builds resource URLs by joining ServerConfig.resourceBaseUrl directly to a relative path, with
 * no separator inserted. Image URLs can gain an x-oss-process query that resizes to a width and
 * converts to webp. getSizedImageUrl maps a size level to that width, and appendWebpParam folds
 * repeated processing queries into one. Other helpers build nested folder paths from ids, either
 * by dividing a numeric id or by taking the leading characters of a string id.
 */
package com.galdador.xhx.serviceapi.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalvenix.core.util.StringUtil;

public class ImageUrls {
    public static String bucket = "";

    public static String baseUrl = "";

    private static final String ROOM_DYNAMIC_IMAGE_PATH = "/upload/dynamic/image/";

    private static final String ROOM_PM_IMAGE_PATH = "/upload/pm/";

    private static final String UI_ICON_PATH = "/resources/icon/";

    // 亲密圈背景图
    private static final String FRIEND_BG_PATH = "/upload/resources/friend/bg/";


    /**
     * Plain concatenation, so the argument must supply its own leading slash. getUrl, getRemoteUrl
     * and getRawUrl build the same string.
     */
    public static String getFullUrl(String url) {
        return ServerConfig.resourceBaseUrl + url;
    }

    public static String getUrl(String originalUrl) {
        return ServerConfig.resourceBaseUrl + originalUrl;
    }

    public static String getRemoteUrl(String originalUrl) {
        return ServerConfig.resourceBaseUrl + originalUrl;
    }

    public static String getRawUrl(String originalUrl) {
        return ServerConfig.resourceBaseUrl + originalUrl;
    }

    /**
     * Produces the same 120-wide webp URL as getCompressedImageUrl, or an empty string for empty
     * input.
     */
    public static String getCoverUrl(String coverUrl) {
        return getCompressedImageUrl(coverUrl, 0);
    }

    public static String getCompressedImageUrl(String photoUrl, int imageSize) {
        // Null or empty input yields an empty string rather than the bare base URL.
        if (TextUtils.isEmpty(photoUrl))
            return "";

        // Appends the 120-wide resize query. appendWebpParam then merges it with any processing
        // query photoUrl already carried.
        return appendWebpParam(ServerConfig.resourceBaseUrl + photoUrl + getResizeParam(120));
    }

    public static String getResizeParam(int width) {
        // Example: width 300 gives "?x-oss-process=image/resize,w_300/format,webp".
        return String.format("?x-oss-process=image/resize,w_%d/format,webp", width);
    }

    public static String getSizedImageUrl(@Nullable String originalUrl, int sizeLevel) {


        // Null or empty input returns an empty string before any width is chosen.
        if (StringUtil.isEmpty(originalUrl)) {
            return "";
        }

        // Levels 1 to 5 pick widths 200, 300, 400, 600 and 800. For example, level 3 gives w_400,
        // and any other level, including 0 or negative, falls back to 120.
        switch (sizeLevel) {
            case 1:
                return buildResizeUrl(originalUrl, 200);
            case 2:
                return buildResizeUrl(originalUrl, 300);
            case 3:
                return buildResizeUrl(originalUrl, 400);
            case 4:
                return buildResizeUrl(originalUrl, 600);
            case 5:
                return buildResizeUrl(originalUrl, 800);
            default:
                return buildResizeUrl(originalUrl, 120);
        }
    }

    private static String buildResizeUrl(@NonNull String originalUrl, int width) {
        // An existing query gets the processing joined by an ampersand. For example, "/a.jpg?x=1" at
        // width 200 gives base + "/a.jpg?x=1&x-oss-process=image/resize,w_200/format,webp".
        if (originalUrl.contains("?")) {
            return String.format("%1$s&x-oss-process=image/resize,w_%2$d/format,webp",
                    ServerConfig.resourceBaseUrl + originalUrl, width);
        } else {
            return String.format("%1$s?x-oss-process=image/resize,w_%2$d/format,webp",
                    ServerConfig.resourceBaseUrl + originalUrl, width);
        }
    }

    /**
     * A non-empty picAddress gets an 800-wide webp query. Otherwise the path comes from the id;
     * for example, 123456789 gives /upload/dynamic/image/123/12345/123456789_1.webp.
     */
    public static String getDynamicImageUrl(String picAddress, long dynamicId) {
        if (StringUtil.isNotEmpty(picAddress)) {
            return appendWebpParam(ServerConfig.resourceBaseUrl + picAddress + getResizeParam(800));
        } else {
            return ServerConfig.resourceBaseUrl + ROOM_DYNAMIC_IMAGE_PATH + dynamicId / 1000000 + "/" + dynamicId / 10000 + "/" + dynamicId + "_" + 1 + ".webp";
        }
    }

    /**
     * Same rule as getDynamicImageUrl, but at width 300 and with the suffix _0 instead of _1 on
     * the id-based path.
     */
    public static String getDynamicImageUrlWithSize(String picAddress, long dynamicId) {
        if (StringUtil.isNotEmpty(picAddress)) {
            return appendWebpParam(ServerConfig.resourceBaseUrl + picAddress + getResizeParam(300));
        } else {
            return ServerConfig.resourceBaseUrl + ROOM_DYNAMIC_IMAGE_PATH + dynamicId / 1000000 + "/" + dynamicId / 10000 + "/" + dynamicId + "_" + 0 + ".webp";
        }
    }

    // Merges repeated "?x-oss-process=image/" parts into a single processing parameter
    private static String appendWebpParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Example:
            // "b/a.jpg?x-oss-process=image/resize,w_100?x-oss-process=image/resize,w_120/format,webp"
            // splits into three parts and rebuilds as
            // "b/a.jpg?x-oss-process=image/resize,w_100/resize,w_120/format,webp".
            String[] spearArray = url.split("\\?" + "x-oss-process=image/");
            // With zero or one occurrence the split gives at most two parts, and the URL is
            // returned unchanged.
            if (spearArray.length > 2) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < spearArray.length; i++) {
                    if (i == 0) {
                        sb.append(spearArray[i]).append("?").append("x-oss-process=image/");
                    } else if (i == 1) {
                        sb.append(spearArray[i]);
                    } else {
                        sb.append("/").append(spearArray[i]);
                    }
                }
                url = sb.toString();
            }
        }
        return url;
    }


    /**
     * Uses url1 when it is non-empty, otherwise url2. If both are empty, getSizedImageUrl returns
     * an empty string.
     */
    public static String getFirstNonEmptyImageUrl(@Nullable String url1, @Nullable String url2, int sizeLevel) {
        return !StringUtil.isEmpty(url1) ? getSizedImageUrl(url1, sizeLevel) : getSizedImageUrl(url2, sizeLevel);
    }


    public static String getPmImageUrl(String photoUrl) {
        // photoUrl needs at least 8 characters, or substring throws
        // StringIndexOutOfBoundsException. Example: "abcdefgh.jpg" gives
        // /upload/pm/abcd/abcdefgh/abcdefgh.jpg.
        return ServerConfig.resourceBaseUrl + ROOM_PM_IMAGE_PATH + photoUrl.substring(0, 4) + "/" + photoUrl.substring(0, 8) + "/" + photoUrl;
    }

    public static String getLauncherIconUrl() {
        return ServerConfig.resourceBaseUrl + UI_ICON_PATH + "launcher.png";
    }

    /**
     * 亲密圈背景图
     */
    public static String getFriendBgUrlById(long friendId) {
        // Example: friendId 7 gives base + "/upload/resources/friend/bg/7/bg_7.png". The String
        // overload yields the same URL for the same digits.
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/bg_" + friendId + ".png";
    }

    /**
     * 亲密圈背景图
     */
    public static String getFriendBgUrl(String friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/bg_" + friendId + ".png";
    }

    /**
     * 亲密圈展示图
     */
    public static String getFriendShowUrlById(long friendId) {
        // Uses the same folder as the background image, with the show_ prefix. The long and String
        // overloads agree for the same digits.
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/show_" + friendId + ".png";
    }

    /**
     * 亲密圈展示图
     */
    public static String getFriendShowUrl(String friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/show_" + friendId + ".png";
    }

    /**
     * 亲密圈展示图 min
     */
    public static String getFriendShowMinUrl(long friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/show_min_" + friendId + ".png";
    }

    /**
     * 亲密圈亲密度气泡
     */
    public static String getFriendHeartBgUrl(long friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/bg_heart_" + friendId + ".png";
    }


    /**
     * 亲密圈名字 右侧背景
     */
    public static String getFriendNameRightUrl(long friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/bg_name_right_" + friendId + ".png";
    }

    /**
     * 亲密圈名字 左侧背景
     */
    public static String getFriendNameLeftUrl(long friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/bg_name_left_" + friendId + ".png";
    }

    /**
     * 亲密圈静态展示图
     */
    public static String getFriendStaticShowUrl(long friendId) {
        return ServerConfig.resourceBaseUrl + FRIEND_BG_PATH + friendId + "/show_static_" + friendId + ".png";
    }

    /**
     * 约会房卡片图
     */
    public static String getDateRoomCardUrl(String cardStyleId, int showPosition) {
        // cardStyleId needs at least 5 characters, or substring throws. Example: "12345x" at
        // position 2 gives /upload/date_room/cards/123/12345/12345x_2.webp.
        return ServerConfig.resourceBaseUrl + "/upload/date_room/cards/" + cardStyleId.substring(0,3) + "/" + cardStyleId.substring(0,5) + "/" + cardStyleId + "_" + showPosition + ".webp";
    }

    /**
     * 活动资源图
     */
    public static String getActivityResourceUrl(String pic) {

        // pic is appended as given, so it may carry its own subfolders or query.
        return ServerConfig.resourceBaseUrl + "/resources/activity/" + pic;
    }

}
