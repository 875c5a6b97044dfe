/*
 * A worker thread that downloads a list of URLs one at a time into a local folder and reports each
 * result to the caller's Handler. The constructors fill mUrlList and precompute saveMap, which
 * maps each URL to savePath plus the name FileUtil.getFileName returns for it. run walks the list
 * by downLoadIndex while NetWorkState reports a connection and calls downloadFileFromNet for each
 * entry. For each entry it posts a Message whose obj is the URL and whose arg1 is STATUE_SUCCESS
 * or STATUE_FAILED. After the last entry the list is cleared and flag is dropped, which ends the
 * loop.
 */
package com.tordanix.studyabroad.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载文件的工具类
 *
 */
public class DownloadFiles extends Thread {

    /**
     * Loop switch for run: set true in initData and cleared after the last URL, so the next pass
     * breaks out.
     */
    private boolean flag;
    private List<String> mUrlList;
    /**
     * Maps a URL to its result: false while its download runs, then the value downloadFileFromNet
     * returned. hadDownLoad only checks whether the key is present.
     */
    private HashMap<String, Boolean> fileDownLoadStatue;
    private String savePath;

    private Context mContext;
    private Handler handler;
    public static final int STATUE_FAILED = 0;
    public static final int STATUE_SUCCESS = 1;
    private int downLoadIndex = 0;

    private Looper looper;
    /**
     * Set only when a URL list reaches initData, and only then does run quit the Looper it
     * prepared.
     */
    private boolean isNeedQuite = false;

    /**
     * Maps a URL to its full local path. Empty URLs, and URLs whose derived name is empty, get no
     * entry, and downloadFileFromNet then skips them.
     */
    private HashMap<String, String> saveMap;

    /**
     * Starts with an empty list, so run breaks out on its first check.
     */
    public DownloadFiles(Context context, String savePath, Handler handler) {
        this.initData(context, savePath, handler, null);
    }

