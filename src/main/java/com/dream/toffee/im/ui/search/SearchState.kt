/*
 * Mutable holder for search progress, the selected tab index and the keyword text.
 */
package com.dream.toffee.im.ui.search

class SearchState {
    var isSearching: Boolean = false
    var tabIndex: Int = 0
    var keyword: String = ""
}
