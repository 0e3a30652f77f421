/*
 * Receives exchange items grouped into pages, one inner list per page.
 */
package com.almefen.slash.fish.ui.exchange.show;

import java.util.List;

public interface ShowcaseView {
    void showItems(List<List<ExchangeItem>> items);
}
