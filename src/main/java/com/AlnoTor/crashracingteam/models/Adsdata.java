/*
 * Read-only pair of banner and inters strings; nothing here assigns them.
 */
package com.AlnoTor.crashracingteam.models;

public class Adsdata {

    private String banner;
    private String inters;

    public String getBanner() {
        return banner;
    }

    public String getInters() {
        return inters;
    }
}
