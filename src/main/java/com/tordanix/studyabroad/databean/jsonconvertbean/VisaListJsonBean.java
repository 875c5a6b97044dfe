/*
 * Full visa list response: the inherited s and smg plus the data body.
 */
package com.tordanix.studyabroad.databean.jsonconvertbean;

public class VisaListJsonBean extends DataBaseBean {
    public VisaData data;
}
