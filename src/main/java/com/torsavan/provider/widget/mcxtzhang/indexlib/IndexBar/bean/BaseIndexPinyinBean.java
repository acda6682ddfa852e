/*
 * Base for items that an index bar can sort and group. Subclasses supply the text to convert, and
 * IndexBarDataHelper stores the resulting pinyin and index letter here. The hover title defaults
 * to that letter, and both setters return the bean for chaining.
 */
package com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean;

/**
 * 可按拼音排序、在索引栏和悬停标题中分组的数据
 */
public abstract class BaseIndexPinyinBean {

    //排序用的拼音（大写）
    private String baseIndexPinyin;
    //索引栏中的字母，非字母开头的为"#"
    private String baseIndexTag;

    /**
     * @return 需要转成拼音的文字（如名称）
     */
    public abstract String getTarget();

    /**
     * @return 是否需要由拼音得出索引；固定分组（如头部）返回false并自己给出索引
     */
    public boolean isNeedToPinyin() {
        // Returning false keeps the helper from overwriting the tag.
        return true;
    }

    /**
     * @return 悬停标题显示的文字，默认与索引栏字母相同
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * @return 是否显示悬停标题
     */
    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
