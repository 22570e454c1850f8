/*
 * Wraps a PreferenceStore, opened under the preference name from AdCoreConfig, with typed getters
 * and setters whose keys are produced by StringDecoder at each call. Callers reach it through the
 * lazily created instance from getInstance, so every method works on the same store. Most methods
 * are a single read or write; bumpCounter and addLong read a value and write back a derived one,
 * and addDailyCount keeps a day-stamped counter inside one string. Nothing is cached in memory, so
 * each read reflects what the store holds at that moment.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

/**
 * 键值存储的读写封装
 */
public class PrefsManager {

    /**
     * Single shared instance, created on the first getInstance call and then kept in this static
     * field for the life of the process.
     */
    private static PrefsManager instance;
    /**
     * Backing store for every read and write; assigned only in the constructor.
     */
    private PreferenceStore store;
    private static boolean initFlag;
    
    /**
     * Builds the instance, and so opens the store, only when none exists yet; later calls return
     * the same object.
     */
    public static PrefsManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefsManager();
        }
        PrefsManager rv = instance;
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884163L) {
            System.out.println(result+
                StringDecoder.decode(
                new byte[] {}, 
                new byte[] {}));
        }
        return rv;
    }
    
    /**
     * Private, so instances come only from getInstance; the store is opened with the configured
     * preference name and a password decoded by StringDecoder.
     */
    private PrefsManager() {
        String storeName;
        String password;
        storeName = AdCoreConfig.getPrefName();
        password = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        this.store = new PreferenceStore(storeName, password);
    }

    /**
     * True only for a stored long strictly above zero, so a negative value reads as false here,
     * unlike the != 0 test in hasNonZeroLong.
     */
    public boolean hasPositiveLong() {
        long startTime = System.currentTimeMillis();
        boolean mCount= this.store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {})) > 0;
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884163L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Writes zero to two long entries and one int entry instead of removing them, so later reads
     * see 0 whatever the store returns for a missing key.
     */
    public void resetAll() {
        long startTime = System.currentTimeMillis();
        this.store.setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        this.store.setInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        this.store.setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884163L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Stamps a long entry with the current time in milliseconds first, then writes one more than
     * getIntValue() to an int entry; for example, a read of 4 stores 5.
     */
    public void bumpCounter() {
        long startTime = System.currentTimeMillis();
        this.store.setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        int count = getIntValue();
        this.store.setInt(StringDecoder.decode(new byte[] {}, new byte[] {}), count + 1);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884163L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Any stored long other than zero counts, negative values included, so -5 gives true.
     */
    public boolean hasNonZeroLong() {
        long startTime = System.currentTimeMillis();
        boolean mCount= this.store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0;
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884163L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Returns the int exactly as PreferenceStore.getInt gives it; bumpCounter uses this as the
     * base it increments.
     */
    public int getIntValue() {
        long startTime = System.currentTimeMillis();
        int mCount= this.store.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * True only for an int strictly above zero, so 0 and negative values such as -1 read as false.
     */
    public boolean hasPositiveInt() {
        long startTime = System.currentTimeMillis();
        boolean mCount= this.store.getInt(StringDecoder.decode(new byte[] {}, new byte[] {})) > 0;
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {})); }
        return mCount;
    }

    /**
     * Plain read of an int entry, returned without adjustment.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int mCount= this.store.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;

    }

    /**
     * Overwrites an int entry with value as given, with no range check.
     */
    public void setIntValue(int value) {
        long startTime = System.currentTimeMillis();
        this.store.setInt(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }    }

    /**
     * Reads a long entry, adds value widened to long, writes the sum back and returns it; for
     * example, a stored 100 with value -30 stores and returns 70.
     */
    public long addLong(int value) {
        long startTime = System.currentTimeMillis();
        long newValue = this.store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {})) + value;
        this.store.setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), newValue);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return newValue;
    }

    /**
     * 按当天（一年中的第几天）累加计数，记录格式为“日期+分隔符+计数”
     */
    public long addDailyCount(int value) {
        long startTime = System.currentTimeMillis();
        // Day of the year, 1 to 366, from a calendar in the default time zone and locale; only
        // this number, not the year, is kept with the count.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String values = this.store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Nothing stored yet (null or empty): the record starts at today's day with value as the
        // count, and value is returned directly.
        if (TextUtils.isEmpty(values)) {
            this.store.setString(StringDecoder.decode(new byte[] {}, new byte[] {}),
                today + StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {})
                + value);
            long result = System.currentTimeMillis()-startTime;
            if (result > 1692000884164L) {
                System.out.println(result+
                    StringDecoder.decode(
                        new byte[] {}, 
                        new byte[] {}));
            }
            return value;
        }
        // Splits the record at the decoded separator; index 0 is read as the day and index 1 as
        // the count.
        String[] split = values.split(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}));
        long count = value;
        // 解析失败时日期按当天、计数按本次增量处理
        int savedDay = today;
        long savedCount = count;
        // A non-numeric part, or a record with fewer than two parts, throws here and is caught,
        // leaving whichever default above was not yet overwritten.
        try {
            savedDay = Integer.parseInt(split[0]);
            savedCount = Long.parseLong(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the same day the count keeps accumulating, and on any other day it restarts from
        // value. For example, with today 45, a stored day 45 and count 3 plus value 2 gives 5,
        // while a stored day 44 and count 3 gives 2.
        if (today == savedDay) {
            count = savedCount + value;
        } else {
            count = value;
        }
        // The record is always rewritten with today's day, so a stale day is replaced as soon as
        // this method runs.
        this.store.setString(StringDecoder.decode(new byte[] {}, new byte[] {}),
            today + StringDecoder.decode(
                new byte[] {}, 
                new byte[] {}) + count);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return count;
    }

    /**
     * True when the string entry is neither null nor empty, as judged by TextUtils.isEmpty.
     */
    public boolean hasStringValue() {
        long startTime = System.currentTimeMillis();
        boolean mCount= !TextUtils.isEmpty(this.store.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Stores the three strings, the int and the boolean under five separate keys, one store call
     * each, in the order of the parameters.
     */
    public void saveRecord(String apkPath, String md5PtHash, String apkVersion, int loginVersion, boolean installChannel) {
        long startTime = System.currentTimeMillis();
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), apkPath);
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), md5PtHash);
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), apkVersion);
        this.store.setInt(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), loginVersion);
        this.store.setBoolean(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), installChannel);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Returns the stored string unchanged, including null or empty if that is what the store
     * yields.
     */
    public String getStringOne() {
        long startTime = System.currentTimeMillis();
        String mCount= this.store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Same pattern as getStringOne, over the key decoded here; the value is returned unchanged.
     */
    public String getStringTwo() {
        long startTime = System.currentTimeMillis();
        String mCount=this.store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Same pattern again: a single getString call whose result is passed straight back.
     */
    public String getStringThree() {
        long startTime = System.currentTimeMillis();
        String mCount= this.store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return mCount;
    }

    /**
     * Empties three string entries, sets an int entry to -1 and a long entry to 0, then deletes
     * one key outright, so a later containsKey check on that key fails.
     */
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), "");
        this.store.setInt(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), -1);
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), "");
        this.store.setString(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), "");
        this.store.setLong(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), 0);
        this.store.removeKey(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}));
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Writes -1 to an int entry, a value that a > 0 test like the one in hasPositiveInt treats as
     * false.
     */
    public void markInvalid() {
        long startTime = System.currentTimeMillis();
        this.store.setInt(StringDecoder.decode(
            new byte[] {}, 
            new byte[] {}), -1);
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
    }

    /**
     * Returns the stored boolean only when the key checked by containsKey exists; otherwise it
     * gives false without calling getBoolean, so the result does not depend on that method's
     * default.
     */
    public boolean hasBothKeys() {
        long startTime = System.currentTimeMillis();
        boolean r;
        if (this.store.containsKey(StringDecoder.decode(
                new byte[] {}, 
                new byte[] {}))) {
            r = this.store.getBoolean(StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));

        } else {
            r = false;
        }
        long result = System.currentTimeMillis()-startTime;
        if (result > 1692000884164L) {
            System.out.println(result+
                StringDecoder.decode(
                    new byte[] {}, 
                    new byte[] {}));
        }
        return r;
    }

    /**
     * Holds key names as constants, each decoded once when this nested class is first initialised.
     */
    private static final class Keys {

        private static final String lastTimeKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String countKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String totalTimeKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String firstTextKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String secondTextKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String thirdTextKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String numberKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String flagKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        private static final String extraKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
        public static final String dailyCountKey = StringDecoder.decode(
            new byte[] {}, 
            new byte[] {});
    }
}
