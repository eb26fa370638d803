/*
 * Turns millisecond timestamps into display strings, builds the liked-by line as HTML, and tidies
 * text before publishing. The date and time formatters check for today and yesterday first,
 * through DateUtils and isYesterday. Otherwise they fall back to a full date or to a bucketed
 * "ago" text. Each overload of getFormattedTimeFromTimeStamp adds one flag set to false and ends
 * in the six-argument version. The methods that take a Context return an empty result when it is
 * null.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StringFormatStuff {


    /**
     * Returns the localized today or yesterday word; otherwise returns day, month name and year,
     * for example "3 <month>, <year>" for the third day of a month.
     */
    public static String getFormattedDateFromTimeStamp(long timestamp, Context context) {

        if (context == null) {
            return "";
        }

        boolean isToday = DateUtils.isToday(timestamp);
        boolean isYesterday = isYesterday(timestamp);
        if (isToday) {
            return context.getString(R.string.today);
        }

        if (isYesterday) {
            return context.getString(R.string.yesterday);
        }

        // LLLL is the stand-alone full month name in the default locale.
        SimpleDateFormat sdfm = new SimpleDateFormat("LLLL", Locale.getDefault());
        SimpleDateFormat sdfy = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat sdfd = new SimpleDateFormat("dd", Locale.getDefault());

        String day = sdfd.format(timestamp);

        // To avoid that 3. would look like 03. Formatting for nicer look
        if (day.startsWith("0")) {
            // dd always yields two digits, so for days 01 to 09, substring(1, 2) keeps just the
            // second digit.
            day = day.substring(1, 2);
        }

        return day + " " + sdfm.format(timestamp) + ", " + sdfy.format(timestamp);
    }

    public static String getFormattedDateFromTimeStamp(Object timestampObject, Context context) {
        // The cast unboxes a Long; any other boxed type throws ClassCastException.
        long timestamp = (long) timestampObject;
        return getFormattedDateFromTimeStamp(timestamp, context);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, Context context) {
        return getFormattedTimeFromTimeStamp(timestamp, false, context);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean lowerCase, Context context) {
        return getFormattedTimeFromTimeStamp(timestamp, lowerCase, context, false);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean lowerCase, Context context, boolean shortForm) {
        return getFormattedTimeFromTimeStamp(timestamp, lowerCase, context, shortForm, false);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean lowerCase, Context context, boolean shortForm, boolean dayNameOnly) {
        return getFormattedTimeFromTimeStamp(timestamp, lowerCase, context, shortForm, dayNameOnly, false);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean lowerCase, Context context, boolean shortForm, boolean dayNameOnly,
                                                       boolean onlyTime) {

        if (context == null) {
            return "";
        }

        // hh:mm a is a 12-hour clock with an AM/PM marker, in the default locale.
        SimpleDateFormat sdfT = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        boolean isToday = DateUtils.isToday(timestamp);
        boolean isYesterday = isYesterday(timestamp);
        // cal becomes the start of tomorrow, so diffDays counts whole days from the timestamp to
        // the end of today. Example: a timestamp 2.5 days before that midnight gives 2, because
        // toDays truncates; any time earlier today gives 0.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long diffDays = TimeUnit.MILLISECONDS.toDays(cal.getTimeInMillis() - timestamp);

        String todayYesterday = sdfT.format(new Date(timestamp));

        // onlyTime skips all date logic and returns just the clock time.
        if (onlyTime) {
            return todayYesterday;
        }

        if (isToday) {
            return todayYesterday;
        }

        // For yesterday, returns only the word if dayNameOnly is set. Otherwise it returns the
        // word, a comma and the time, lowercasing the word when lowerCase is set.
        if (isYesterday) {
            String grammar = context.getString(R.string.yesterday);

            if (dayNameOnly) {
                return grammar;
            }

            StringBuilder sb = new StringBuilder();
            if (lowerCase) {
                return sb.append(grammar.toLowerCase()).append(", ").append(todayYesterday).toString();
            } else {
                return sb.append(grammar).append(", ").append(todayYesterday).toString();
            }
        }

        String result = "";
        // Buckets by diffDays: days below 7, weeks up to 27, one month for 28 to 59, two months
        // for 60 to 89, and then days divided by 30 below 360 (200 days gives 6). Below 720 it is
        // one year, and from 720 on it is a long time ago.
        if (diffDays < 7) {
            result = String.format(context.getString(R.string.x_days_ago), diffDays);
        } else if (diffDays < 14) {
            result = context.getString(R.string.one_week_ago);
        } else if (diffDays < 21) {
            result = String.format(context.getString(R.string.x_weeks_ago), 2);
        } else if (diffDays < 28) {
            result = String.format(context.getString(R.string.x_weeks_ago), 3);
        } else if (diffDays < 60) {
            result = context.getString(R.string.one_month_ago);
        } else if (diffDays < 90) {
            result = String.format(context.getString(R.string.x_months_ago), 2);
        } else if (diffDays < 360) {
            int numOfMonths = (int) diffDays / 30; // Approximation with 30 days per month
            result = String.format(context.getString(R.string.x_months_ago), numOfMonths);
        } else if (diffDays >= 360 * 2) {
            result = context.getString(R.string.a_long_time_ago).toLowerCase();
        } else {
            result = context.getString(R.string.one_year_ago);
        }

        // lowerCase returns the bare bucket text without the time and takes precedence over
        // shortForm. shortForm removes " ago", so it changes only strings that contain that
        // suffix. Otherwise the time is appended after a comma.
        if (lowerCase) {
            return result;
        }

        if (shortForm) {
            return result.replace(" ago", "");
        } else {
            return result + ", " + todayYesterday;
        }
    }


    public static String getFormattedTimeFromTimeStamp_Today_AgoFormat(long timestamp) {
        // Formats relative to now after moving the timestamp one minute earlier. For example, a
        // timestamp from 30 seconds ago is formatted as 90 seconds old.
        return DateUtils.getRelativeTimeSpanString(timestamp - DateUtils.MINUTE_IN_MILLIS).toString();
    }


    private static String wrapBold(String name) {
        return "<b>" + name + "</b>";
    }

    /**
     * Names longer than 15 characters are cut to their first 14 plus "...", so a 20-character name
     * becomes 17 characters. This rewrites the caller's array in place and runs before the
     * null-context check.
     */
    public static Spanned getLikeString(String[] arr, Context context) {


        for (int i = 0; i < arr.length; i++) {
            String name = arr[i];
            if (name.length() > 15) {
                name = name.substring(0, 14) + "...";
            }
            arr[i] = name;
        }


        if (context == null) {
            return Html.fromHtml("");
        }

        String html;

        // Up to four names are listed, joined by commas and the localized "and". From five names
        // on, the first three are shown and the rest are counted: 7 names give three names and a
        // bold "4 others".
        if (arr.length == 0) {
            html = context.getString(R.string.no_likes);
        } else if (arr.length == 1) {
            html = context.getString(R.string.liked_by) + " " + wrapBold(arr[0]);
        } else if (arr.length == 2) {
            html = context.getString(R.string.liked_by) + " " + wrapBold(arr[0]) + " " + context.getString(R.string.and) + " " + wrapBold(arr[1]);
        } else if (arr.length == 3) {
            html = context.getString(R.string.liked_by) + " " + wrapBold(arr[0]) + ", " + wrapBold(arr[1]) + " " + context.getString(R.string.and) + " " + wrapBold(arr[2]);
        } else if (arr.length == 4) {
            html = context.getString(R.string.liked_by) + " " + wrapBold(arr[0]) + ", " + wrapBold(arr[1]) + ", " + wrapBold(arr[2]) + " " + context.getString(R.string.and) + " " + wrapBold(arr[3]);
        } else if (arr.length > 4) {
            html = context.getString(R.string.liked_by) + " " + wrapBold(arr[0]) + ", " + wrapBold(arr[1]) + ", " + wrapBold(arr[2]) + " " + context.getString(R.string.and) + " " + wrapBold((arr.length - 3) + " " + context.getString(R.string.others));
        } else { // Backup
            html = "Give a like";
        }

        // Html.fromHtml turns the b tags from wrapBold into bold spans.
        return Html.fromHtml(html);
    }

    public static boolean isYesterday(long timestamp) {
        // A timestamp is from yesterday exactly when adding one day moves it into today.
        return DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS);
    }

    public static String prepareForPublish(String text) {
        text = text.trim(); // Remove whitespace from start and end

        // Remove too many line breaks
        text = text.replaceAll("[\n]{2,}", "\n" + "\n");

        return text;
    }

    public static String prepareForPublishComments(String text) {
        text = text.trim();

        // Remove too many line breaks
        text = text.replaceAll("[\n]+", "\n");

        return text;
    }
}
