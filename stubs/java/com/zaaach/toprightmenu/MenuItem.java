// Stand-in for the TopRightMenu library: a small working replacement of the members this app calls.
package com.zaaach.toprightmenu;

/** 菜单的一项：图标和文字 */
public class MenuItem {
    private int icon;
    private String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
