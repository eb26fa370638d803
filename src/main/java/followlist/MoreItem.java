/*
 * List entry for the footer row whose count fills "and N more".
 */
package followlist;

public class MoreItem extends ListItem {

    public long count;

    public MoreItem(long count) {
        this.count = count;
    }
}
