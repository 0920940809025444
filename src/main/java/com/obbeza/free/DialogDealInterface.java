/*
 * Callback pair that JigsawPub.showDialog calls when the user presses the positive or negative
 * button.
 */
package com.obbeza.free;

public interface DialogDealInterface {
	/**
	 * 点击OK按钮
	 */
	public void clickOK();

	/**
	 * 点击CANCEL按钮
	 */
	public void clickCancle();
}
