/*
 * Holds the logged-in user: id, name, token and the head image's URL and local path. Being
 * Serializable lets it travel as an intent extra, as AccountManagementActivity reads it, and be
 * stored by DBService.
 */
package com.tordanix.studyabroad.entity;

import java.io.Serializable;

/**
 * The logged-in user, as DBService stores it.
 */
public class UserEntity implements Serializable {
    /**
     * Taken from the reply's uid at login, and 0 when the reply has none.
     */
    private int id;
    private String name;
    /**
     * Sent with requests that act for this user, such as the name save.
     */
    private String token;
    private String user_head_url;
    private String user_head_local_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public String getUser_head_local_path() {
        return user_head_local_path;
    }

    public void setUser_head_local_path(String user_head_local_path) {
        this.user_head_local_path = user_head_local_path;
    }
}
