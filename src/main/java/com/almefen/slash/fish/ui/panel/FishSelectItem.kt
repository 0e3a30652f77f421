/*
 * Holds a fish id and whether FishSelectAdapter shows it as selected.
 */
package com.almefen.slash.fish.ui.panel

class FishSelectItem(val fishId: Int, var selected: Boolean)
