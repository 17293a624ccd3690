package unnamed;

import java.util.Calendar;

/**
 * Times of day written "H:M", as the sleep window's start and end are saved.
 */
public class TimeUtils {
    public static int getHour(String time) {
        return Integer.parseInt(time.split(":")[0]);
    }

    public static int getMinute(String time) {
        return Integer.parseInt(time.split(":")[1]);
    }

    /**
     * Whether the time of day lies in [start, end); a window whose end comes before its start
     * crosses midnight.
     */
    public static boolean isWithin(String start, String end, Calendar time) {
        int from = getHour(start) * 60 + getMinute(start);
        int to = getHour(end) * 60 + getMinute(end);
        int now = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        return from <= to ? now >= from && now < to : now >= from || now < to;
    }
}
