/*
 * Tests the space layer in four areas: painting a ShapeSpaceNode under the fade and wipe filters
 * of its AbstractSpaceNode, property reports and triggers on a node, event dispatch through
 * SpaceHolder, and lookups through SpaceTree and SpacePath. paint() writes the filter type,
 * variant, direction and parameter onto the shared node, fills a 100x40 image with white and
 * paints the item over it. Reading single pixels then shows how much of the red rectangle the
 * filter let through. JUnit 4 creates a new instance for each test method, so the node and item
 * fields start fresh every time.
 */
package com.tf.chameleon.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.EmptySpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.space.impl.SpaceHolder;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SpaceTest {
	private final AbstractSpaceNode node = new AbstractSpaceNode("red");
	/**
	 * The item covers the whole 100x40 image that paint() draws, so any pixel that is not pure red
	 * was hidden or blended by the filter.
	 */
	private final ShapeSpaceNode item = new ShapeSpaceNode(node, new Rectangle(0, 0, 100, 40), Color.red);

	// paints the item over white and returns the image
	private BufferedImage paint(FilterType type, FilterVariant variant, AnimDirection direction, float parameter) {
		node.setFilterType(type);
		node.setFilterVariant(variant);
		node.setDirection(direction);
		node.setParameter(parameter);
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 100, 40);
		item.paint(g);
		g.dispose();
		return image;
	}

	private static Color at(BufferedImage image, int x, int y) {
		return new Color(image.getRGB(x, y));
	}

	@Test
	public void fadeBlendsByTheShownPart() {
		// Red over white with fade IN at 0.5 keeps red at 255, since both colours have it, and
		// puts green near 255 × 0.5 = 127.5, about 128.
		Color half = at(paint(FilterType.FADE, null, AnimDirection.IN, 0.5f), 50, 20);
		assertEquals(255, half.getRed());
		assertEquals(128, half.getGreen(), 1);
		// Fade OUT at 0.25 leaves three quarters of the red showing, so green is about 255 × 0.25
		// = 63.75, asserted as 64.
		Color out = at(paint(FilterType.FADE, null, AnimDirection.OUT, 0.25f), 50, 20);
		assertEquals(64, out.getGreen(), 1);
		// With no filter type the parameter has no effect, and the pixel is plain red.
		assertEquals(Color.red, at(paint(null, null, null, 0.5f), 50, 20));
	}

	@Test
	public void wipeShowsTheFractionFromTheVariantsSide() {
		// LEFT IN at 0.5 shows 50 of the 100 columns from the left edge: columns 0 to 49 are red
		// and column 50 is white.
		BufferedImage left = paint(FilterType.WIPE, FilterVariant.LEFT, AnimDirection.IN, 0.5f);
		assertEquals(Color.red, at(left, 49, 20));
		assertEquals(Color.white, at(left, 50, 20));
		// RIGHT IN at 0.25 shows 25 columns measured from the right edge, so columns 75 to 99 are
		// red and column 74 is white.
		BufferedImage right = paint(FilterType.WIPE, FilterVariant.RIGHT, AnimDirection.IN, 0.25f);
		assertEquals(Color.white, at(right, 74, 20));
		assertEquals(Color.red, at(right, 75, 20));
		// DOWN OUT at 0.25 shows 1 - 0.25 = 0.75 of the 40 rows, which is 30 rows at the bottom:
		// rows 10 to 39 are red and row 9 is white.
		BufferedImage down = paint(FilterType.WIPE, FilterVariant.DOWN, AnimDirection.OUT, 0.25f);
		assertEquals(Color.white, at(down, 50, 9));
		assertEquals(Color.red, at(down, 50, 10));
		// UP IN at 0.5 shows the top 20 rows, 0 to 19.
		BufferedImage up = paint(FilterType.WIPE, FilterVariant.UP, AnimDirection.IN, 0.5f);
		assertEquals(Color.red, at(up, 50, 19));
		assertEquals(Color.white, at(up, 50, 20));
		// A node that is not visible paints nothing, even with no filter and the parameter at 1.
		node.setVisible(false);
		assertEquals(Color.white, at(paint(null, null, null, 1f), 50, 20));
	}

	@Test
	public void nodeReportsChangesAndHoldsTriggers() {
		List<Object> seen = new ArrayList<Object>();
		// Each change is recorded as "property=value", using the property names the node reports.
		node.addListener(e -> seen.add(e.getPropertyName() + "=" + e.getNewValue()));
		node.setVisible(false);
		// The repeated setVisible(false) adds no second entry, because only changes are reported;
		// the first call is reported, so visibility started out true.
		node.setVisible(false);
		node.setParameter(0.5f);
		assertEquals(Arrays.asList("style.visibility=false", "filter.parameter=0.5"), seen);
		assertFalse(node.isVisible());
		// With no trigger, the item has no cursor and the node is not running; adding CLICK
		// switches on both the hand cursor and isRunning, and removing it turns running off again.
		assertNull(item.getCursor());
		assertFalse(node.isRunning());
		node.addTrigger(TriggerEvent.CLICK);
		assertTrue(node.hasTrigger(TriggerEvent.CLICK) && node.isRunning());
		assertEquals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR), item.getCursor());
		node.removeTrigger(TriggerEvent.CLICK);
		assertFalse(node.isRunning());
	}

	@Test
	public void holderDispatchesEachEventToItsMethod() {
		List<String> seen = new ArrayList<String>();
		SpaceHolder holder = new SpaceHolder(item);
		holder.addListener(new SpaceEventListener() {
			public void mouseClicked(SpaceEvent e) {
				seen.add("clicked");
			}

			public void mousePressed(SpaceEvent e) {
				seen.add("pressed");
			}

			public void mouseReleased(SpaceEvent e) {
				seen.add("released");
			}

			public void mouseEntered(SpaceEvent e) {
				seen.add("entered");
			}

			public void mouseExited(SpaceEvent e) {
				seen.add("exited");
			}
		});
		// Fires one event for each SpaceEventType; each type reaches exactly one listener method.
		// The extra event with a null type reaches none, since the list still ends at five
		// entries.
		for (SpaceEventType type : SpaceEventType.values()) {
			holder.fireEvent(new SpaceEvent(type));
		}
		holder.fireEvent(new SpaceEvent(null));
		assertEquals(Arrays.asList("clicked", "pressed", "released", "entered", "exited"), seen);
		// After release the holder delivers nothing more and no longer holds a node.
		holder.release();
		holder.fireEvent(new SpaceEvent(SpaceEventType.MOUSE_CLICK));
		assertEquals(5, seen.size());
		assertNull(holder.getNode());
	}

	@Test
	public void treeAndPathFindNodes() {
		AbstractSpaceNode child = new AbstractSpaceNode("child");
		AbstractSpaceNode leaf = new AbstractSpaceNode("leaf");
		node.addChild(child);
		// An EmptySpaceNode child with no id sits among the children, so lookups must pass over
		// it.
		node.addChild(new EmptySpaceNode());
		child.addChild(leaf);
		ShapeSpaceNode childItem = new ShapeSpaceNode(child, new Rectangle(10, 10, 5, 5), null);
		item.addChild(childItem);
		SpaceTree tree = new SpaceTree(item);
		// Finds leaf, which is two levels below item's node and has no ShapeSpaceNode of its own,
		// so the search walks the node hierarchy. By contrast, findSpaceNode returns the
		// ShapeSpaceNode wrapping a node, and a null id finds nothing.
		assertSame(leaf, tree.apply("leaf"));
		assertNull(tree.getNode("missing"));
		assertSame(childItem, SpaceTree.findSpaceNode(item, "child"));
		assertNull(SpaceTree.findNode(node, null));

		// The path runs item then childItem. findLastNode returns the element the predicate
		// accepts (item here, whose node is the shared node) or null when none does. SpacePath
		// equality compares the element lists.
		SpacePath path = new SpacePath(Arrays.asList(item, childItem));
		assertSame(childItem, path.getLastNode());
		assertSame(item, path.findLastNode(o -> ((SpaceItem) o).getNode() == node));
		assertNull(path.findLastNode(o -> false));
		assertTrue(new SpacePath(new ArrayList()).isEmpty());
		assertEquals(path, new SpacePath(Arrays.asList(item, childItem)));
	}
}
