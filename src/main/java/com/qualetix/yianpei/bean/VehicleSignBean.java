/*
 * Plain holder for one vehicle sign string, with a getter and a setter.
 */
package com.qualetix.yianpei.bean;

public class VehicleSignBean {

    public String vehicleSign;

    public String getVehicleSign() {
        return vehicleSign;
    }

    public void setVehicleSign(String vehicleSign) {
        this.vehicleSign = vehicleSign;
    }
}
