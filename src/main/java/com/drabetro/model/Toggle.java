/*
 * Holder for a switchable setting with a label, a checked mark, a rank and an order. On or off is
 * kept in a string flag where "0" means off and any other value means on.
 */
package com.drabetro.model;

import com.drabetro.util.CommonUtils;

public class Toggle{
	private String flag;
	private String label;
	private boolean checked;
	private int rank;
	private int order;

	/**
	 * Replaces a null or empty flag with "0" on first read, so an unset toggle reads as disabled.
	 */
	public String getFlag() {
		if (CommonUtils.isEmpty(flag)) flag = "0";

		return flag;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setEnabled(boolean enabled) {
		if (enabled) {
			this.flag = "1";
		} else {
			this.flag = "0";
		}
	}

	public String getLabel() {
		return label;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public int getRank() {
		return rank;
	}

	public int getOrder() {
		return order;
	}
	
	public boolean isEnabled() {
		return !"0".equals(getFlag()) && "0" != getFlag();
	}

}
