/*
 * A Screen subclass that carries one DrugServiceItem through its accessor pair and adds no other
 * state.
 */
package com.syrerio.drugsandalcohol.object;

public class DrugServiceScreen extends Screen {
	private DrugServiceItem mDrugServiceDetail;

	public DrugServiceItem getDrugServiceDetail() {
		return mDrugServiceDetail;
	}

	public void setDrugServiceDetail(DrugServiceItem mDrugServiceDetail) {
		this.mDrugServiceDetail = mDrugServiceDetail;
	}
}
