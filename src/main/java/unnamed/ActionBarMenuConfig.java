package unnamed;

import java.util.List;

/** A web page's action-bar menu: the items shown as icons and the group shown in a drop-down. */
public class ActionBarMenuConfig {
    private List<ActionBarMenuItem> items;
    private ActionBarMenuGroup group;

    public List<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(List<ActionBarMenuItem> items) {
        this.items = items;
    }

    public ActionBarMenuGroup getGroup() {
        return group;
    }

    public void setGroup(ActionBarMenuGroup group) {
        this.group = group;
    }
}
