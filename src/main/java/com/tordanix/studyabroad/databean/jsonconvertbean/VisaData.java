/*
 * Holds the data part of a visa list response: a list of Channel entries and a list of product
 * beans.
 */
package com.tordanix.studyabroad.databean.jsonconvertbean;

import com.tordanix.studyabroad.databean.Channel;
import com.tordanix.studyabroad.databean.VisaListAdtaBean;

import java.util.ArrayList;

public class VisaData {
	public ArrayList<Channel> country_list;
	public ArrayList<VisaListAdtaBean> list;
}
