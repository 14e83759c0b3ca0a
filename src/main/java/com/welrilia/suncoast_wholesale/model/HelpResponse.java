/*
 * Holds one help entry (description, ID, page name and sort order) with plain getters and setters.
 */
package com.welrilia.suncoast_wholesale.model;

public class HelpResponse {

    /**
     * Fields are package-private, capitalized and unannotated; the setters assign them directly,
     * with parameter names that differ only in case.
     */
    String Description;
    Integer ID;
    String PageName;
    Integer SortOrder;

    public String getDescription() {
        return Description;
    }

    public Integer getID() {
        return ID;
    }

    public String getPageName() {
        return PageName;
    }

    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public void setSortOrder(Integer sortOrder) {
        SortOrder = sortOrder;
    }
}
