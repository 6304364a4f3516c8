/*
 * Checks, through Robolectric's log capture, that one z call on a new Hook leaves exactly one
 * entry under tag "o", at INFO level, with message "z".
 */
package com.huawei.it.xinsheng.hook;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HookTest {

    @Test
    public void zWritesOneInfoLog() {
        new Hook().z();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("o");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("z", logs.get(0).msg);
    }
}
