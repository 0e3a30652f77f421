/*
 * Callbacks for the people search screen, plus getItems so the presenter can see rows already
 * shown.
 */
package com.dream.toffee.hall.search.fragment;

import java.util.List;

import app.proto2.ProtoMessages2;

public interface FindByIdView{
    void showResults(List<ProtoMessages2.ListItem> items);
    void showNoResult();
    void finishLoad();
    List<ProtoMessages2.ListItem> getItems();


}
