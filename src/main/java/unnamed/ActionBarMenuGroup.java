package unnamed;

import java.util.ArrayList;

/** The grouped items of a web page's action-bar menu, behind one icon. */
public class ActionBarMenuGroup {
    private String icon;
    private ArrayList<ActionBarMenuItem> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }
}
