/*
 * Builds a FileDownloadTask from a DownloadRequest, or returns null when url, path or filename is
 * missing. The file path joins path and filename, and a ctrans value of 1 turns the constructor
 * flag on while any other value turns it off. applyRequestOptions then sets the progress flag,
 * optional Referer, Cookie and User-Agent headers and an expected MD5. createTaskWithHost also
 * swaps the URL's host for a given IP and keeps the original name in a Host header.
 */
package com.galdador.downloadcenter.backgroundprocess.task.factory;

import com.dalvenix.core.util.StringUtil;
import com.galdador.downloadcenter.backgroundprocess.download.task.model.DownloadRequest;
import com.galdador.downloadcenter.backgroundprocess.engine.http.base.UrlUtils;
import com.galdador.downloadcenter.backgroundprocess.engine.http.client.file.task.model.DownloadTask;
import com.galdador.downloadcenter.backgroundprocess.engine.http.client.file.task.model.FileDownloadTask;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskFactory {

    /**
     * 检查DownRequest中是否具备DownloadTask构建所必须数据
     */
    private static boolean hasRequiredFields(DownloadRequest req) {
        String url, path, filename;
        boolean result = false;

        if(req != null) {
            url = req.getString("url");
            path = req.getString("path");
            filename = req.getString("filename");
            if(!StringUtil.isEmpty(url) && !StringUtil.isEmpty(path)
                    && !StringUtil.isEmpty(filename)) {
                result = true;
            }
        }

        return result;
    }

    public static DownloadTask createTask(DownloadRequest req) {
        DownloadTask result = null;
        FileDownloadTask task;
        File file;
        boolean ctrans;

        if(!hasRequiredFields(req)) {
            return result;
        } else {
            String url = req.getString("url");
            file = new File(req.getString("path"), req.getString("filename"));
            if (req.getInt("ctrans") == 1) {
                ctrans = true;
            } else {
                ctrans = false;
            }
            task = new FileDownloadTask(url, file.getPath(), ctrans);
            applyRequestOptions(req, task);
            result = task;
        }
        return result;
    }

    public static DownloadTask createTaskWithHost(DownloadRequest req, String ip) {
        FileDownloadTask task;
        DownloadTask result = null;
        int ctrans;
        File file;
        String host = null;
        String url;
        String newUrl;

        if(!hasRequiredFields(req) || StringUtil.isEmpty(ip)) {
            return result;
        } else {
            url = req.getString("url");
            // Returns null when no host can be taken from the URL, since there would be nothing to
            // replace.
            host = UrlUtils.getHost(url);
            if(StringUtil.isEmpty(host)) {
                return result;
            }
            file = new File(req.getString("path"), req.getString("filename"));
            newUrl = url.replaceFirst(Pattern.quote(host), Matcher.quoteReplacement(ip));
            if (req.getInt("ctrans") == 1) {
                ctrans = 1;
            } else {
                ctrans = 0;
            }
            task = new FileDownloadTask(newUrl, file.getPath(), ctrans == 1);
            applyRequestOptions(req, task);
            // Carries the original host name, since the URL now names only the IP.
            task.getHeaders().put("Host", host);
            result = task;
        }
        return result;
    }

    /**
     * 将req中定义的下载一些下载选项加入task
     */
    private static void applyRequestOptions(DownloadRequest req, FileDownloadTask task) {
        String referer, cookie, ua;

        // Progress reporting is on only when progress equals 1.
        task.setProgressEnabled(req.getInt("progress") == 1);
        referer = req.getOptString("referer");
        cookie = req.getOptString("cookie");
        ua = req.getOptString("useragent");
        if(!StringUtil.isEmpty(referer)) {
            task.getHeaders().put("Referer", referer);

        }
        if(!StringUtil.isEmpty(cookie)) {
            task.getHeaders().put("Cookie", cookie);
        }
        if(!StringUtil.isEmpty(ua)) {
            task.getHeaders().put("User-Agent", ua);
        }

        // Unlike the headers, md5 is read with getString. An empty value leaves the task's MD5 as
        // it was.
        String md5 = req.getString("md5");
        if(StringUtil.isNotEmpty(md5)) {
            task.setMd5(md5);
        }
    }
}
