/*
 * Holds one name for an indexed list. getTarget returns it, so IndexBarDataHelper derives the
 * row's pinyin and index letter from that name; setCity returns the bean for chaining.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 可索引的列表项（城市、银行等），名称存于city
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;

    public MeiTuanBean() {
    }

    public MeiTuanBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public MeiTuanBean setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
