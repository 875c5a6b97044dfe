/*
 * Serializable holder of order choices: head counts, start address, product id, travel date, total
 * fee and timestamp.
 */
package com.tordanix.studyabroad.databean;

import java.io.Serializable;

public class OrderStepTwo implements Serializable{
	public int adult_num;
	public int child_num;
	public int start_addr_id;

	public int pdid;

	public String travel_date;
	public float total_fee;
	public String weekday;
	public long timestamp;

}
