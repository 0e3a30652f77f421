package com.galdador.xhx.serviceapi.user.avatar;

import java.util.List;

/**
 * Log upload and reports on other players.
 */
public interface UserFeedbackApi {

    void uploadLogFile(String text, int type);

    void reportAbuse(long targetId, String text, List<String> imageUrlList);

    void reportSpam(long targetId, String text, List<String> imageUrlList);
}
