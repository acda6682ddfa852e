/*
 * Immutable city entry created by AddressDictManager; getCityList filters on provinceId, and its
 * id is the value getCountyList expects.
 */
package com.selnovan.address_lib.bean;

/**
 * 城市，provinceId 是所属省份的 id
 */
public class City {
    private final int id;
    private final int provinceId;
    private final String name;

    public City(int id, int provinceId, String name) {
        this.id = id;
        this.provinceId = provinceId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getName() {
        return name;
    }
}
