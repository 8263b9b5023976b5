/*
 * Receives a SpaceEvent through one method for each of five mouse actions.
 */
package com.tf.chameleon.space;

public interface SpaceEventListener {
	void mouseClicked(SpaceEvent e);
	void mousePressed(SpaceEvent e);
	void mouseReleased(SpaceEvent e);
	void mouseEntered(SpaceEvent e);
	void mouseExited(SpaceEvent e);
}
