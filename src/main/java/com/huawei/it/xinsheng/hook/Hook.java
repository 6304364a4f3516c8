/*
 * Holds one method that writes a fixed info-level log entry.
 */
package com.huawei.it.xinsheng.hook;

import android.util.Log;

public class Hook {


    public void z(){
        Log.i("o", "z");
    }

}
