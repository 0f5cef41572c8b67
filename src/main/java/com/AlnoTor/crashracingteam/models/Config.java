/*
 * Holds the server base URL and the relative paths that the REST interface appends to it.
 */
package com.AlnoTor.crashracingteam.models;

import java.io.Serializable;

public class Config implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ends with a slash, which Retrofit requires of a base URL.
     */
    public static final String BASE_URL = "http://backend.example/adminpanel/allinone/app/";
    public static final String DEV_URL = "dev/alnotor06";
    public static final String ADS_URL = "ads/alnotor06";

}
