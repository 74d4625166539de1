/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * getFolderSize over both, counting the external one only when storage is mounted, and hands the
 * byte count to formatFileSize for display. clearAllCache removes both trees through the recursive
 * deleteDirectory.
 */
package com.example.wby.lixin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * description:缓存数据管理工具。
 */
public class CacheUtils {

    //获取文件夹大小
    public static long getFolderSize(File file) {

        // Recursive sum of file lengths. listFiles returns null for a non-directory, and the
        // exception that follows is caught, so a plain file passed in yields 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     */
    public static String formatFileSize(double size) {
        // Divides by 1024 one unit at a time and stops at the first unit where the value is below
        // 1024. For example, 1536 gives 1.5 KB, printed as "1.50KB", and 500 gives "500.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the short decimal form, so
            // HALF_UP rounds 1.005 as written rather than its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // The TB branch builds the BigDecimal straight from the double, so its rounding acts on
        // the exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static String getTotalCacheSize(Context cxt) {
        long cacheSize = 0;

        // The long byte count widens to double when passed to formatFileSize.
        cacheSize = getFolderSize(cxt.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(cxt.getExternalCacheDir());
        }

        return formatFileSize(cacheSize);
    }


    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        // The cache root directories themselves are deleted as well, not just their contents.
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory: children are removed before
     * their parent. The first failure returns false at once and leaves the rest in place.
     */
    private static boolean deleteDirectory(File directory) {

        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return directory != null && directory.delete();
    }


}
