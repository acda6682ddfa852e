/*
 * Prepares index-bar data in three steps. convert turns each bean's target text into upper-case
 * pinyin and takes its first letter as the index tag; sortSourceDatas converts and then orders the
 * list; getSortedIndexDatas collects the tags in list order. Beans that opt out of pinyin keep the
 * tag they already have. The pinyin output format is built on first use and reused for later
 * calls.
 */
package com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.helper;

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 索引数据处理：文字转拼音、得出索引字母、排序（中英文混排）
 */
public class IndexBarDataHelper {

    //不以字母开头的数据归入"#"
    public static final String OTHER_TAG = "#";

    private HanyuPinyinOutputFormat format;

    /**
     * 为需要的数据填入拼音和索引字母
     */
    public IndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            // E.g. 北京 gives BEIJING and tag B, while 1号 gives 1HAO and falls under # because 1 is
            // not a letter; an empty result also falls under #.
            String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
        }
        return this;
    }

    /**
     * 按索引字母、再按拼音排序；"#"排在最后。排序前先转拼音。
     */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                // A bean that skips pinyin compares equal to any other bean.
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    return 0;
                }
                boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
                boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    // Beans under # go after every lettered bean.
                    return aOther ? 1 : -1;
                }
                // Otherwise the pinyin is compared in plain string order, e.g. BAODING before
                // BEIJING; the convert call above ensures it is not null for these beans.
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /**
     * 数据中实际出现的索引字母，按出现顺序
     */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> indexes = new ArrayList<>();
        if (datas == null) {
            return indexes;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            // Each tag is kept once, at its first appearance, and null tags are skipped.
            if (tag != null && !indexes.contains(tag)) {
                indexes.add(tag);
            }
        }
        return indexes;
    }

    /**
     * Chinese characters become their pinyin (without tones), other text is kept; the result is
     * upper case and has no spaces.
     */
    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
        }
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // When the library gives no reading, as for letters and digits, the character is kept
            // as is; when there are several readings, the first is used.
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        // Spaces are removed and everything is upper-cased, so Hong Kong becomes HONGKONG.
        return pinyin.toString().replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
