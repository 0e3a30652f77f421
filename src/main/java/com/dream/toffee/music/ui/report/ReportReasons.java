/*
 * Holds the fixed report-reason strings, read from resources in the order added when the class is
 * first loaded. The list is a mutable static, so every reader sees the same instance, and any
 * change to it affects all of them.
 */
package com.dream.toffee.music.ui.report;

import com.dream.toffee.music.R;
import com.dalvenix.core.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class ReportReasons {
    public static List<String> reportReasons = new ArrayList<>();
    static {
        reportReasons.add(BaseApp.getContext().getResources().getString(R.string.music_song_report_sexy));
        reportReasons.add(BaseApp.getContext().getResources().getString(R.string.music_song_report_name_not_match_content));
        reportReasons.add(BaseApp.getContext().getResources().getString(R.string.music_song_report_bad_information));
        reportReasons.add(BaseApp.getContext().getResources().getString(R.string.music_song_report_ad));
    }
}
