/*
 * Serializable holder for a named place with a numeric cid and a selection flag.
 */
package com.tordanix.studyabroad.databean;

import java.io.Serializable;

public class VisaAddress implements Serializable{
    public boolean isSelect;
    public String name;
    public int cid;

}
