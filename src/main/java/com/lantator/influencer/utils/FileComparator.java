/*
 * Sorts files newest first by last-modified time; equal times compare as 0.
 */
package com.lantator.influencer.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 文件最后修改时间排序
 */
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        // 按时间从最新到旧, 时间相等则返回0
        return file1.lastModified() < file2.lastModified() ? 1 : file1
                .lastModified() == file2.lastModified() ? 0 : -1;
    }
}
