package com.sohu.sohutvapp.order;

/**
 * Plain holder for payment fields. All values are strings, including amount.
 */
public final class PaymentInfo {
	public String tradeName;
	public String amount;
	public String payNo;
	public String sign;
	public String signType;
}
