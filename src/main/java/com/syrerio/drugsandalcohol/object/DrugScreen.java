/*
 * Screen subclass that carries one DrugItem, stored and returned as given.
 */
package com.syrerio.drugsandalcohol.object;

public class DrugScreen extends Screen {
	private DrugItem mDrugDetail;

		public DrugItem getDrugDetail() {
		return mDrugDetail;
	}

	public void setDrugDetail(DrugItem mDrugDetail) {
		this.mDrugDetail = mDrugDetail;
	}
	

}
