package com.qualaro.client.common.utils;

import java.util.Date;

import com.qualaro.client.common.internal.objects.InternalDateUtils;

/**
 * Client side helpers for the web service parameters.
 */
public class ClientUtils {

    /** Date format of the web service query parameters, as InternalDateUtils.checkInputDate accepts it. */
    public static final String WS_DATE_FORMAT = "yyyy-MM-dd";

    public static String formatWSDate(Date date) {
        return InternalDateUtils.convertInputDate(date, WS_DATE_FORMAT);
    }
}
