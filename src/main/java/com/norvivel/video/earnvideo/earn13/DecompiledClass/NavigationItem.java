/*
 * Mutable row data for the navigation list: a title, an icon resource id and a selected flag that
 * the adapter turns into the row background.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

public class NavigationItem {
    private String title;

    private int iconRes;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
