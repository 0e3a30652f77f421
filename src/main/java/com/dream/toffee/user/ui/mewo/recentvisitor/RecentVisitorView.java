/*
 * Callbacks that RecentVisitorPresenter uses to give the screen visitor lists, later pages,
 * visitor statistics and results of option requests.
 */
package com.dream.toffee.user.ui.mewo.recentvisitor;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

public interface RecentVisitorView {
    void showMoreVisitors(List<ProtoMessages2.VisitorItem> list, long time);

    void showVisitorList(List<ProtoMessages2.VisitorItem> list);

    void showVisitorNum(int code, int first, int second);

    void showVisitorOpt(ProtoMessages5.VisitStatistics visitStatistics);
}
