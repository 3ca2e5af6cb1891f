/*
 * Serializes a list of label appearances as { items: [ ... ] }, placing each element's serialize
 * output in order, separated by commas.
 */
package com.lorvotor.controls;

@SuppressWarnings("unused")
class LabelAppearanceDataList extends List__1<LabelAppearanceData> implements IVisualData {

  public LabelAppearanceDataList() {
    super(new TypeInfo(LabelAppearanceData.class));
  }

  public String serialize() {
    IGStringBuilder sb = new IGStringBuilder();
    sb.append("{ items: [");
    for (int i = 0; i < this.getCount(); i++) {
      if (i != 0)
        sb.append(", ");
      // Reads the backing array directly, only up to getCount.
      sb.append(this.inner[i].serialize());
    }
    sb.append("] }");
    return sb.toString();
  }
}
