package z.td.component.utils;

import com.huawei.it.xinsheng.app.paper.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times for display, relative to now.
 */
public final class TimeUtils {

    private static final long MINUTE = 60 * 1000L;

    private static final long HOUR = 60 * MINUTE;

    private TimeUtils() {
    }

    /**
     * "Just now" within a minute (or for a time ahead of the clock), minutes within the hour, hours
     * within the day, else the date as yyyy-MM-dd. A time of 0 or less gives "".
     */
    public static String format(long time) {
        if (time <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return ResourceUtil.getString(R.string.z_time_just_now);
        }
        if (diff < HOUR) {
            return ResourceUtil.getString(R.string.z_time_minutes_ago, (int) (diff / MINUTE));
        }
        if (diff < 24 * HOUR) {
            return ResourceUtil.getString(R.string.z_time_hours_ago, (int) (diff / HOUR));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
