/*
 * Holds the shared string keys and integer flag values used to store and pass user, group, chat
 * and profile data by name. Most fields are public static but not final, so any code can reassign
 * them at run time. The final String and int fields are compile-time constants, which Java inlines
 * into the classes that read them. Several keys share one value, so entries written under those
 * pairs land on the same key.
 */
package com.tordanix.studyabroad.constant;

public class CacheConstant {
    /**
     * Keys match by exact spelling, so the value must stay isFristLoading for data already stored
     * under it to be found.
     */
    public static String ISFRISTLOADING = "isFristLoading";
    public static String TICKET = "t";
    public static String UID = "uid";
    public static String GROUPID = "groupId";
    public static String PROFILEDETIAL = "profileDetial";
    public static String CLIENT_ID = "dev";
    public static String USER = "user";
    public static String USER_ID = "userId";
    public static String UIDS = "uids";
    public static String MESSAGE = "message";
    public static String NAME = "name";
    /**
     * Final, unlike its neighbours, so a change only reaches classes that are recompiled against
     * it.
     */
    public static final String NICKNAME = "nickname";
    public static String HEADURL = "headUrl";
    public static String HEADTHUMBURL = "headThumbUrl";
    public static String GENDER = "gender";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String INDUSTRY = "industry";
    public static String HEADLINE = "headLine";
    public static String PINYIN = "pinyin";
    public static String CORP = "corp";
    public static String POSITION = "position";
    public static String HEADID = "headId";
    public static String HEADTHUMBID = "headThumbId";
    public static String PROVINCEID = "provinceId";
    public static String CITYID = "cityId";
    public static String INDUSTRYID = "industryId";
    /**
     * Unlike the camel-case keys around it, this value is upper case, and keys are case sensitive.
     */
    public static String INDUSTRYCHILD = "INDUSTRYCHILD";


    public static final String ACTION_ID = "actionId";


    public static String RECOMMEND_USER_ADD_FRIEND = "recommend_user_add_friend";


    public static String TO_GROUP = "toGroup";

    /**
     * Same value as NAME, so a group name and a user name put in one container overwrite each
     * other.
     */
    public static String GROUP_NAME = "name";
    public static String GROUP_URL = "group_url";
    public static String GROUP_SELECT_UIDS = "selectuids";
    public static String GROUP_OWNER_ID = "ownerId";
    public static String GROUP = "group";

    /**
     * Duplicates GROUPID; both resolve to groupId.
     */
    public static String GROUP_ID = "groupId";
    public static String GROUP_FEED_SUMMARY = "groupFeedSummary";
    public static String GROUP_BASE_PROFILE = "groupBaseProfile";

    public static String GROUP_INFO_KEY = "group_info_key";
    public static String TO_KEY = "to_key";

    public static String RECOMMEND_USER = "recommend_user";
    public static String RECOMMEND_USER_MORE = "recommend_user_more";


    public static String UPDATA_TYPE = "updata_type";

    /*现在用户工作资讯*/
    public static String WORK = "work";
    /*现在用户教育资讯*/
    public static String EDU = "edu";

    public static String SYSTEM_DATA = "system_data";

    /*我的信息完善进度*/
    public static String INFO_PERCENT = "info_Percent";
    /*最近访客*/
    public static String TOTAL_VISITOR_COUNT = "totalVisitorCount";

    public static String PERSONAL_TAGS = "personal_tags";

    /*生日*/
    public static String BIRTHDAY = "birthday";

    /*资料完善界面请求服务器数据相关*/
    public static String PAGEINDEX = "pageIndex";
    public static String PAGESIZE = "pageSize";
    public static String DVER = "dver";
    public static String REGISTER = "register";

    /*----------------- 聊天相关 ---------------------*/
    public static final String USER_TYPE = "user_type";

