/*
 * Forwards command events from scene timegraphs to the engine's command interpreter, choosing
 * call, event or verb execution by command type.
 */
package com.tf.chameleon;

class CommandListener implements CommandEventListener {
	final Chameleon engine;
	
	CommandListener(Chameleon engine) {
		this.engine = engine;
	}
	
	public void commandFired(CommandEvent e) {
		CommandInterpreter interpreter = engine.getCommandInterpreter();
		if (interpreter != null) {
			CommandType type = e.getType();
			String id = e.getId();
			Object params = e.getParams();
			
			// A type with no entry in the table maps to 0, which matches no case and is ignored.
			switch (EnumMaps.commandTypeOrdinals[type.ordinal()]) {
				case 1:
					interpreter.executeCall(id, params);
					break;
				case 2:
					interpreter.executeEvent(id, params);
					break;
				case 3:
					interpreter.executeVerb(id, params);
					break;
			}
		}
	}
}
