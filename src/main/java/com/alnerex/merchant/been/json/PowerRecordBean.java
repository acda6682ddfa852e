/*
 * Mutable data holder for one power record with receiver, shipping, status and timestamp details.
 * Each of its fourteen private fields has a plain getter and setter, with no validation or derived
 * values. Unset numeric fields read as 0 and unset strings as null.
 */
package com.alnerex.merchant.been.json;

public class PowerRecordBean {
    private String orderCode;
    private String agentCode;
    /**
     * Creation time as a long; gmtCreateStr is a separate text form that nothing in this class
     * keeps in step with it.
     */
    private long gmtCreate;
    /**
     * Delivery state and general status are two separate ints; neither is interpreted or checked
     * here.
     */
    private int deliveryStatus;
    private int status;
    /**
     * Plain count with no range check, so a negative value is stored as given.
     */
    private int totalNum;
    private String expressName;
    private String expressNumber;
    private String receiverAddress;
    /**
     * Last modification time, stored on its own with no check that it follows gmtCreate.
     */
    private long gmtModified;
    /**
     * Numeric code kept apart from the string orderCode; the two are not linked within this class.
     */
    private int code;
    private String receiverPhone;
    private String receiverName;
    private String gmtCreateStr;

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
