/*
 * Holds the HTTP status code 200, the standard OK response.
 */
package com.tordanix.studyabroad.util.request;

public class HttpCodeManger {
    
    public final static int success_code = 200;
}
