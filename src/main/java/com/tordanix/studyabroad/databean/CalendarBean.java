/*
 * Plain holder for one selectable travel date, with its people limits and adult and child prices
 * all kept as strings.
 */
package com.tordanix.studyabroad.databean;

public class CalendarBean {
    public String date;
    public String weekday;
    public String timestamp;
    public String people_min;
    public String people_max;
    public String adult_price;
    public String child_price;
    
    public boolean isSelected;
}
