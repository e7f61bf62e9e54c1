/*
 * Gson serializes the public field by name, so renaming it changes the JSON key.
 */
package com.qualetix.yianpei.bean;

/**
 * 当前地址，Gson转为{"address":…}发给网页
 */
public class AddressBean {
    public String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
