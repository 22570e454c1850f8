package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class DayMarker {

	private static final String prefsName = StringDecoder.decode(new  byte[]{}, new  byte[]{});
	private static final String dayKey = StringDecoder.decode(new  byte[]{}, new  byte[]{});
	
	public static void markToday() {
		if (AdCoreConfig.getApplication() != null) {
			Calendar calendar = Calendar.getInstance();
			long markedAt = calendar.getTimeInMillis();
			SharedPreferences sp = AdCoreConfig.getApplication().getSharedPreferences(prefsName, 0);
			sp.edit().putLong(dayKey, markedAt).apply();
		}
	}
	
	public static boolean wasMarkedToday() {
		Application context = AdCoreConfig.getApplication();
		if (context != null) {
			
			SharedPreferences sp = AdCoreConfig.getApplication().getSharedPreferences(prefsName, 0);
			long markedAt = sp.getLong(dayKey, 0);
			if (markedAt == 0) return false;
			
			Calendar markedCal = Calendar.getInstance();
			markedCal.setTimeInMillis(markedAt);
			
			Calendar today = Calendar.getInstance();
			if (today.get(Calendar.YEAR) == markedCal.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == markedCal.get(Calendar.DAY_OF_YEAR)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
