/*
 * Plain holder for a numbered entry with a name and an image address.
 */
package com.tordanix.studyabroad.databean;

public class Channel {
    // 编号
    public int id;
    // 国家名称
    public String name;
    // 国家图片地址
    public String img;

}
