/*
 * Contract for items whose checked state CheckChildGroup reads and writes.
 */
package com.dream.toffee.widgets.check

interface Selectable {
    var checked: Boolean
}
