/*
 * Mutable bean for an item with an id, name, bitmap icon, description and tag. Values go in
 * through setters and come back unchanged.
 */
package com.dream.toffee.room.entry.info;

import android.graphics.Bitmap;

public class RoomItemInfo {
    private int id;
    private String name;
    /**
     * Holds the caller's Bitmap reference directly.
     */
    private Bitmap icon;
    private String description;
    private String tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
