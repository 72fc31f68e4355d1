/*
 * Mutable pair of an HRM's bda and advertised name, the element type of the
 * MultipleHRMCallback.onHRMUpdate and Petra.sendHRMToBand lists.
 */
package com.ua.zenvenix.healthbox.device.integration.multiplehrm;

public class MultipleHRMsInfo {

    private String bda;
    private String advertised_name;

    /**
     * Stores both values as given, with no null or format check.
     */
    public MultipleHRMsInfo(String bda, String advertised_name){
        this.bda = bda;
        this.advertised_name = advertised_name;
    }

    public void setBDA(String bda){
        this.bda = bda;
    }

    public void setAdvName(String advertised_name){
        this.advertised_name = advertised_name;
    }

    public String getBDA(){
        return this.bda;
    }

    public String getAdvName() {
        return this.advertised_name;
    }
}
