package com.lorvotor.data;

import java.util.ArrayList;

/**
 * ArrayList of FinancialDataItem entries with a fixed serialization id.
 */
public class FinancialDataList extends ArrayList<FinancialDataItem> {
	protected static final long serialVersionUID = 304796299367808133L;

	public FinancialDataList() {
	}
}
