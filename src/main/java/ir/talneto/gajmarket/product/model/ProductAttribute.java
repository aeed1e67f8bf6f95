/*
 * Wraps a product's list of variant attributes and finds which one is currently selected.
 */
package ir.talneto.gajmarket.product.model;

import java.util.List;

public class ProductAttribute{

	private List<ProductVariantsAttributes> variantsAttributes;

	public ProductAttribute(List<ProductVariantsAttributes> variantsAttributes) {
		this.variantsAttributes = variantsAttributes;
	}

	public List<ProductVariantsAttributes> getAttributes() {
		return variantsAttributes;
	}

	/**
	 * Returns the first attribute whose selected flag is true, or null when none is selected or
	 * the list is empty. The list itself must not be null.
	 */
	public ProductVariantsAttributes getSelectedVariantsAttribute() {
		for (ProductVariantsAttributes variantsAttributes : variantsAttributes) {
			if (variantsAttributes.isSelected()) {
				return variantsAttributes;
			}
		}
		return null;
	}

	public void setAttributes(List<ProductVariantsAttributes> attributes) {
		this.variantsAttributes = attributes;
	}

}
