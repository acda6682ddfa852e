/*
 * Immutable street entry created by AddressDictManager, the lowest level; getStreetList returns
 * the streets whose countyId matches.
 */
package com.selnovan.address_lib.bean;

/**
 * 街道，countyId 是所属区县的 id
 */
public class Street {
    private final int id;
    private final int countyId;
    private final String name;

    public Street(int id, int countyId, String name) {
        this.id = id;
        this.countyId = countyId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getName() {
        return name;
    }
}
