/*
 * Empty interface; the egg animation helper stores an instance as its host but never calls it.
 */
package com.dream.toffee.egg;

public interface EggAnimHost {
}
