/*
 * Formats the current time, in the default time zone, as unpadded month, two-digit day and 24-hour
 * time.
 */
package com.huawei.it.xinsheng.lib.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 格式化时间
 */

public class TimeUtils {				// 时间工具类

	public static String getUpdateTime(){
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 HH:mm", Locale.CHINA);
		return sdf.format(nowDate);
	}
}
