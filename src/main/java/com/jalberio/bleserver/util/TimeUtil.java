package com.jalberio.bleserver.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class TimeUtil {

    /**
     * Full years from birth to today; the year of the birthday itself counts only once the
     * birthday has been reached.
     */
    public static int getAgeByBirth(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
