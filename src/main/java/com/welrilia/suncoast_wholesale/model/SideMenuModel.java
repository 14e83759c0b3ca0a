package com.welrilia.suncoast_wholesale.model;

/**
 * Holds the state of one side-menu row: a label, normal and selected drawable ids, a visibility
 * flag, a selection flag and a count. isToBeShown starts true and count starts at 0, so a new item
 * is shown with a zero count until the setters change them.
 */
public class SideMenuModel {

    String ItemName;
    /**
     * Both drawable ids are ints that stay 0 until set.
     */
    int itemDrawable;
    int selectedItemDrawable;
    boolean isToBeShown=true;
    boolean isSelected;
    int count=0;

    public int getCount() {
        return count;
    }

    public int getItemDrawable() {
        return itemDrawable;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getSelectedItemDrawable() {
        return selectedItemDrawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isToBeShown() {
        return isToBeShown;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemDrawable(int itemDrawable) {
        this.itemDrawable = itemDrawable;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setToBeShown(boolean toBeShown) {
        isToBeShown = toBeShown;
    }

    public void setSelectedItemDrawable(int selectedItemDrawable) {
        this.selectedItemDrawable = selectedItemDrawable;
    }
}
