package com.li.mall.bean;

/**
 * Body of an address update: the address fields and the id of the address they replace.
 */
public class LmAddressUpdata {
    private int addressId;
    private String consignee;
    private String phone;
    private String region;
    private int regionId;
    private String address;

    public LmAddressUpdata(LmAddress address, int addressId) {
        this.addressId = addressId;
        this.consignee = address.getConsignee();
        this.phone = address.getPhone();
        this.region = address.getRegion();
        this.regionId = address.getRegionId();
        this.address = address.getAddress();
    }
}
