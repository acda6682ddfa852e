package com.alnerex.merchant.been.json;

/**
 * One repayment entry (agent/repayment/details, "repaymentDetails"). repayment is signed text,
 * "-" marking money going out; for types 10, 14, 17 and 18 typeStr is shown instead of the order
 * code.
 */
public class RepayMentIncomeListBean {
    private int type;
    private String typeStr;
    private String orderCode;
    private String returnDate;
    private String repayment;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }
}
