package com.sohu.sohutvapp.order;

/**
 * Plain holder for payment and permission fields. All values are strings, including amount.
 */
public final class PaymentInfo {
	public String tradeName;
	public String amount;
	public String payNo;
	public String sign;
	public String signType;
	/**
	 * The permission answer: state "1" means bought, detail is the expiry text.
	 */
	public String state;
	public String detail;
}
