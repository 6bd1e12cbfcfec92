// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT, NUMBER_KEY;

    public boolean isKeyboardClick() {
        return this == NUMBER_KEY;
    }

    public boolean isRightClick() {
        return this == RIGHT;
    }
}
