package com.tordanix.studyabroad.entity;

/**
 * The token used before login, as DBService stores it.
 */
public class UnLoginTokenEntity {
    public String token;

    public String getToken() {
        return token;
    }
}
