/*
 * Collects log files into one zip archive for feedback. exportLogs gathers the two log subfolders
 * under Logger's log directory, plus some top-level files: today's QAVSDK logs when onlyLive is
 * true, and agora-rtc and .dmp files in every case. zipFiles then writes them to logsZip.zip in
 * that same directory, replacing any earlier archive. The result is the archive, or null when
 * nothing was found or any step threw; errors are logged and never thrown to the caller.
 */
package com.galdador.xhx.service.user.action;

import com.dalvenix.core.log.LogConfig;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogExporter {

    private static String[] getLogSubdirNames() {
        return new String[]{
                LogConfig.getMainLogDirName(),
                LogConfig.getExtraLogDirName()
        };
    }

    public File exportLogs() {
        // The no-argument form includes today's QAVSDK files.
        return exportLogs(true);
    }

    public File exportLogs(boolean onlyLive) {
        File zipFile = null;
        try {
            LogConfig.prepare();
            String logDir = getLogDir();
            List<File> compressFiles = new ArrayList<>();
            for (String subDirName : getLogSubdirNames()) {
                String subDir = logDir + File.separator + subDirName;
                if (!StringUtils.isEmpty(subDir)) {
                    File folder = new File(subDir);
                    // Missing folders are skipped, so the list can stay empty, and zipFiles then
                    // returns null.
                    if (folder.exists()) {
                        compressFiles.add(folder);
                    }
                }
            }

            Pattern qavsdkPattern = null;
            if (onlyLive) {
                String liveModule = "QAVSDK_%s.*";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String date = format.format(new Date());
                // The pattern is QAVSDK_ followed by today's eight-digit date; matches() needs the
                // whole name to fit, and the trailing .* admits any suffix, such as
                // QAVSDK_<today>_1.log.
                qavsdkPattern = Pattern.compile(String.format(liveModule, date));
            }

            File logsDir = new File(logDir);
            File[] logFiles = logsDir.listFiles();
            if (logFiles != null) {
                for (File file : logFiles) {
                    if (qavsdkPattern != null) {
                        Matcher matcher = qavsdkPattern.matcher(file.getName());
                        if (matcher.matches()) {
                            compressFiles.add(file);
                        }
                    }
                    // agora-rtc files and regular files whose name contains .dmp are added
                    // whatever onlyLive says. A file that passes more than one test is listed only
                    // once.
                    if (file.getName().startsWith("agora-rtc") && !compressFiles.contains(file)) {
                        compressFiles.add(file);
                    }
                    if (file.isFile() && file.getName().contains(".dmp") && !compressFiles.contains(file)) {
                        compressFiles.add(file);
                    }
                }
            }
            zipFile = zipFiles(compressFiles);

        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e);
        }
        return zipFile;
    }


    private File zipFiles(List<File> resFileList) {
        // An empty list returns null before any archive file is touched.
        if (resFileList.size() <= 0) {
            return null;
        }

        byte[] buffer = new byte[1024];
        File zipFile = null;
        try {
            String zipPath = getLogDir() + File.separator + "logsZip.zip";
            Logger.verbose("feedback", "zipPath = " + zipPath);

            zipFile = new File(zipPath);
            // Any earlier archive is removed and recreated empty, so each export replaces the last
            // one.
            if (zipFile.exists()) {
                zipFile.delete();
            }

            zipFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream zos = new ZipOutputStream(fos);
            try {
                for (File file : resFileList) {
                    if (file != null && file.exists()) {
                        // Entries are named by the file name; a folder's contents go under the
                        // folder's name. Items that no longer exist are skipped.
                        addToZip(zos, file, file.getName(), buffer);
                    }
                }
                // putNextEntry closes the previous entry by itself; this call closes the last
                // entry.
                zos.closeEntry();
            } finally {
                // The nested finally closes fos even when zos.close throws.
                try {
                    zos.close();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e.getMessage());
            // On failure the caller gets null, although a partly written archive may be left on
            // disk.
            zipFile = null;
        }
        return zipFile;
    }

    /**
     * Recurses through folders and writes entries only for files, with paths joined by "/", so a
     * folder main holding a.log becomes the entry main/a.log. An empty folder leaves no entry, and
     * a null listing is skipped.
     */
    private void addToZip(ZipOutputStream zos, File file, String name, byte[] buffer) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zos, child, name + "/" + child.getName(), buffer);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        FileInputStream inputStream = new FileInputStream(file);
        try {
            int len;
            // The same 1024-byte buffer is reused for every file; read returns -1 at end of
            // stream, which ends the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                zos.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
    }

    private String getLogDir() {
        return Logger.getLogDir();
    }

}
