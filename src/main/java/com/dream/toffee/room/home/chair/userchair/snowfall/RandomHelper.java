/*
 * Draws random values from one static Random shared by every instance; nextFloatInRange accepts
 * its two bounds in either order.
 */
package com.dream.toffee.room.home.chair.userchair.snowfall;

import java.util.Random;

class RandomHelper {

	private static final Random random = new Random();

	public float nextFloatInRange(float a, float b) {
		float min = Math.min(a, b);
		float max = Math.max(a, b);
		// Bounds are ordered first, so (4, 2) gives min 2 and max 4, and the result falls in [2,
		// 4).
		return min + nextFloat(max - min);
	}

	public float nextFloat(float max) {
		return random.nextFloat() * max;
	}

	public int nextInt(int max) {
		return random.nextInt(max);
	}
}
