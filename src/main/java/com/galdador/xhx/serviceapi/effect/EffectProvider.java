/*
 * Contract for looking up effect items by id, by type within an asset list, or by package code and
 * type, for fetching and querying a player's effects, and for loading tail images and animations
 * from URLs.
 */
package com.galdador.xhx.serviceapi.effect;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import app.proto2.ProtoMessages;

public interface EffectProvider {
    ProtoMessages.ItemId getEffectById(int id);

    List<ProtoMessages.AssetItem> getPlayerEffects(long playerId);

    void queryPlayerEffect(long playerId);

    ProtoMessages.ItemId getEffect(List<ProtoMessages.AssetItem> effects, int type);

    Bitmap getTaiLightBitmap(String dynamicUrl);

    SVGAVideoEntity getDynamicTailVideoEntity(String url);

    ProtoMessages.ItemId getEffectByType(int packageCode, int type);
}
