/*
 * Orders Platform objects by id, using sort id to break ties.
 */
package com.drabetro.model;

import cn.sharesdk.framework.Platform;

import java.util.Comparator;

public class PlatformComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {

		Platform left = ((Platform) lhs);
		Platform right = ((Platform) rhs);
		int diff = left.getId() - right.getId();
		// Equal ids compare by sort id: sort ids 5 and 2 give 3, so right sorts first.
		return diff == 0 ? left.getSortId() - right.getSortId() : diff;
	}
}
