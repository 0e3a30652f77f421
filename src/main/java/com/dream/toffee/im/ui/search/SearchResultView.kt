/*
 * Lets the search screen receive result pages for display.
 */
package com.dream.toffee.im.ui.search

import app.proto2.ProtoMessages3

interface SearchResultView {
    fun showSearchResult(searchResultList: MutableList<ProtoMessages3.SearchResultPage>)
}
