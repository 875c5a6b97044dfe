package com.tordanix.studyabroad.databean;

import java.io.Serializable;

/**
 * 数据bean
 */
public class VisaListAdtaBean implements Serializable{
    public int pdid;//表示产品id
    public String title;//产品描述
    public int market_price;//市场价格
    public float js_price;//价格
    //国家
    public String ad_word;
    //入境国家名称
    public String preDays;
    /**
     * Split on '/' to get single numbers: "x/y" yields two entries.
     */
    public String phone_list;//客服电话 多个拼接为字符串 以 '/' 分割
}
