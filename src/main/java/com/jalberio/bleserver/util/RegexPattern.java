package com.jalberio.bleserver.util;

public final class RegexPattern {

    /**
     * Letters, digits and underscore only, up to 15 characters; the empty string matches.
     */
    public final static String NAME_INPUT_MATCH = "^\\w{0,15}$";
    public final static String KID_NAME_MATCH = "[a-zA-Z0-9]{1,16}";
    public final static String NIKE_NAME_MATCH = "[^\\/^'^\"*\\n]{1,16}";
    public final static String CHAR_NUMBER_INPUT_MATCH = "[a-zA-Z0-9\\._\\s]{0,16}";
    /**
     * '+' may appear at any position, not only first; up to 12 characters, empty allowed.
     */
    public final static String EMERGENCE_NUMBER_MATCH = "[+0-9]{0,12}";

    /**
     * Support char + number + blank, no blank in the beginning
     */
    public final static String CHAR_NUMBER_BLANK_INPUT_MATCH = "^[a-zA-Z0-9][a-zA-Z0-9 ]{0,15}";
    /**
     * Support char + number + dot + underscore + blank, length [8,16]
     */
    public final static String ACCOUNT_MATCH = "[a-zA-Z0-9\\._\\s]{8,16}";
    /**
     * Support char + number, length [8,16]
     */
    public final static String PASSWORD_MATCH = "[a-zA-Z0-9]{8,16}";

    public final static String EMAIL_MATCH = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

    public final static String EMAIL_INPUT_MATCH = "[a-zA-Z0-9\\.@-]*";

    /**
     * Support optional leading plus sign + number, length [1,19]
     */
    public final static String PHONE_MATCH = "^\\+?[0-9]{1,19}";

    /**
     * Allows zero digits, so "" and a lone "+" pass while the user is still typing.
     */
    public final static String PHONE_INPUT_MATCH = "^\\+?[0-9]{0,19}";
}
