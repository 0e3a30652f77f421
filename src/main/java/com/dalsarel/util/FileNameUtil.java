package com.dalsarel.util;

import com.dalvenix.core.util.FileUtil2;

public class FileNameUtil {
    /**
     * The file name of a URL (last path segment, without query) and without its extension.
     */
    public static String fromUrl(String url) {
        return FileUtil2.getBaseName(url);
    }
}
