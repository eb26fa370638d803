/*
 * List entry for one user row; despite its name, username holds the user id key.
 */
package followlist;

public class UserItem extends ListItem{
    public String username;

    public UserItem(String username) {
        this.username = username;
    }
}
