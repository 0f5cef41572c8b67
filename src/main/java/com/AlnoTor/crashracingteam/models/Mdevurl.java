/*
 * Gson target for the dev endpoint, holding a single devurl string field.
 */
package com.AlnoTor.crashracingteam.models;

public class Mdevurl {

    private String devurl;

    public String getDevurl() {
        return devurl;
    }

    public void setDevurl(String devurl) {
        this.devurl = devurl;
    }
}
