package accounts;

/**
 * The account screen's photo listener whose screen jobscheduling.e_2's kind 17 loads the photo
 * for. Only that kind names it, and nothing in the app builds that kind.
 */
public class AccountScreen$ProfilePhotoListener {
    public AccountScreen this$0;
}
