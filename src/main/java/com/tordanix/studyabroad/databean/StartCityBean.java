/*
 * Plain holder for one start city: its id, its name and a selection flag.
 */
package com.tordanix.studyabroad.databean;

public class StartCityBean {
	public String cid;
	public String name;
	public boolean isSelect;
}
