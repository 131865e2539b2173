package com.norvovel.models;

/**
 * One row of the menu: its id ("999" is the push settings row), title and description.
 */
public class MenuItem {
    private final String idString;
    private final String menuTitle;
    private final String menuDescription;

    public MenuItem(String idString, String menuTitle, String menuDescription) {
        this.idString = idString;
        this.menuTitle = menuTitle;
        this.menuDescription = menuDescription;
    }

    public String getIdString() {
        return idString;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getMenuDescription() {
        return menuDescription;
    }
}
