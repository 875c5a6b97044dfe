package com.tordanix.studyabroad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.http.RequestParams;
import com.tordanix.studyabroad.BaseApplication;
import com.tordanix.studyabroad.Harness;
import com.tordanix.studyabroad.constant.CacheConstant;
import com.tordanix.studyabroad.constant.FileConstant;
import com.tordanix.studyabroad.entity.UnLoginTokenEntity;
import com.tordanix.studyabroad.entity.UserEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestParamsCarryTheParamsTheirSignatureTheTicketAndDeviceHeaders() throws Exception {
        CacheUtils.putString(context, CacheConstant.TICKET, "ticket-1");
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        params.put("kw", "东京");
        long before = System.currentTimeMillis();
        RequestParams request = ParamUtils.getRequestParams(params, context);
        long after = System.currentTimeMillis();

        JSONObject body = new JSONObject(EntityUtils.toString(request.getEntity(), "UTF-8"));
        assertEquals(Arrays.asList(2, "东京", "ticket-1"), Arrays.asList(body.get("page"), body.get("kw"), body.get("t")));
        boolean signed = false;
        for (long ts = before; ts <= after; ts++) {
            Map<String, Object> signedFields = ParamUtils.getSigMap(context, String.valueOf(ts));
            signedFields.putAll(params);
            signed |= SigUtils.sig(signedFields).equals(body.getString("s"));
        }
        assertTrue(signed);
        assertEquals("application/json", request.getContentType());
        Map<String, String> headers = request.getHeaders();
        assertTrue(headers.get("screensize").matches("[1-9]\\d*\\*[1-9]\\d*"));
        assertEquals(DeviceUtils.getDeviceId(context), headers.get("imei"));
        assertFalse("无网络".equals(headers.get("nett")));
        // The rule of SigUtils: sorted key=value pairs, then the key, as lower-case MD5.
        Map<String, Object> example = new HashMap<>();
        example.put("ts", 5);
        example.put("appId", "a");
        assertEquals("ae659d588aa83e248ea07d4f5f546f6b", SigUtils.sig(example));
    }

    @Test
    public void uploadIsAMultipartBodyWithTheFilePartAndTheSignature() throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        image.write(new byte[]{1, 2, 3, 4, 5});
        RequestParams request = ParamUtils.upload("avatar", "head.png", image, context);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.getEntity().writeTo(out);
        String body = out.toString("ISO-8859-1");

        assertEquals("multipart/form-data; charset=utf-8; boundary=0xKhTmLbOuNdArY", request.getContentType());
        assertTrue(body.contains("--0xKhTmLbOuNdArY\r\nContent-Disposition: form-data; name=\"file\"; filename=\"head.png\""));
        assertTrue(body.contains("\r\n\r\n\u0001\u0002\u0003\u0004\u0005\r\n"));
        assertEquals(out.size(), request.getEntity().getContentLength());
        Map<String, Object> signedFields = ParamUtils.getSigMap(context, part(body, "ts"));
        signedFields.put("fileName", "head.png");
        signedFields.put("type", "avatar");
        assertEquals(SigUtils.sig(signedFields), part(body, "s"));
        assertEquals("avatar", part(body, "type"));
        assertEquals("head.png", part(body, "fileName"));
    }

    private static String part(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(body);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void dbServiceKeepsOneUserAndFallsBackToTheNotLoggedInToken() {
        assertFalse(DBService.isLogin());
        assertEquals("", DBService.getToken());
        UnLoginTokenEntity guest = new UnLoginTokenEntity();
        guest.token = "guest";
        DBService.saveUnLoginToken(guest);
        assertEquals("guest", DBService.getToken());

        DBService.saveUsrInfo(user(1, "甲", "t1"));
        UserEntity second = user(2, "乙", "t2");
        second.setUser_head_local_path("/x/head.png");
        DBService.saveUsrInfo(second);
        assertTrue(DBService.isLogin());
        assertEquals(1, DBService.getDB().findAll(UserEntity.class).size());
        UserEntity read = DBService.getUserInfo();
        assertEquals(Arrays.asList(2, "乙", "t2", "/x/head.png", null), Arrays.asList(read.getId(), read.getName(),
                read.getToken(), read.getUser_head_local_path(), read.getUser_head_url()));
        assertEquals("t2", DBService.getToken());

        DBService.logout();
        assertFalse(DBService.isLogin());
        assertNull(DBService.getUserInfo());
        assertEquals("guest", DBService.getToken());
    }

    private static UserEntity user(int id, String name, String token) {
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName(name);
        user.setToken(token);
        return user;
    }

    @Test
    public void downloadFilesSavesEachUrlAndReportsEachOutcome() throws Exception {
        String served = Harness.server.baseUrl() + "/img/head_9.png";
        String refused = "http://127.0.0.1:1/none.png";
        String missing = Harness.server.baseUrl() + "/img/none.png";
        File folder = new File(context.getCacheDir(), "downloads");
        final List<String> reports = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reports.add(msg.obj + " " + msg.arg1);
            }
        };
        DownloadFiles download = new DownloadFiles(context, folder.getPath(), handler, new ArrayList<>(Arrays.asList(served, refused, missing)));
        download.start();
        Harness.waitFor(() -> reports.size() == 3);

        assertEquals(Arrays.asList(served + " " + DownloadFiles.STATUE_SUCCESS, refused + " " + DownloadFiles.STATUE_FAILED,
                missing + " " + DownloadFiles.STATUE_FAILED), reports);
        File saved = new File(download.getSaveLocalPath(served));
        assertEquals(new File(folder, "head_9.png"), saved);
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").substring(1, 4));
        assertFalse(new File(download.getSaveLocalPath(refused)).exists());
    }

    @Test
    public void cachedValuesRoundTripAndPathsFollowTheStorageRoot() {
        CacheUtils.putString(context, CacheConstant.NAME, "张三");
        CacheUtils.putInt(context, CacheConstant.UID, 42);
        CacheUtils.putLong(context, CacheConstant.MARKET_SHOW_TIME, 1L << 40);
        CacheUtils.putBoolean(context, CacheConstant.ISFRISTLOADING, true);
        assertEquals("张三", CacheUtils.getString(context, CacheConstant.NAME, ""));
        assertEquals(42, CacheUtils.getInt(context, CacheConstant.UID, 0));
        assertEquals(1L << 40, CacheUtils.getLong(context, CacheConstant.MARKET_SHOW_TIME, 0));
        assertTrue(CacheUtils.getBoolean(context, CacheConstant.ISFRISTLOADING, false));
        assertEquals("", CacheUtils.getString(null, CacheConstant.NAME, "default"));

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(root, BaseApplication.rootSavePath);
        assertEquals(root + "/studyAbroad/", FileConstant.getSdBaseFilePath());
        assertEquals(root + "/studyAbroad/Image/", FileConstant.getImageFileCachePath());
        assertEquals(root + "/studyAbroad/AUDIO/a.amr", FileConstant.getFilePathByFilename("a.amr"));
        assertTrue(new File(FileConstant.getGifFilePath(true)).isDirectory());
    }
}
