/*
 * Describes a fixed group of names placed before the sorted items. isNeedToPinyin returns false,
 * so IndexBarDataHelper skips the group and keeps the index letter set in the constructor. As a
 * result the null from getTarget is never converted, and the hover title comes from suspensionTag.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 列表头部分组（如热门）：一组名称，带固定的悬停标题和索引字
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private final List<String> cityList;
    private final String suspensionTag;

    public MeituanHeaderBean(List<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
