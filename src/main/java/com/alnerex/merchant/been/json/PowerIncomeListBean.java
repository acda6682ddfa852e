/*
 * Mutable data holder for one power income list entry, with a plain getter and setter for each of
 * its seven private fields and no other logic. Unset numbers read as 0 and unset strings as null.
 */
package com.alnerex.merchant.been.json;

public class PowerIncomeListBean {
    private int powerPrice;
    private int buyOrSell;
    /**
     * Creation time kept as a long; gmtCreateStr holds a text form that is set on its own and
     * never derived from this value here.
     */
    private long gmtCreate;
    private String gmtCreateStr;
    private String merchName;
    private String orderNum;

    public int getPowerPrice() {
        return powerPrice;
    }

    public void setPowerPrice(int powerPrice) {
        this.powerPrice = powerPrice;
    }

    public int getBuyOrSell() {
        return buyOrSell;
    }

    public void setBuyOrSell(int buyOrSell) {
        this.buyOrSell = buyOrSell;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public String getMerchName() {
        return merchName;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPSnId() {
        return pSnId;
    }

    public void setPSnId(String pSnId) {
        this.pSnId = pSnId;
    }

    /**
     * Backs getPSnId and setPSnId; its position after them makes no difference to how they work.
     */
    private String pSnId;

}
