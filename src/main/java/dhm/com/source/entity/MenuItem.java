package dhm.com.source.entity;

/**
 * One cell of the home menu grid. viewType 1 marks the dash placeholder cell.
 */
public class MenuItem {
    private String name;
    private int viewType;

    public MenuItem() {
    }

    public MenuItem(String name, int viewType) {
        this.name = name;
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public int getViewType() {
        return viewType;
    }
}
