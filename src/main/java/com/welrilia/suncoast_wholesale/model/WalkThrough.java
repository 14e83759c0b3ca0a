/*
 * Holds a name, a description and an image value for one entry; the constructor fills all three
 * and the setters can replace them later.
 */
package com.welrilia.suncoast_wholesale.model;

public class WalkThrough {
    Integer imgSource;
    String productName,productDescription;

    /**
     * The argument order is name, description, image, not the field order, so two Strings swapped
     * by mistake still compile.
     */
    public WalkThrough(String productName, String productDescription, Integer imgSource) {
        this.productName = productName;
        this.productDescription = productDescription;
        this.imgSource = imgSource;
    }

    public Integer getImgSource() {
        return imgSource;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductName() {
        return productName;
    }

    public void setImgSource(Integer imgSource) {
        this.imgSource = imgSource;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


}
