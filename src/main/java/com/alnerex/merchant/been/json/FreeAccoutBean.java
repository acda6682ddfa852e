/*
 * Holds one free-account application as eleven nullable strings and carries it between screens as
 * a Parcelable. The Parcel constructor and writeToParcel must list the fields in the same order,
 * because a Parcel stores values by position only. CREATOR is the field Android uses to rebuild
 * the object. The public no-argument constructor plus the setters let the bean be built empty and
 * filled one value at a time.
 */
package com.alnerex.merchant.been.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One free-account application (freeAccount/list), filled field by field by FreeAccountPresenter
 * and handed to FreeTimeActivity as the "item" parcel. status is "待审核", "同意" or "不同意";
 * isInvalid is "有效" or "无效"; duration is the name of the granted free time.
 */
public class FreeAccoutBean implements Parcelable {
    private String id;
    private String imgUrl;
    private String merchantName;
    private String merchantAddress;
    private String sn;
    private String status;
    private String personName;
    private String time;
    private String isInvalid;
    private String duration;
    /**
     * model is written and read last, so a new field must be added at the same position in both
     * the Parcel constructor and writeToParcel.
     */
    private String model;

    /**
     * Kept beside the Parcel constructor so code can create an empty bean and fill it through the
     * setters.
     */
    public FreeAccoutBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected FreeAccoutBean(Parcel in) {
        // If a field is inserted in only one of the two methods, every later value shifts into the
        // wrong field; for example, status would receive the sn text.
        id = in.readString();
        imgUrl = in.readString();
        merchantName = in.readString();
        merchantAddress = in.readString();
        sn = in.readString();
        status = in.readString();
        personName = in.readString();
        time = in.readString();
        isInvalid = in.readString();
        duration = in.readString();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields travel through the parcel and read back as
        // null.
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(merchantName);
        dest.writeString(merchantAddress);
        dest.writeString(sn);
        dest.writeString(status);
        dest.writeString(personName);
        dest.writeString(time);
        dest.writeString(isInvalid);
        dest.writeString(duration);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the bean from a Parcel,
     * so the name and the static modifier must stay.
     */
    public static final Creator<FreeAccoutBean> CREATOR = new Creator<FreeAccoutBean>() {
        @Override
        public FreeAccoutBean createFromParcel(Parcel in) {
            return new FreeAccoutBean(in);
        }

        @Override
        public FreeAccoutBean[] newArray(int size) {
            // Returns an array of nulls for the platform to fill with rebuilt beans.
            return new FreeAccoutBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
