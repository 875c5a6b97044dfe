/*
 * Serializable holder of visa choice data: the product bean, available dates, unit prices and
 * start places, plus the selected date, place, head count and total price.
 */
package com.tordanix.studyabroad.databean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签证选择信息
 */
public class VisaChooseInfoBean implements Serializable{
    public VisaListAdtaBean data;
    public String[] travel_date;//出行日期
    public float adult_price;//成人价格
    public float child_price;//儿童价格
    //预生成的总价
    public float totalPrice;
    public ArrayList<VisaAddress> start_addr;//出发地
    public int totalPelpleCount;
    public int pdid;
    public String title;
    public String notice;
    public String selectedDate;
    public VisaAddress selectedAddress;
}
