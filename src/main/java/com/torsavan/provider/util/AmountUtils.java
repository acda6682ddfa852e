/*
 * Converts money between fen (integer hundredths) and yuan, and formats numbers to one or two
 * decimals. Fen-to-yuan either divides by 100 with BigDecimal or places a point in the digit
 * string. Yuan-to-fen parsing truncates past two decimals rather than rounding.
 */
package com.torsavan.provider.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountUtils {
	/**
	 * An optional minus sign, then one or more digits; points and separators are rejected.
	 */
	public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

	/**
	 * 将分为单位的转换为元（除100）
	 */
	public static double changeF2Y(long amount){
		return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).doubleValue();
	}
	public static String changeF2Y(Long amount) throws Exception {
		if (!amount.toString().matches(CURRENCY_FEN_REGEX)) {
			throw new Exception("金额格式有误");
		}

		int flag = 0;//0：正数 1：负数
		String amString = amount.toString();
		if (amString.charAt(0) == '-') {//负数
			flag = 1;//1：负数
			amString = amString.substring(1);
		}
		StringBuffer result = new StringBuffer();
		// Short values are zero-padded, so 5 gives "0.05" and 45 gives "0.45". The sign is
		// restored at the end, so -5 gives "-0.05".
		if (amString.length() == 1) {
			result.append("0.0").append(amString);
		} else if(amString.length() == 2){
			result.append("0.").append(amString);
		}else {
			String intString = amString.substring(0, amString.length() - 2);
			// Digits are appended right to left with a comma after every three, then the buffer is
			// reversed. For 1234567 this builds "12,345" and then "12,345.67", and the return
			// strips the commas to give "12345.67".
			for (int i = 1; i <= intString.length(); i++) {
				if ((i - 1) % 3 == 0 && i != 1) {
					result.append(",");
				}
				result.append(intString.substring(intString.length() - i, intString.length() - i + 1));
			}
			result.reverse().append(".").append(amString.substring(amString.length() - 2));
		}
		if(flag == 1){
			return "-" + result.toString().replace(",","");
		}else{
			return result.toString().replace(",","");
		}

	}

    public static double changeF2YNotComma(Long amount) throws Exception {
        String str=changeF2Y(amount);
        return Double.valueOf(str.replace(",",""));
    }
	public static String changeF2Y(String amountStr) throws Exception {
		if (!amountStr.matches(CURRENCY_FEN_REGEX)) {
			throw new Exception("金额格式有误");
		}
		long amount=Long.valueOf(amountStr);
		// BigDecimal keeps only the scale it needs, so "100" gives "1" and "150" gives "1.5", not
		// "1.00".
		return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).toString();
	}
	public static String changeY2F(long amount){
		return BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).toString();
	}
	/**
	 * 将元为单位的转换为分（乘100）
	 */
	public static Long changeY2F(String amount) {
		String  currency =  amount.replaceAll("\\$|\\￥|\\,", "");  //处理包含, ￥ 或者$的金额
		int index = currency.indexOf(".");
		int length = currency.length();
		Long amLong = 0l;
		// The branch is chosen by how many characters follow the point, and extra digits are
		// truncated: "12" gives 1200, "12.345" gives 1234, "12.3" gives 1230 and "12." gives 1200.
		if(index == -1){
			amLong = Long.valueOf(currency+"00");
		}else if(length - index>=3){
			amLong = Long.valueOf(currency.substring(0, index+3).replace(".", ""));
		}else if(length - index == 2){
			amLong = Long.valueOf(currency.substring(0, index+2).replace(".", "") + 0);
		}else{
			amLong = Long.valueOf(currency.substring(0, index+1).replace(".", "") + "00");
		}
		return amLong;
	}


	public static String saveTwo (double value){
		// DecimalFormat rounds half-even with the default locale's symbols: 0.125 gives "0.12" and
		// 2.5 gives "2.50".
		DecimalFormat formater = new DecimalFormat("#0.00");
		String s = formater.format(value);
		return s;
	}
	public static String saveTwo (String value){
		DecimalFormat formater = new DecimalFormat("#0.00");
		String s = formater.format(Double.parseDouble(value));
		return s;
	}
	public static String saveOne (double value){
		DecimalFormat formater = new DecimalFormat("#0.0");
		String s = formater.format(value);
		return s;
	}
	public static String saveStrOne (String value){
		// String.format rounds half-up, so "0.25" gives "0.3".
		String s = String.format("%.1f", Double.parseDouble(value));
		return s;
	}
}
