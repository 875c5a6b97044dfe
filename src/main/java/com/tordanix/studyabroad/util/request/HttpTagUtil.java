/*
 * Defines int codes of the kind a request object takes as its tag and a callback receives back.
 * Every value is distinct, but the values are neither contiguous nor declared in numeric order.
 */
package com.tordanix.studyabroad.util.request;

public class HttpTagUtil {

    /**
     * Values run from 1 to 99 with gaps, so a new constant must be checked against every existing
     * value, not just the largest, to keep a switch on the tag unambiguous.
     */
    public static final int GET_UNLOGIN_TOKEN = 1; // 获取非登录token

    public static final int GET_CHANNEL_LIST = 2; // 获取频道列表

    public static final int GET_NEWS_LIST = 4;// 获取新鲜页面列表

    public static final int GET_UNLOGIN_CODE = 5; // 获取登录验证码

    public static final int GET_UNLOGIN_LOGIN = 6; // 登录

    public static final int GET_USER_INFO = 7; // 获取用户信息

    public static final int GET_SAVE_INFO = 8; // 保存用户信息

    public static final int GET_MY_COLLECT = 9; // 获取用户收藏列表

    public static final int GET_USER_ICO = 16; // 获取用户头像请求头

    public static final int GET_MORE_CHANNEL = 17; // 获取更多频道页面

    public static final int PUBLISH_COMMENT = 34;

    /**
     * This 38 sits ahead of 36 below, and 41 sits ahead of 40, so position in the file is no guide
     * to value.
     */
    public static final int PRAISE_COMMENT = 38; // 评论点赞

    public static final int GET_COMMENT_LIST = 36; // 获取评论列表

    public static final int CANCLE_COLLECT = 41; // 取消收藏

    public static final int COLLECT_ACTION = 40; // 添加收藏

    public static final int GET_NEWS_DETAIL = 32; // 获取新闻详情

    public static final int GET_MY_COMMENT = 50;  //获取我的评论列表

    public static final int GET_MY_CHANNEL = 53;  //获取我添加的频道列表

    public static final int DELETE_CHANNEL = 66;  //删除频道

    public static final int GET_ADD_CHANNEL = 64; //添加频道
    
    public static final int CHECK_APP_UPDATE = 68; //获取版本更新信息
    
    public static final int CHECK_APP_LOCATION = 71;

    public static final int CHECK_APP_LIKE = 80; //点赞信息

    public static final int CHECK_APP_UNLIKE = 83; //取消点赞信息

    public static final int CHECK_APP_HEADLINES_HEADER = 85; //获取头条新闻标题信息

    public static final int CHECK_APP_HEADLINES_CONTENT = 87; //获取头条新闻内容信息

    public static final int CHECK_APP_SUBSCRIBE = 96; //订阅

    public static final int CHECK_APP_UNSUBSCRIBE = 99; //取消订阅
}
