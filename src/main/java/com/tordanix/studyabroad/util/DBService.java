/*
 * Keeps at most one UserEntity and one UnLoginTokenEntity in the KJDB database obtained from
 * BaseApplication. The save methods delete every stored row of that type before saving the new
 * one, and the readers take the last row findAll returns. getToken prefers the stored user's token
 * and otherwise falls back to the unlogged-in token.
 */
package com.tordanix.studyabroad.util;

import com.tordanix.studyabroad.BaseApplication;
import com.tordanix.studyabroad.entity.UnLoginTokenEntity;
import com.tordanix.studyabroad.entity.UserEntity;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class DBService {

    public static KJDB getDB() {
        return BaseApplication.getDB();
    }

    /**
     * Removing all earlier rows first leaves exactly one current user row; a null argument leaves
     * the table unchanged.
     */
    public static void saveUsrInfo(UserEntity usrInfo) {
        if (usrInfo != null) {
            List<UserEntity> usr = getDB().findAll(UserEntity.class);
            if (usr != null && usr.size() > 0) {
                for (int i = 0; i < usr.size(); i++) {
                    getDB().delete(usr.get(i));
                }
            }
            getDB().save(usrInfo);
        }
    }
    public static void saveUnLoginToken(UnLoginTokenEntity usrInfo) {
        if (usrInfo != null) {
            List<UnLoginTokenEntity> usr = getDB().findAll(UnLoginTokenEntity.class);
            if (usr != null && usr.size() > 0) {
                for (int i = 0; i < usr.size(); i++) {
                    getDB().delete(usr.get(i));
                }
            }
            getDB().save(usrInfo);
        }
    }


    /**
     * Returns the last entry from findAll, or null when the table is empty.
     */
    public static UserEntity getUserInfo() {
        List<UserEntity> usr = getDB().findAll(UserEntity.class);
        if (usr != null && usr.size() > 0) {
            return usr.get(usr.size() - 1);
        }
        return null;
    }
    public static String getUnLoginToken() {
        List<UnLoginTokenEntity> usr = getDB().findAll(UnLoginTokenEntity.class);
        if (usr != null && usr.size() > 0) {
            return usr.get(usr.size() - 1).getToken();
        }
        // An empty string means no unlogged-in token has been saved.
        return "";
    }

    /**
     * Logged in simply means at least one UserEntity row exists; logout deletes every such row.
     */
    public static boolean isLogin() {
        List<UserEntity> usr = getDB().findAll(UserEntity.class);
        if (usr != null && usr.size() > 0) {
            return true;
        }
        return false;
    }

    public static void logout() {
        List<UserEntity> usr = getDB().findAll(UserEntity.class);
        if (usr != null && usr.size() > 0) {
            for (int i = 0; i < usr.size(); i++) {
                getDB().delete(usr.get(i));
            }
        }
    }
    /**
     * Example: with no user row saved this returns getUnLoginToken, which is "" if that table is
     * empty too.
     */
    public static String getToken(){
        UserEntity entity = getUserInfo();
        if(entity != null){
            return entity.getToken();
        }
        return getUnLoginToken();
    }
}
