/*
 * Read-only name and link of one app; nothing here assigns them.
 */
package com.AlnoTor.crashracingteam.models;

public class Devdata {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
