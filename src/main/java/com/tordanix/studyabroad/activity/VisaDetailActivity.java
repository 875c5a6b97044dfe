/*
 * Reuses InfoDetailActivity for the visa product passed in the intent, titling the page with the
 * product's title and loading the detail address for its pdid.
 */
package com.tordanix.studyabroad.activity;

import com.tordanix.studyabroad.databean.VisaListAdtaBean;
import com.tordanix.studyabroad.util.Urls;

/**
 * The detail page of the visa product in extra "data".
 */
public class VisaDetailActivity extends InfoDetailActivity {

    /**
     * Reads the extra on each call, so both hooks see the same product that was passed in.
     */
    private VisaListAdtaBean product() {
        return (VisaListAdtaBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected String pageTitle() {
        return product().title;
    }

    @Override
    protected String pageUrl() {
        // The pdid is appended as-is, so URL_VISA_DETAIL must end where an id can follow.
        return Urls.URL_VISA_DETAIL + product().pdid;
    }
}
