/*
 * Read-only holder for one variant value: the attribute's id and name, plus the value's id, name
 * and colour string, exposed through getters with no setters and no declared constructor.
 */
package ir.talneto.gajmarket.resultList.model;

public class VariantValue {
    private int attrId;
    private String attrName;
    private String attrValueColor;
    private int attrValueId;
    private String attrValueName;

    public int getAttrId() {
        return attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValueColor() {
        return attrValueColor;
    }

    public int getAttrValueId() {
        return attrValueId;
    }

    public String getAttrValueName() {
        return attrValueName;
    }
}
