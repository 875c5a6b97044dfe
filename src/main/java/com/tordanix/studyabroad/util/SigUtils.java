/*
 * Signs a parameter map by sorting its keys and writing each pair as key=value, with no separator
 * between pairs. The fixed key sk is appended to that text, and the MD5Utils digest of the result
 * is returned in lowercase. Example: {ts=5, appId=a} produces the input "appId=ats=5" followed by
 * sk.
 */
package com.tordanix.studyabroad.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SigUtils {
    public static String sig(Map<String, Object> params) {
        String sk = "YOUR_SIGN_KEY";
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            list.add(entry.getKey());
        }
        StringBuilder sb = new StringBuilder();

        Collections.sort(list);
        for (String str : list) {
            try {
                sb.append(str).append("=").append(params.get(str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MD5Utils.encrypt(sb.toString() + sk).toLowerCase();
    }
}
