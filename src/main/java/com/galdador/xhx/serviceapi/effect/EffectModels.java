/*
 * Plain holder types for effect data: a string key, and a player id paired with that player's
 * asset item list, each set once in its constructor and read only through getters.
 */
package com.galdador.xhx.serviceapi.effect;

import java.util.List;

import app.proto2.ProtoMessages;

public class EffectModels {
    public static class EffectKey {
        private String value;

        public EffectKey(String val) {
            this.value = val;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PlayerEffects {
        private Long playerId;
        private List<ProtoMessages.AssetItem> effects;

        public PlayerEffects(Long pId, List<ProtoMessages.AssetItem> effects) {
            this.playerId = pId;
            // The list is stored as given, so later changes the caller makes to it show through
            // getEffects.
            this.effects = effects;
        }

        public Long getPlayerId() {
            return playerId;
        }

        public List<ProtoMessages.AssetItem> getEffects() {
            return effects;
        }
    }
}
