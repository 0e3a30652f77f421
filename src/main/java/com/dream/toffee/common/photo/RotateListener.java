package com.dream.toffee.common.photo;

/**
 * Receives each rotation step in degrees and the pivot point it turns around.
 */
interface RotateListener {
    void onRotate(float deg, float px, float py);
}
