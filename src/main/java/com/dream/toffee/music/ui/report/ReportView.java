/*
 * Callbacks the report presenter uses to fill the reason list and to show a result message.
 */
package com.dream.toffee.music.ui.report;

import java.util.List;

public interface ReportView {
    void showReasons(List<String> reasons);
    void showMessage(String message);
}
