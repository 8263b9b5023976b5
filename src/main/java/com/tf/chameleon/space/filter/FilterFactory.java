package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimDirection;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Creates the renderers of the filter types. The shown part of an item is the parameter for an
 * IN effect and one minus it for an OUT effect.
 */
public class FilterFactory {
	/**
	 * A single stateless instance; each renderer holds only its type, variant and direction.
	 */
	private static final FilterFactory INSTANCE = new FilterFactory();

	private FilterFactory() {
	}

	public static FilterFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null for a null type, which means no filter.
	 */
	public FilterRenderer create(FilterType type, FilterVariant variant, AnimDirection direction) {
		// A null type yields a null renderer, so callers must check for null before rendering.
		return type == null ? null : new Renderer(type, variant, direction);
	}

	private static class Renderer implements FilterRenderer {
		private final FilterType type;
		private final FilterVariant variant;
		private final AnimDirection direction;

		Renderer(FilterType type, FilterVariant variant, AnimDirection direction) {
			this.type = type;
			this.variant = variant;
			this.direction = direction;
		}

		public void render(Graphics2D g, Rectangle bounds, float parameter) {
			// For OUT the part shown shrinks as progress grows: a parameter of 0.25 shows 0.75 of
			// the item.
			float shown = direction == AnimDirection.OUT ? 1 - parameter : parameter;
			if (type == FilterType.FADE) {
				// A fade only sets alpha and leaves the clip alone. AlphaComposite throws an
				// exception for an alpha outside 0 to 1.
				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, shown));
				return;
			}
			// a wipe shows the fraction of the bounds next to the variant's side, LEFT by default
			int width = Math.round(bounds.width * shown);
			int height = Math.round(bounds.height * shown);
			if (variant == FilterVariant.RIGHT) {
				// Anchored at the right edge. clipRect intersects with any clip already set.
				g.clipRect(bounds.x + bounds.width - width, bounds.y, width, bounds.height);
			} else if (variant == FilterVariant.UP) {
				g.clipRect(bounds.x, bounds.y, bounds.width, height);
			} else if (variant == FilterVariant.DOWN) {
				g.clipRect(bounds.x, bounds.y + bounds.height - height, bounds.width, height);
			} else {
				// Both LEFT and a null variant end up here.
				g.clipRect(bounds.x, bounds.y, width, bounds.height);
			}
		}
	}
}
