/*
 * Callback told the index of the tab that has just been selected.
 */
package com.melsara.car.plugin.alphatabs;

public interface OnTabChangedListner {
	public void onTabSelected(int position);
}