    /**
     * With an empty url, initData is never called, so mUrlList stays null and run breaks out at
     * its first check.
     */
    public DownloadFiles(Context context, String savePath, Handler handler, String url) {
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(url);
            this.initData(context, savePath, handler, list);
        }
    }

    /**
     * The list is kept rather than copied, and run clears it after the last download, so the
     * caller's list ends up empty.
     */
    public DownloadFiles(Context context, String savePath, Handler handler, ArrayList<String> listUrl) {
        this.initData(context, savePath, handler, listUrl);
    }

    private void initData(Context context, String savePath, Handler handler, ArrayList<String> listUrl) {
        mContext = context;
        flag = true;
        fileDownLoadStatue = new HashMap<String, Boolean>();
        this.savePath = savePath;
        this.handler = handler;
        saveMap = new HashMap<String, String>();
        if (listUrl == null) {
            mUrlList = new ArrayList<String>();
        } else {
            mUrlList = listUrl;
            // Local paths are built only when savePath is set; otherwise saveMap stays empty and
            // every download reports STATUE_FAILED.
            if (mUrlList != null && mUrlList.size() > 0 && !TextUtils.isEmpty(savePath)) {//文件夹
                String url = null;
                String name = null;
                String localSave = null;
                for (int i = 0; i < mUrlList.size(); i++) {
                    url = mUrlList.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        name = FileUtil.getFileName(url);
                        if (!TextUtils.isEmpty(name)) {
                            localSave = savePath + File.separator + name;
                            saveMap.put(url, localSave);
                        }
                    }
                }
            }
            isNeedQuite = true;
        }
    }

    /**
     * Returns null for a URL with no entry and "" when the map is empty. downloadFileFromNet
     * treats both as no path through TextUtils.isEmpty.
     */
    public String getSaveLocalPath(String url) {
        return saveMap != null && saveMap.size() > 0 ? saveMap.get(url) : "";
    }

    /**
     * 查看该文件是否下载过
     */
    private boolean hadDownLoad(String url) {
        return fileDownLoadStatue.containsKey(url);
    }

    private boolean hasAddToList(String url) {
        boolean value = false;
        if (mUrlList != null && mUrlList.size() > 0) {
            for (String temp : mUrlList) {
                if (temp.equals(url)) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }

    @Override
    public void run() {
        Log.e("test", "action DownloadFiles in run function");
        // prepare binds a Looper to this worker thread, and looper keeps a reference so it can be
        // quit after the download loop.
        Looper.prepare();
        looper = Looper.myLooper();
        String url;
        // The loop continues only while NetWorkState.isNetWorkConnection returns true. Losing the
        // connection ends it early and leaves downLoadIndex at the entry where it stopped.
        while (NetWorkState.isNetWorkConnection(mContext)) {
            if (mUrlList==null||mUrlList.size()<=0||!flag) {
                break;
            }
            if (downLoadIndex < mUrlList.size()) {
                url = mUrlList.get(downLoadIndex);
                if (!TextUtils.isEmpty(url)) {
                    // Marking the URL false before the call lets hadDownLoad report it as known
                    // while its download is still in progress.
                    fileDownLoadStatue.put(url, false);
                    boolean value = downloadFileFromNet(url);
                    // Example: if the second of three URLs answers 200 with a body, the handler
                    // receives obj set to that URL and arg1 set to 1.
                    Message message = new Message();
                    message.obj = url;
                    if (value) {
                        message.arg1 = STATUE_SUCCESS;
                    } else {
                        message.arg1 = STATUE_FAILED;
                    }
                    handler.sendMessage(message);
                    fileDownLoadStatue.put(url, value);
                }

                // At the last index the list is cleared and flag set false, so the next pass
                // breaks. Otherwise the index moves on; with three URLs, entries 0, 1 and 2 are
                // fetched and then the list empties.
                if (downLoadIndex == mUrlList.size() - 1) {
                    mUrlList.clear();
                    downLoadIndex = 0;
                    flag = false;
                } else {
                    downLoadIndex++;
                }
            }
        }
        if(isNeedQuite) {
            if(looper != null) {
                looper.quit();
            }
        }
    }

    /**
     * 要加载的文件下载到本地
     *
     * @return 下载成功与否
     */
    private boolean downloadFileFromNet(String url) {
        // 如果目录路径正确，就尝试下载文件
        boolean returnValue = false;
        if (!TextUtils.isEmpty(savePath)) {
            String savePathLocal = getSaveLocalPath(url);//得到该url对应的本地文件
            if (!TextUtils.isEmpty(savePathLocal)) {
                File fileTemp = new File(savePathLocal);
                // When the local file already exists, no request is made and the method returns
                // false, so the handler gets STATUE_FAILED for that URL.
                if (!fileTemp.exists()) {//若该url本地文件不存在
                    if (!fileTemp.getParentFile().exists()) {
                        fileTemp.getParentFile().mkdirs();//创建储存文件的目录
                    }
                    HttpUtils http = new HttpUtils();
                    ResponseStream responseStream = null;
                    InputStream is = null;
                    FileOutputStream os = null;
                    try {
                        responseStream = http.sendSync(HttpRequest.HttpMethod.GET,
                                url);
                        if (responseStream != null
                                && HttpURLConnection.HTTP_OK == responseStream.getStatusCode()) {
                            is = responseStream.getBaseStream();
                            if (is != null) {
                                os = new FileOutputStream(fileTemp);
                                int size;
                                // Copies one byte per read call until the stream returns -1.
                                while ((size = is.read()) != -1) {
                                    os.write(size);
                                }
                            }
                        }
                        // Only a 200 answer with a body writes the file.
                        returnValue = is != null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        returnValue = false;
                        // 如果出错直接删除该文件
                        if (fileTemp != null && fileTemp.exists()) {
                            // Deleting the partly written file keeps the exists check above from
                            // skipping this URL on a later run.
                            fileTemp.delete();
                        }
                    } finally {
                        // The output file, the body stream and the response are closed in that
                        // order. Each close has its own try, so one failed close does not stop the
                        // others.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (responseStream != null) {
                            try {
                                responseStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return returnValue;
    }
}
