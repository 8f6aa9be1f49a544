/*
 * Plain mutable holder for a float crop value, two int values img and imgSelect, and a selection
 * flag, with a getter and setter for each.
 */
package com.norretia.fanyi.ui.crop;

public class CropEntity {
  private float crop;
  private int img;
  private int imgSelect;
  /**
   * Starts false; the constructor leaves it unset.
   */
  private boolean isSelect;

  public CropEntity(float crop, int img, int imgSelect) {
    this.crop = crop;
    this.img = img;
    this.imgSelect = imgSelect;
  }

  public float getCrop() {
    return crop;
  }

  public void setCrop(float crop) {
    this.crop = crop;
  }

  public int getImg() {
    return img;
  }

  public void setImg(int img) {
    this.img = img;
  }

  public int getImgSelect() {
    return imgSelect;
  }

  public void setImgSelect(int imgSelect) {
    this.imgSelect = imgSelect;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
