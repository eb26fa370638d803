package com.evrovan.media.odomamedia.ui.registration;

/**
 * One saved account of the account switcher: the e-mail and the password it signs in with. A
 * stored entry that cannot be read gives null for both.
 */
public class EmailPasswPair {

    private final String mail;
    private final String passw;

    public EmailPasswPair(String mail, String passw) {
        this.mail = mail;
        this.passw = passw;
    }

    public String getMail() {
        return mail;
    }

    public String getPassw() {
        return passw;
    }
}
