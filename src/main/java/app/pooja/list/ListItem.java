/*
 * Holds one row's title text and the drawable resource id of its icon.
 */
package app.pooja.list;

/** One row of the list: a page title and its icon. */
public class ListItem {
    public String title;
    public Integer icon;

    public ListItem(String title, Integer icon) {
        this.title = title;
        this.icon = icon;
    }
}
