package com.galdador.xhx.serviceapi.score;

/**
 * Key of the assets (money) service; it has no members of its own.
 */
public interface ScoreMarker {
}
