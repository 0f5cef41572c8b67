/*
 * Wraps one Adsdata, read-only; nothing here assigns it.
 */
package com.AlnoTor.crashracingteam.models;

public class Madsdata {

    private Adsdata adsdata;

    public Adsdata getAdsdata() {
        return adsdata;
    }
}
