/*
 * Immutable province entry created by AddressDictManager; its id is the value getCityList takes.
 */
package com.selnovan.address_lib.bean;

/**
 * 省份
 */
public class Province {
    private final int id;
    private final String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
