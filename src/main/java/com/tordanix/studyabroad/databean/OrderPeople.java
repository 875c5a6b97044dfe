/*
 * Serializable holder for one person's name, number and a personal flag.
 */
package com.tordanix.studyabroad.databean;

import java.io.Serializable;

public class OrderPeople implements Serializable{

	public String name;
	public String number;
	public boolean isPersonal;
}
