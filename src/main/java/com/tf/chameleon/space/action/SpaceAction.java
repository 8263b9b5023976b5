package com.tf.chameleon.space.action;

/**
 * An action bound to a space item for clicks or hovering; items only hold it.
 */
public interface SpaceAction {
}
