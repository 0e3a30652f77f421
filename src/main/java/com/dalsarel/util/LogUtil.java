package com.dalsarel.util;

import com.dalvenix.core.log.Logger;

/**
 * Another name for the app's Logger.
 */
public class LogUtil extends Logger {
}
