/*
 * Immutable county entry created by AddressDictManager; getCountyList filters on cityId, and its
 * id is the value getStreetList expects.
 */
package com.selnovan.address_lib.bean;

/**
 * 区县，cityId 是所属城市的 id
 */
public class County {
    private final int id;
    private final int cityId;
    private final String name;

    public County(int id, int cityId, String name) {
        this.id = id;
        this.cityId = cityId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
