package com.tordanix.studyabroad.util;

import com.tordanix.studyabroad.constant.FileConstant;

public class FileUtil {

    /**
     * 图片缓存文件夹
     */
    public static final String DEFAULT_CACHE_FOLDER = FileConstant.getImageFileCachePath();

    /**
     * The last path part of a url: "http://a/b/head.png" gives "head.png".
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
