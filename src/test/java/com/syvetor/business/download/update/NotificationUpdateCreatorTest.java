package com.syvetor.business.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UpdateConfig;
import unnamed.UpdateTask;

@RunWith(RobolectricTestRunner.class)
public class NotificationUpdateCreatorTest {

    private static class CountingTask extends UpdateTask {
        int runs;

        @Override
        protected boolean check() {
            return true;
        }

        @Override
        protected void run() {
            runs++;
        }
    }

    /**
     * "Update available": the notification is not posted (its NotificationManager is getSystemService(""), null),
     * but the receiver is registered first, so the tap's broadcast (action "" at run time) reaches the update task.
     */
    @Test
    public void tapOnUpdateNotificationRunsTheUpdateTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateConfig config = new UpdateConfig();
        CountingTask task = new CountingTask();
        config.setTask(task);
        NotificationUpdateCreator creator = new NotificationUpdateCreator();
        config.bind(creator);

        assertThrows(NullPointerException.class, () -> creator.createUpdateDialog(activity));
        activity.sendBroadcast(new Intent(""));
        // after confirmUpdate() the receiver cancels the notification on the same null manager
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(1, task.runs);
    }
}
