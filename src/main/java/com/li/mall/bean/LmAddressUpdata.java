/*
 * Builds an address update body from an LmAddress and the id of the address it replaces, with
 * every field marked @Expose.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of an address update: the address fields and the id of the address they replace.
 */
public class LmAddressUpdata {
    @Expose
    private int addressId;
    @Expose
    private String consignee;
    @Expose
    private String phone;
    @Expose
    private String region;
    @Expose
    private int regionId;
    @Expose
    private String address;

    /**
     * Copies the five fields when the body is built, so later setter calls on the source LmAddress
     * do not change it. The source's own id is ignored, and addressId comes in separately.
     */
    public LmAddressUpdata(LmAddress address, int addressId) {
        this.addressId = addressId;
        this.consignee = address.getConsignee();
        this.phone = address.getPhone();
        this.region = address.getRegion();
        this.regionId = address.getRegionId();
        this.address = address.getAddress();
    }

    public int getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getAddress() {
        return address;
    }
}
