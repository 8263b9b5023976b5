/*
 * Builds a scene that plays a transition from one scene to the next. Each side becomes a scene
 * item, taken from the given NodeFactory or else rendered to an image, and a missing first scene
 * becomes a black rectangle. Both items hang under one root, in the item tree and in the node tree
 * alike. A timeline of an outgoing and an incoming filter effect, plus a set effect that reveals
 * the incoming side, targets those nodes by id. The frame count and rate come from the second
 * scene.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpaceTree;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.ImageSpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.space.impl.SpaceHolder;
import com.tf.chameleon.time.FillMode;
import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimeFactory;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeOptions;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.AnimEffect;
import com.tf.chameleon.time.anim.Playable;
import com.tf.chameleon.time.anim.impl.AnimEffectImpl;
import com.tf.chameleon.time.anim.impl.PlainAnimation;
import com.tf.chameleon.time.impl.ParallelGroup;
import com.tf.chameleon.time.impl.SequentialGroup;
import com.tf.chameleon.util.TimeValue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

final class TransitionFactory {
	private TransitionFactory() {}
	
	/**
	 * scene2 must be non-null, because its item's bounds size the black screen and its timegraph
	 * supplies count and rate. A null source gives a null time node.
	 */
	static Scene createTransition(
			TransitionSource source, 
			NodeFactory nodeFactory,
			Scene scene1, Scene scene2, 
			int index1, int index2, 
			boolean antialias) {
		
		SpaceItem node2 = createNode(nodeFactory, scene2, index2, "transition.in", antialias);
		// The black screen is sized from node2, so node2 has to be built first.
		SpaceItem node1 = scene1 != null ? createNode(nodeFactory, scene1, index1, "transition.out", antialias) : createBlackScreen(node2.getBounds());
		SpaceItem root = createTransitionRoot(node1, node2);
		SpaceHolder holder = new SpaceHolder(root);
		TimeNode timeNode = createTimeline(source, node1.getNode(), node2.getNode());
		TimeContainer container = TimeFactory.create(timeNode);
		SpaceTree tree = new SpaceTree(root);
		int count = scene2.getTimegraph().getCount();
		double rate = scene2.getTimegraph().getRate();
		Timegraph timegraph = new Timegraph(container, tree, count, rate);
		return new Scene(holder, timegraph, true);
	}
	
	/**
	 * Only the factory receives the index; without a factory the scene is rendered to an image
	 * instead.
	 */
	private static SpaceItem createNode(NodeFactory nodeFactory, Scene scene, int index, Object id, boolean antialias) {
		if(nodeFactory != null) {
			return nodeFactory.createNode(scene, index, id, antialias);
		}
		return createImageNode(nodeFactory, scene, id, antialias);
	}
	
	private static SpaceItem createImageNode(NodeFactory nodeFactory, Scene scene, Object id, boolean antialias) {
		Image image = scene.renderImage(antialias);
		SpaceNode node = new AbstractSpaceNode(id, null);
		return new ImageSpaceNode(node, image);
	}
	
	private static SpaceItem createBlackScreen(Rectangle bounds) {
		SpaceNode node = new AbstractSpaceNode("blackscreen", null);
		return new ShapeSpaceNode(node, bounds, Color.black);
	}
	
	/**
	 * Children go into both trees: SpaceTree.getNode looks ids up through the node tree, while
	 * painting walks the item tree. scene1 is added first, so scene2 paints over it.
	 */
	private static SpaceItem createTransitionRoot(SpaceItem scene1, SpaceItem scene2) {
		AbstractSpaceNode rootnode = new AbstractSpaceNode("transition.root", null);
		rootnode.addChild(scene1.getNode());
		rootnode.addChild(scene2.getNode());
		ShapeSpaceNode root = new ShapeSpaceNode(rootnode);
		root.addChild(scene1);
		root.addChild(scene2);
		return root;
	}
	
	/**
	 * Puts a parallel group inside a sequential scene root. A side whose node is null has no
	 * effect, and the set effect joins only together with the incoming effect.
	 */
	private static TimeNode createTimeline(TransitionSource source, SpaceNode node1, SpaceNode node2) {
		if(source == null) {
			return null;
		}
		
		TimeValue time = source.getTimeContext();
		AnimEffect out = createAnimEffect("transition.out", time, node1, source.getOutType(), source.getOutVariant(), AnimDirection.OUT);
		AnimEffect in = createAnimEffect("transition.in", time, node2, source.getInType(), source.getInVariant(), AnimDirection.IN);
		Playable set = createSetEffect("set.in.visible", node2);
		ParallelGroup root = new ParallelGroup("transition.root", "par");
		SequentialGroup scene = new SequentialGroup("scene.root", "seq");
		scene.addChildNode(root);
		if(out != null) {
			root.addChildNode(out);
		}
		if(in != null) {
			root.addChildNode(in);
			root.addChildNode(set);
		}
		// The group outlasts the effects by TimeValue.of(100), so a context of 500 gives 600.
		root.setDuration(time.plus(TimeValue.of(100L)));
		return scene;
	}
	
	/**
	 * Returns null when the node is null, so createTimeline can leave that side out.
	 */
	private static AnimEffect createAnimEffect(String id, TimeValue duration, SpaceNode node,
			FilterType type, FilterVariant variant, AnimDirection direction) {
		
		if(node == null) {
			return null;
		}
		AnimEffectImpl anim = new AnimEffectImpl(id, "animEffect");
		anim.addTarget(node.getId());
		anim.setTiming(TimeOptions.DEFAULT);
		anim.setDuration(duration);
		anim.setFilterType(type);
		anim.setFilterVariant(variant);
		anim.setDirection(direction);
        // The incoming effect freezes, so the new scene keeps its end state; the outgoing one is
        // removed when it is done.
        switch(direction) {
		    case IN:
		        anim.setFillMode(FillMode.FREEZE);
               	break;
            case OUT:
                anim.setFillMode(FillMode.REMOVE);
                break;
            default:
			    break;
        }
		// Starts the node's filter parameter at 0 rather than at AbstractSpaceNode's default of 1.
		node.setParameter(0f);
		return anim;
	}
	
	/**
	 * Hides the node now and animates its visibility to true over a duration of 1, using the name
	 * under which AbstractSpaceNode stores it. The effect is frozen, so the node stays shown once
	 * the timeline runs.
	 */
	private static Playable createSetEffect(String id, SpaceNode node) {
		PlainAnimation effect = new PlainAnimation(id, "set");
		effect.addTarget(node.getId());
		effect.setTiming(TimeOptions.DEFAULT);
		effect.setDuration(TimeValue.of(1L));
		effect.setAttributeName(AbstractSpaceNode.VISIBILITY.getName());
		effect.setEndValue(Boolean.TRUE);
		effect.setFillMode(FillMode.FREEZE);
		node.setVisible(false);
		return effect;
	}
}
