/*
 * Checks an identity number string against a fixed sequence of rules and reports the first rule it
 * breaks. validate turns the input into a 17-character body, then tests length, overall pattern,
 * date shape, date range, month, day, the two-character region prefix against the table from
 * buildAreaCodes, and finally a weighted check character computed by checkChecksum. Each test
 * returns early with its own ERR_ constant, and an empty string means every test passed. All
 * helpers are static and keep no state between calls, so the pattern and the region table are
 * rebuilt on every call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    /**
     * Input of any length other than 15 or 18 is rejected before any parsing, and a null argument
     * throws NullPointerException at the first length call. The declared ParseException is caught
     * inside the method, around its only date parse.
     */
    public static String validate(String s) throws ParseException {
        // Elapsed time is only printed above an unreachable threshold
        long startTime = System.currentTimeMillis();
        // The untouched input s is kept for the final comparison in checkChecksum, while id
        // becomes the 17-character body that every later substring offset relies on.
        String id = s;
        if(id.length()!=15&&id.length()!=18) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_LENGTH;
        }
        if(id.length()==18){
            // An 18-character input drops its last character here, and checkChecksum later
            // recomputes that character from these 17 and compares it with the original.
            id=id.substring(0, 17);
        }else if(id.length()==15){
            // A 15-character input gets a decoded string spliced in after its first six
            // characters, and the later offsets 6 to 14 are then read from this widened string.
            id=id.substring(0, 6)+ StringDecoder.decode(new byte[]{}, new byte[]{})+id.substring(6, 15);
        }
        // The whole body must match the pattern in hasValidFormat, and this runs before any
        // substring of it is parsed as a number.
        if(!hasValidFormat(id)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_FORMAT;
        }
        // Characters 6 to 9 are the year, 10 and 11 the month, and 12 and 13 the day. For example,
        // a body holding 1990, 07 and 15 at those offsets yields "1990", "07" and "15".
        String year = id.substring(6, 10);
        String mouth = id.substring(10, 12);
        String date = id.substring(12, 14);
        // isDateFormat sees the three parts joined by decoded separators, and a failure returns
        // ERR_BIRTH_DATE before any range check runs.
        if(!isDateFormat(year+ StringDecoder.decode(new byte[]{}, new byte[]{})+mouth+StringDecoder.decode(new byte[]{}, new byte[]{})+date)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_BIRTH_DATE;
        }
        GregorianCalendar gc = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            // Two rules share ERR_FUTURE_DATE: a year more than 150 below the current one, or a
            // parsed date later than now, which makes the millisecond difference negative. A gap
            // of 151 years triggers the first rule, while a gap of exactly 150 passes.
            if(gc.get(Calendar.YEAR)-(Integer.parseInt(year))>150||(gc.getTime().getTime()-sdf.parse(year+ StringDecoder.decode(new byte[]{}, new byte[]{})+mouth+StringDecoder.decode(new byte[]{}, new byte[]{})+date).getTime())<0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884164L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return IdCardValidator.ERR_FUTURE_DATE;
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }catch (ParseException e) {
            e.printStackTrace();
        }
        // These parses sit outside the try, so a non-numeric month or day would throw out of
        // validate. A month of "00" or "13" gives ERR_MONTH, while "01" to "12" pass.
        if(Integer.parseInt(mouth)>12||Integer.parseInt(mouth)==0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_MONTH;
        }
        // Only the range 1 to 31 is checked, so "00" and "32" give ERR_DAY, and the day is not
        // compared with the length of its month.
        if(Integer.parseInt(date)>31||Integer.parseInt(date)==0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_DAY;
        }
        // The first two characters of the body are the region key, and a key missing from the
        // freshly built table returns null, which gives ERR_AREA_CODE.
        if(buildAreaCodes().get(id.substring(0, 2))==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_AREA_CODE;
        }
        // The original input is upper-cased before the comparison, so a lowercase final character
        // still matches an upper-case entry in the check table.
        if(!checkChecksum(id, s.toUpperCase())){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_CHECKSUM;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Success is reported as the empty string, not as null.
        return "";
    }
    /**
     * id18 must be the 17-character body and id the upper-cased original input. The check
     * character is compared only when the original had 18 characters, so 15-character input
     * returns true once the sum has been computed.
     */
    private static boolean checkChecksum(String id18, String id){
        long startTime = System.currentTimeMillis();
        // There are eleven check strings, indexed by the weighted sum modulo 11, so every
        // remainder from 0 to 10 has an entry.
        String strJiaoYan[] = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
        // There are seventeen weight strings, one for each body position, and each is parsed as an
        // int inside the loop.
        String strJiaoYanYS[] = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};
        int[] intJiaoYanYS = new int[17];
        int retInt18 = 0;
        // Weighted digit sum of the first 17 digits
        for (int i = 0; i < 17; i++) {
            // Each body character is parsed as a single digit, and a non-digit would throw
            // NumberFormatException here.
            intJiaoYanYS[i] = Integer.parseInt(String.valueOf(id18.charAt(i)));
            retInt18 += intJiaoYanYS[i] * Integer.parseInt(strJiaoYanYS[i]);
        }
        // For example, a sum of 145 gives 145 % 11 = 2, so the third check string is appended.
        // Reassigning the parameter changes only this local copy, not the caller's string.
        id18 += strJiaoYan[retInt18 % 11];
        // The comparison covers all 18 characters, so a difference anywhere in the string fails,
        // although validate passes in a body cut from the same input.
        if (id.length() == 18&&!id18.equals(id)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * A new Hashtable is built on every call through 35 put calls. A repeated key would overwrite
     * its earlier value, and Hashtable throws NullPointerException on a null key or value.
     * validate tests only whether a key is present, so the stored values are never read by the
     * code shown.
     */
    private static Hashtable<String, String> buildAreaCodes(){
        long startTime = System.currentTimeMillis();
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashtable;
    }
    /**
     * The pattern is compiled again on each call, and matches() requires the entire body to fit
     * it, not just a prefix.
     */
    private static boolean hasValidFormat(String id) {
        long startTime = System.currentTimeMillis();
        Pattern p = Pattern
                .compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(id);
        if (m.matches()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    /**
     * This method is public, so callers can use it apart from validate. Like hasValidFormat, it
     * requires the whole string to match the pattern.
     */
    public static boolean isDateFormat(String date){
        long startTime = System.currentTimeMillis();
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(date);
        if (m.matches()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    public static final String NULL_VALUE = null;
    /**
     * Each failure in validate maps to one of these constants, which are decoded once when the
     * class is initialized and then returned unchanged.
     */
    public static final String ERR_LENGTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_BIRTH_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_FUTURE_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_AREA_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ERR_CHECKSUM = StringDecoder.decode(new byte[]{}, new byte[]{});
}
