/*
 * Common base holding the response fields s and smg for JSON conversion.
 */
package com.tordanix.studyabroad.databean.jsonconvertbean;

import java.io.Serializable;

public class DataBaseBean implements Serializable{
    
    public String  s;
    public String  smg;

}
