package com.tf.chameleon;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs a test body on the Swing event thread, where timegraphs tick, and rethrows what it threw.
 */
public final class Edt {
	public interface Body {
		void run() throws Exception;
	}

	private Edt() {
	}

	public static void run(final Body body) throws Exception {
		final Exception[] failure = new Exception[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					body.run();
				} catch (Exception e) {
					// Exceptions from the body are kept and rethrown on the calling thread.
					failure[0] = e;
				}
			});
		} catch (InvocationTargetException e) {
			// Errors thrown by the body, such as failed assertions, arrive wrapped and are
			// rethrown unwrapped.
			throw (Error) e.getCause();
		}
		if (failure[0] != null) {
			throw failure[0];
		}
	}
}
