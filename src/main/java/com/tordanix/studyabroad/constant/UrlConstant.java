/*
 * Holds the environment label and two reassignable base URL fields, one of them the API prefix.
 */
package com.tordanix.studyabroad.constant;

public class UrlConstant {
	/**
	 * dist:正式版
	 */
	public final static String environment = "dist";

	/*获取接口前缀url*/
	public static String URL = "";
	public static String H5_BASE_URL = "";
}
