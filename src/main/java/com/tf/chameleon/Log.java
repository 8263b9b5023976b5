/*
 * Static console logger that prefixes each message with "[Chameleon]". When the
 * chameleon.log.caller system property is "true", in any letter case, it appends the stack frame
 * of the code that called into it.
 */
package com.tf.chameleon;

public class Log {
	private static final boolean callerEnabled;
	static {
		String flag = System.getProperty("chameleon.log.caller");
		callerEnabled = flag != null && flag.toLowerCase().equals("true");
	}
	
	private Log() {
	}
	
	/**
	 * Log the message.
	 * @param message
	 */
	public static void info(String message) {
		print(message, null);
	}
	
	/**
	 * Log the error.
	 * @param t
	 */
	public static void logException(Throwable t) {
		print(t.getClass().getName(), t);
	}
	
	/**
	 * Log the debug info.
	 * @param message
	 * @param t
	 */
	public static void log(String message, Throwable t) {
		print(message, t);
	}
	
	private static void print(String message, Throwable t) {
		// in case of debugging with caller info
		if (callerEnabled) {
			message = withCaller(message);
		}
		
		System.out.println("[Chameleon] " + message);
	}
	
	private static String withCaller(String message) {
		StackTraceElement ste = findCaller();
		String caller = null;
		if (ste != null) {
			caller = ste.toString();
		}
		else {
			// Used when no calling frame outside this class is found.
			caller = Thread.currentThread().toString();
		}
		StringBuilder buf = new StringBuilder();
		buf.append(message).append("\n").append(caller);
		return buf.toString();
	}
	
	private static StackTraceElement findCaller() {
		StackTraceElement caller = null;
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		// The first four frames are skipped. The scan stops at the last Log frame before a non-Log
		// frame, so for info, then print, then withCaller, then findCaller, index 4 is info and
		// index 5 is the outside caller.
		if (ste.length > 4) {
			for (int i = 4; i < ste.length - 1; i++) {
				if (ste[i].getClassName().equals(Log.class.getName())
						&& !ste[i + 1].getClassName().equals(Log.class.getName())) {
					caller = ste[i + 1];
					break;
				}
			}
		}
		return caller;
	}
}
