/*
 * Tables that turn enum ordinals into the fixed case numbers the command and media listeners
 * switch on, so each case stays tied to its constant, not to its position.
 */
package com.tf.chameleon;

class EnumMaps {
	static final int[] commandTypeOrdinals;
	static final int[] mediaTypeOrdinals = new int[MediaCommandType.values().length];

	static {
		// Each entry is set in its own try; if a constant is missing at runtime, the error is
		// swallowed and its slot stays 0, which no case handles.
		try {
			mediaTypeOrdinals[MediaCommandType.PLAY.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {
		}
		try {
			mediaTypeOrdinals[MediaCommandType.PAUSE.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			mediaTypeOrdinals[MediaCommandType.STOP.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {
		}
		try {
			mediaTypeOrdinals[MediaCommandType.SEEK.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {
		}
		commandTypeOrdinals = new int[CommandType.values().length];
		try {
			commandTypeOrdinals[CommandType.CALL.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {
		}
		try {
			commandTypeOrdinals[CommandType.EVENT.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			commandTypeOrdinals[CommandType.VERB.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {
		}
	}
}
