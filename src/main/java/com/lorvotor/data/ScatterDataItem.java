/*
 * One scatter point; the (x, y) constructor leaves label null and r zero.
 */
package com.lorvotor.data;

public class ScatterDataItem {
	public String label;
	public double x;
	public double y;
	public double r;

	public ScatterDataItem() {
	}

	public ScatterDataItem(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
