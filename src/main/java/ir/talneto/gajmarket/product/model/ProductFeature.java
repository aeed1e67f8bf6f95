/*
 * Carries one title–value feature of a product with its display order, and can be written to and
 * rebuilt from an Android Parcel. The Parcel constructor must read title, value and then
 * displayOrder, the order writeToParcel writes them.
 */
package ir.talneto.gajmarket.product.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFeature implements Parcelable{

	private String title;

	private String value;

	private int displayOrder;


	public static final Creator<ProductFeature> CREATOR = new Creator<ProductFeature>() {
		@Override
		public ProductFeature createFromParcel(Parcel in) {
			return new ProductFeature(in);
		}

		@Override
		public ProductFeature[] newArray(int size) {
			return new ProductFeature[size];
		}
	};

	public ProductFeature(Parcel in) {
		title = in.readString();
		value = in.readString();
		// displayOrder is the only int and comes last, after both strings, so it must stay last in
		// writeToParcel too.
		displayOrder = in.readInt();
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public String getTitle(){
		return title;
	}

	public String getValue(){
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeString(value);
		parcel.writeInt(displayOrder);
	}
}
