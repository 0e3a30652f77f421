/*
 * Groups immutable single-value holders, three for strings and one for a RoomItemInfo, with empty
 * marker classes. Each holder is set once through its constructor and read through a getter.
 */
package com.dream.toffee.room.entry.flow;

import com.dream.toffee.room.entry.info.RoomItemInfo;

public class StringFlow {

    /**
     * Holder carrying a String value.
     */
    public static class ContentHolder {
        private String content;

        public ContentHolder(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Empty marker types, distinguished only by class.
     */
    public static class FlowEndMarker {
    }

    public static class EmptyMarker {
    }

    /**
     * Holder carrying a RoomItemInfo.
     */
    public static class ItemHolder {
        /**
         * Holds the same RoomItemInfo instance passed in, so later setter calls on that object
         * show through getItem.
         */
        private RoomItemInfo item;

        public ItemHolder(RoomItemInfo item) {
            this.item = item;
        }

        public RoomItemInfo getItem() {
            return item;
        }
    }

    /**
     * Simple name holder.
     */
    public static class NameHolder {
        /**
         * Set once in the constructor and never reassigned.
         */
        private String name;

        public NameHolder(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class ValueMarker {
    }

    /**
     * Title holder.
     */
    public static class TitleHolder {
        /**
         * Set once in the constructor and never reassigned.
         */
        private String title;

        public TitleHolder(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Empty marker type with no state.
     */
    public static class StringMarker {
    }
}
