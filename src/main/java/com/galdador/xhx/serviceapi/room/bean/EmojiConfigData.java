/*
 * Holds a list of emoji entries, each EmojiBean built from a RoomProtos2.EmotItem. The constructor
 * derives the icon and SVGA file names from the item's filename and the download URL from
 * AppConfig.resourceUrlPrefix. setPath must be called before the path getters, which join path,
 * emoji id and file name with File.separator.
 */
package com.galdador.xhx.serviceapi.room.bean;

import com.galdador.xhx.serviceapi.app.AppConfig;

import java.io.File;
import java.util.List;

import app.proto2.RoomProtos2;

public class EmojiConfigData
{
    private List<EmojiBean> emoji;

    public List<EmojiBean> getEmoji()
    {
        return emoji;
    }

    public void setEmoji(List<EmojiBean> emoji)
    {
        this.emoji = emoji;
    }

    public static class EmojiBean
    {
        private int emojiId;
        private String icon;
        private String svga;
        private String path;
        private int len;
        private String name;
        private int speed;
        private String url;
        private boolean isGameEmoji;

        /**
         * For an item with filename "a" and emotType 2, icon becomes "a.png", svga "a.svga" and
         * isGameEmoji true; any other emotType gives false. The fields path and len are left
         * unset.
         */
        public EmojiBean(RoomProtos2.EmotItem item)
        {
            this.emojiId = item.emotId;
            this.name = item.name;
            this.speed = item.svgLoop;
            this.icon = item.filename + ".png";
            this.svga = item.filename + ".svga";
            this.isGameEmoji = item.emotType == 2;
            this.url = AppConfig.resourceUrlPrefix + item.source;
        }

        public int getEmojiId()
        {
            return emojiId;
        }

        public void setEmojiId(int emojiId)
        {
            this.emojiId = emojiId;
        }

        /**
         * Returns a full path rather than the stored icon name: with path "/e", id 7 and icon
         * "a.png" on a "/" separator it gives "/e/7/a.png". If path was never set, string
         * concatenation makes the result start with "null".
         */
        public String getIcon()
        {
            return path + File.separator + emojiId + File.separator + icon;
        }

        public void setIcon(String icon)
        {
            this.icon = icon;
        }

        public String getPath()
        {
            return path;
        }

        /**
         * Built like getIcon, but it ends with the stored svga name.
         */
        public String getSVGAPath()
        {
            return path + File.separator + emojiId + File.separator + svga;
        }

        public void setPath(String path)
        {
            this.path = path;
        }

        public int getLen()
        {
            return len;
        }

        public void setLen(int len)
        {
            this.len = len;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public int getSpeed()
        {
            return speed;
        }

        public void setSpeed(int speed)
        {
            this.speed = speed;
        }

        public String getUrl()
        {
            return url;
        }

        public boolean getIsGameEmoji()
        {
            return this.isGameEmoji;
        }

        /**
         * Uses the same per-emoji directory as getIcon and names the file after the result number,
         * so result 3 gives path/id/3.png.
         */
        public String getGameResultIcon(int showResultType)
        {
            return path + File.separator + emojiId + File.separator + showResultType + ".png";
        }
    }
}
