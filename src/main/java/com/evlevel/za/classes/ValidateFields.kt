/*
 * Checks user-entered strings against anchored regular expressions and returns whether the whole
 * string matches. Each method compiles its pattern on every call and stores the pattern and
 * matcher in the shared fields. Those fields therefore hold only the last call's objects.
 */
package com.evlevel.za.classes

import java.util.regex.Matcher
import java.util.regex.Pattern

public class ValidateFields {
    private var pattern: Pattern? = null
    private var matcher: Matcher? = null;

    public fun isValidUserName(userName: String): Boolean {
        // Exactly 12 digits: "123456789012" passes, while 11 digits or any letter fails.
        pattern = Pattern.compile("^[0-9]{12}$");
        matcher = pattern!!.matcher(userName);
        return matcher!!.matches();
    }

    public fun isValidPassword(password: String): Boolean {
        // Allows 5 to 25 characters from the listed set, and the lookahead demands at least one
        // ASCII letter: "12345" fails, "abc12" passes.
        pattern = Pattern.compile("^(?=.*[a-zA-Z].*)([A-Za-z_0-9`-~!@\$%^*()\\-=+\\[\\]{}:;\",./\\\\|]){5,25}$");
        matcher = pattern!!.matcher(password);
        return matcher!!.matches();
    }

    public fun isValidIdNumber(idNumber: String): Boolean {
        // 12 digits then one letter.
        pattern = Pattern.compile("^[0-9]{12}[A-Za-z]{1}$");
        matcher = pattern!!.matcher(idNumber);
        return matcher!!.matches();
    }

    public fun isValidMobileNumber(mobileNumber: String): Boolean {
        // Exactly 9 digits with a first digit from 1 to 8: "821234567" passes, while "0821234567"
        // fails on both length and its leading 0.
        pattern = Pattern.compile("^[1-8][0-9]{8}$");
        matcher = pattern!!.matcher(mobileNumber);
        return matcher!!.matches();
    }

    public fun isValidDialingCode(dialingCode: String): Boolean {
        // A plus sign and 1 to 4 digits: "+27" passes, while "27" and "+12345" fail.
        pattern = Pattern.compile("^(\\+\\d{1,4})$");
        matcher = pattern!!.matcher(dialingCode);
        return matcher!!.matches();
    }
}
