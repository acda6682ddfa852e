/*
 * Reads the region tree once from the bundled JSON asset and flattens it into four lists, each
 * child holding its parent's id. getInstance builds the single instance, whose constructor reads
 * and parses the asset. parse walks the tree depth-first, and the getters filter a flat list by
 * parent id on every call. Each getter returns a new list, so callers may change it without
 * touching the stored data.
 */
package com.selnovan.address_lib.db;

import android.content.Context;

import com.selnovan.address_lib.bean.City;
import com.selnovan.address_lib.bean.County;
import com.selnovan.address_lib.bean.Province;
import com.selnovan.address_lib.bean.Street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区街道数据，读自 assets 下的 address_lib_region.json：
 * {"provinces":[{"name":"省","cities":[{"name":"市","counties":["区", {"name":"区","streets":["街道"]}]}]}]}
 * 区县可写成名称，或带 streets 的对象。id 按读入顺序从 1 起编，只在本次读入内有效。
 */
public class AddressDictManager {
    public static final String ASSET_FILE = "address_lib_region.json";

    /**
     * Shared by every caller after the first getInstance; access goes through the synchronized
     * method.
     */
    private static AddressDictManager instance;

    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<County> counties = new ArrayList<>();
    private final List<Street> streets = new ArrayList<>();

    /**
     * 第一次调用时读入数据，之后复用
     */
    public static synchronized AddressDictManager getInstance(Context context) {
        if (instance == null) {
            // Falls back to the given context when getApplicationContext returns null; the context
            // is used only while loading and is not stored.
            instance = new AddressDictManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private AddressDictManager(Context context) {
        try {
            // Entries are added as they are parsed, so a JSON error partway through keeps whatever
            // was read before it.
            parse(new JSONObject(readAsset(context)));
        } catch (IOException | JSONException e) {
            // 数据读不到时列表为空，选择器只显示空列表
            e.printStackTrace();
        }
    }

    private static String readAsset(Context context) throws IOException {
        InputStream in = context.getAssets().open(ASSET_FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens only once all bytes are collected, so a multi-byte character split
            // across two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void parse(JSONObject root) throws JSONException {
        // Only "provinces" is required; cities, counties and streets are read with opt methods,
        // and a missing array just leaves that entry without children.
        JSONArray provinceArray = root.getJSONArray("provinces");
        for (int p = 0; p < provinceArray.length(); p++) {
            JSONObject provinceJson = provinceArray.getJSONObject(p);
            // Ids come from the list size before adding and run on across parents: if the first
            // province has two cities, the second province's first city gets id 3.
            Province province = new Province(provinces.size() + 1, provinceJson.getString("name"));
            provinces.add(province);
            JSONArray cityArray = provinceJson.optJSONArray("cities");
            if (cityArray == null) continue;
            for (int c = 0; c < cityArray.length(); c++) {
                JSONObject cityJson = cityArray.getJSONObject(c);
                City city = new City(cities.size() + 1, province.getId(), cityJson.getString("name"));
                cities.add(city);
                JSONArray countyArray = cityJson.optJSONArray("counties");
                if (countyArray == null) continue;
                for (int k = 0; k < countyArray.length(); k++) {
                    Object countyItem = countyArray.get(k);
                    String countyName;
                    JSONArray streetArray = null;
                    if (countyItem instanceof JSONObject) {
                        countyName = ((JSONObject) countyItem).getString("name");
                        streetArray = ((JSONObject) countyItem).optJSONArray("streets");
                    } else {
                        // A county given as anything but an object is named by String.valueOf, so
                        // a bare 5 becomes "5".
                        countyName = String.valueOf(countyItem);
                    }
                    County county = new County(counties.size() + 1, city.getId(), countyName);
                    counties.add(county);
                    if (streetArray == null) continue;
                    for (int s = 0; s < streetArray.length(); s++) {
                        streets.add(new Street(streets.size() + 1, county.getId(), streetArray.getString(s)));
                    }
                }
            }
        }
    }

    public List<Province> getProvinceList() {
        return new ArrayList<>(provinces);
    }

    public List<City> getCityList(int provinceId) {
        List<City> list = new ArrayList<>();
        // Linear scan over all cities; an unknown id gives an empty list.
        for (City city : cities) {
            if (city.getProvinceId() == provinceId) list.add(city);
        }
        return list;
    }

    public List<County> getCountyList(int cityId) {
        List<County> list = new ArrayList<>();
        for (County county : counties) {
            if (county.getCityId() == cityId) list.add(county);
        }
        return list;
    }

    public List<Street> getStreetList(int countyId) {
        List<Street> list = new ArrayList<>();
        for (Street street : streets) {
            if (street.getCountyId() == countyId) list.add(street);
        }
        return list;
    }
}
