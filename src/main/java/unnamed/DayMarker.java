package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.j;

import java.util.Calendar;

public class DayMarker {

	private static final String prefsName = StringDecoder.decode(new  byte[]{}, new  byte[]{});
	private static final String dayKey = StringDecoder.decode(new  byte[]{}, new  byte[]{});
	
	public static void markToday() {
		if (j.j() != null) {
			Calendar calendar = Calendar.getInstance();
			long markedAt = calendar.getTimeInMillis();
			SharedPreferences sp = j.j().getSharedPreferences(prefsName, 0);
			sp.edit().putLong(dayKey, markedAt).apply();
		}
	}
	
	public static boolean wasMarkedToday() {
		Application context = j.j();
		if (context != null) {
			
			SharedPreferences sp = j.j().getSharedPreferences(prefsName, 0);
			long markedAt = sp.getLong(dayKey, 0);
			if (markedAt == 0) return false;
			
			Calendar markedCal = Calendar.getInstance();
			markedCal.setTimeInMillis(markedAt);
			
			Calendar today = Calendar.getInstance();
			if (today.get(Calendar.DAY_OF_MONTH) == markedCal.get(Calendar.DAY_OF_MONTH)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
