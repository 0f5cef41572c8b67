/*
 * Gson target for the index.php response, exposing the parsed devdata array.
 */
package com.AlnoTor.crashracingteam.models;

public class JSONReq {


    private Devdata[] devdata;

    public Devdata[] getDevdata() {
        return devdata;
    }


}
