package com.lorvotor.data;

/**
 * Holds one country's name, year and numeric figures in public fields, with no behaviour.
 */
public class CountryDataItem {
	public String name;
	public double year;
	public double population;
	public double gdp;
	public double dept;

	public CountryDataItem() {
	}
}
