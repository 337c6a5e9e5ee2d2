/*
 * Two stream helpers. unzip writes each archive entry to a file below a directory, and readStream
 * turns a whole stream into UTF-8 text, as TranslateRequest and the profile loader use it. Both
 * close what they open, whether or not an error occurs.
 */
package com.baidu.baidutranslate.openapi.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 压缩包帮助类
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the archive below destDir.
     *
     * @return true once all entries are written
     */
    public static boolean unzip(File zip, String destDir) {
        ZipFile zipFile = null;
        try {
            // Any IOException, from opening the archive or from writing any entry, stops the loop
            // and returns false, and files already written stay on disk.
            zipFile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An archive may hold a file without its directory entries, so the parent folders
                // are made before each file is written.
                target.getParentFile().mkdirs();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = zipFile.getInputStream(entry);
                    out = new FileOutputStream(target);
                    byte[] buf = new byte[4096];
                    int count;
                    while ((count = in.read(buf)) > 0) {
                        out.write(buf, 0, count);
                    }
                    out.flush();
                } finally {
                    // Each entry's streams are closed before the next entry opens, so only one
                    // output file is open at a time.
                    IoUtils.closeQuietly(in);
                    IoUtils.closeQuietly(out);
                }
            }
            return true;
        } catch (IOException e) {
            Logger.error("unzip " + zip + ": " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(zipFile);
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int count;
            while ((count = in.read(buf)) > 0) {
                out.write(buf, 0, count);
            }
            // Decoding once after all bytes are read keeps intact a multi-byte character that is
            // split across two 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