    /*进入聊天界面的标记，用于进入聊天界面后消息已读*/
    public static String FROM = "from";
    /**
     * Paired with FROM_DEFAULT_FEED as the values meant for the FROM key; both are non-final and
     * could be reassigned.
     */
    public static int FROM_GROUP_LIST = 1;//表示由聊天的group列表跳转过去
    public static int FROM_DEFAULT_FEED = 0;//默认进入的聊天界面

    /*聊天群组再次进入时候数据的附加参数*/
    public static final String GROUP_TYPE = "type";
    public static String REFRESH_FEED = "refresh_feed";


    /*忽略新消息提醒*/
    public static final String DISTURB_KEY = "disturb";

    public static final String CHAT_GROUP_BASE_KEY = "chatGroupBase";

    public static final String BASE_GROUP_NAME = "baseGroupName";

    public static final String BASE_GROUP_ALIAS_NAME = "nameAlias";

    /**
     * The stored key is the value curMajor, not the field name; CLASS and SCHOOL likewise map to
     * curClass and curSchool.
     */
    public static final String MAJOR = "curMajor";

    public static final String CLASS = "curClass";

    public static final String SCHOOL = "curSchool";

    public static final String BASE_GROUP_EDU_STARTTIME = "baseGroupEduStartTime";

    public static final String BASE_GROUP_ID = "baseGroupId";

    public static final String BASE_GROUP_MAJOR = "baseGroupMajor";

    /**
     * Same value as GROUP_TYPE, so the two keys cannot hold separate values in one container.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String RESULT = "result";


    public static final String FROM_SCHOOL_MATE = "fromSchoolMate";

    public static final String NEW_MSG_SETTING_VIBRATION = "new_msg_setting_vibration";
    public static final String NEW_MSG_SETTING_SOUND = "new_msg_setting_sound";

    public static final String MARKET_SHOW_TIME = "market_show_time";
    public static final String flag = "flag";

    /**
     * 公共群聊界面会用到的字段
     */
    public static final String CHAT_TYPE_KEY = "chatType";
    /**
     * Chat type codes for CHAT_TYPE_KEY are 1 for single, 2 for group and 3 for base-group chat;
     * each must stay distinct.
     */
    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_GROUP_BASE_CHAT = 3;
    public static final String CHAT_SINGLE_UID_KEY = "chat_single_uid";
    public static final String CHAT_GROUP_KEY = "chatGroup";
    public static final String CHAT_GROUP_PEOPLE_NUMBER_KEY = "chatGroupPeopleNumber";
    public static final String CHAT_GROUP_SELECTED_UID_KEY = "select_uid";
    public static final String CHAT_GROUP_OWNER_KEY = "group_owner";
    public static final String CHAT_DEFAULT_SELETE_KEY = "chat_default_selete_key";    // 是否是未加群的
    public static final String IS_CHAT_ACTIVITY = "isChatActivity";

    public static final String IS_MANAGER = "is_manager";  // 是否是群主
    public static final String LAST_INFO = "lastInfo";
    /**
     * Same value as TITLE.
     */
    public static final String CHAT_TITLE = "title";



    /*照片数量限制*/
    public static final String PHOTO_MAX_COUNT = "photo_max_count";

    /**
     * 完善用户资讯的时候，是直接完善头像还是在从完善工作资讯跳过来的
     */
    public static final int FROM_COMPLETE_HEADER = 1;
    /**
     * Values 1 and 2 for the two completion entry points; 1 also equals FROM_GROUP_LIST, so only
     * the key each is stored under tells them apart.
     */
    public static final int FROM_COMPLETE_WORK_AND_EDU = 2;

    /**
     * 一键分享头部的字段
     */
    public static final String BONUS_ID_KEY = "buonsId";


    /**
     * 脉圈
     */
    public static final String IS_FIRST_SHOW = "isFirstShowMaiQuan";

    /*群聊个数限制*/
    public static final String NUMBER_CAN_CREATE_GROUP = "number_can_create_group";


}
