/*
 * Builds path strings for the app's image, audio, voice, GIF and expression folders by appending
 * fixed folder names to BaseApplication.rootSavePath. Most methods are plain string concatenation
 * that reads rootSavePath on each call, so they follow its current value. Only getGifFilePath
 * creates a directory, and only getAllSaveExpressionFiles lists one. IMAGE_FILE_LOCATION is the
 * exception, fixed once at class initialisation.
 */
package com.tordanix.studyabroad.constant;

import com.tordanix.studyabroad.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileConstant {
	public static final String IMAGE_FILE_END = ".png";//图片文件后缀名
	private static final String SD_BASE_FILE="/studyAbroad/"; //SD卡文件夹名字
	private static final String SAVE_EXPRESSS_FILE= "/studyAbroad/express/"; // 保存下载的自定义表情文件夹
	private static final String SAVE_NATIVE_EXPRESS_FILE= "/studyAbroad/express/nativeGif/"; // 保存本地 的自定义表情文件夹
	private static final String VOICE_FILE = "/studyAbroad/VOICE/"; // 保存本地音频的文件夹
	private static final String AUDIO_FILE = "/studyAbroad/AUDIO/"; // 聊天音频文件夹
	private static final String GIF_FILE = "/studyAbroad/GIF/";// GIF文件下载保存路径

	public static final String tempFileName= "temp.png";// 临时图片文件名
	/**
	 * Computed when the class is first initialised, so it keeps the rootSavePath seen then even if
	 * that field changes later.
	 */
	public static final String IMAGE_FILE_LOCATION = getImageFileCachePath() + tempFileName; //临时图片文件路径

	public static final String ALL_GIF_PATH_FILENAME = "all.properties"; //所有GIF的添加，比如所有GIF路径	
	public static final String DESC_FILENAME = "dec.properties";  // 用于保存gif相对的汉字信息
	public static final String GIF_FILENAME_IN_ASSETS= "gif";  // assets 下的存放gif的文件夹


	/**
	 * 获取SD卡上的应用根目录
	 */
	public static String getSdBaseFilePath() {
		return BaseApplication.rootSavePath + SD_BASE_FILE;
	}

	/**
	 * 获取本地自带gif目录下的配置文件路径
	 */
	public static String getGifConfigFilePath(String tempFileName) {
		// The parameter shadows the static tempFileName field, so the caller's name is appended,
		// not temp.png.
		return getSystemGifFileCachePath() + tempFileName;
	}

	/**
	 *	获取sd卡上，聊天临时图片保存路径,带参数，采用当前时间作为参数
	 **/
	public static String getTimeParamImageFile(long currentTime) {
		// Prefixes the time to the temp name with no separator; for example, 42 gives
		// rootSavePath/studyAbroad/Image/42temp.png.
		return getImageFileCachePath() + currentTime+tempFileName;
	}

	/**
	 * 获取GIF下载保存的路径
	 * @param isDownload 为true时目录不存在则创建
	 * @return
	 */
	public static String getGifFilePath(boolean isDownload) {
		String path = BaseApplication.rootSavePath + GIF_FILE;
		File file = new File(path);
		// Only download callers create the folder. mkdirs also makes missing parents, but its
		// result is not checked, so the path is returned either way.
		if (isDownload) {
			if (file != null && !file.exists()) {
				file.mkdirs();
			}
		}
		return path;
	}


	/**
	 *	获取语音文件保存路径
	 *
	 *	@return SD卡语音路径
	 */
	public static String getVoiceFileCachePath() {
		return BaseApplication.rootSavePath + VOICE_FILE;
	}


    /**
     * 获取图片缓存路径（imageloader存放临时图片的文件夹）
     * @return
     */
    public String getImageLoaderCachePath(){
    	// Not static, unlike the rest of the class, so it needs a FileConstant instance.
    	return BaseApplication.rootSavePath + "/studyAbroad/Image/.temp_tmp/";
    }

	/**
	 *	获取图片缓存文件夹
	 *
	 *	@return SD卡图片路径
	 */
	public static String getImageFileCachePath() {
		return BaseApplication.rootSavePath + "/studyAbroad/Image/";
	}

	/**
	 *  获取 聊天音频保存路径
	 *  @return: /storage/sdcard/studyAbroad/AUDIO/
	 */
	public static String getAudioFileCachePath() {
		return BaseApplication.rootSavePath + "/studyAbroad/AUDIO/";
	}


	/**
	 * 获取本地自带gif缓存路径
	 * @return
	 */
	public static String getSystemGifFileCachePath() {
		// Goes one level deeper than SAVE_NATIVE_EXPRESS_FILE, into its gif subfolder.
		return BaseApplication.rootSavePath + "/studyAbroad" + "/express/nativeGif/gif/";
	}


	/**
	 * 获取收藏本地自带gif文件缓存路径
	 * @return
	 */
	public static String getGifFileCachePath() {
		// Same folder as getGifFilePath(false), without creating it.
		return BaseApplication.rootSavePath + GIF_FILE;
		
	}

	/**
	 * 获取网络自定义  gif 文件缓存路径
	 */
	public static String getMyGifFileCachePath() {
		return BaseApplication.rootSavePath + SAVE_EXPRESSS_FILE;
	}


	/**
	 * 获取保存本地自带gif文件缓存路径(非收藏的)
	 * @return
	 */
	public static String getSaveNativeExpressFilePath() {
		return BaseApplication.rootSavePath + SAVE_NATIVE_EXPRESS_FILE;
		
	}
	

	/**
	 * 获取所有收藏表情文件，目录不存在时返回null
	 * 
	 * @return
	 */
	public static List<File> getAllSaveExpressionFiles() {
		List<File> fileList = null;
		File file = new File(BaseApplication.rootSavePath + GIF_FILE);
		// Returns null when the folder is missing and an empty list when it is empty; entries
		// include subfolders, in the order listFiles gives.
		if (file.exists()) {
			File[] files = file.listFiles();
			fileList = new ArrayList<File>();
			for (int i = 0; i < files.length; i++) {
				fileList.add(files[i]);
			}
		}
		return fileList;
	}

	
	/**
	 * 通过文件名，获取文件路径
	 *
	 * @param filename
	 * @return
	 */
	public static String getFilePathByFilename(String filename) {
		// The two-argument File constructor inserts the separator, so a.amr becomes
		// rootSavePath/studyAbroad/AUDIO/a.amr, returned in absolute form.
		File file = new File(BaseApplication.rootSavePath + AUDIO_FILE, filename);
		return file.getAbsolutePath();
	}

	/**
	 * 获取收藏表情保存名字
	 */
	public static String getSaveExpresssFileByFileName(String expressFileName) {
		File expressFileDir = new File(BaseApplication.rootSavePath + GIF_FILE);

		File file = new File(expressFileDir, expressFileName);
		return file.getAbsolutePath();
	}

	/**
	 * 获取下载表情保存名字
	 */
	public static String getDownloadExpresssFileByFileName(String expressFileName) {
		// Resolves into the downloaded expression folder, separate from the saved GIF folder used
		// by getSaveExpresssFileByFileName.
		File expressFileDir = new File(BaseApplication.rootSavePath + SAVE_EXPRESSS_FILE);

		File file = new File(expressFileDir, expressFileName);
		return file.getAbsolutePath();
	}
	
	
	/**
	 * 获取保存本地表情保存名字
	 */
	public static String getSaveNativeExpressFileByFileName(String expressFileName) {
		File expressFileDir = new File(BaseApplication.rootSavePath + SAVE_NATIVE_EXPRESS_FILE);

		File file = new File(expressFileDir, expressFileName);
		return file.getAbsolutePath();
	}
	

	
}
